/*
 * Pairs a feature key with a permission request, and reads the feature's default enabled state
 * once, at construction.
 */
package com.daldario.cloud.ui.utils

import com.daldario.cloud.ui.structure.configuration.UiConfigurations

class FeaturePermission(
    val key: String,
    permission: String = "",
    requestCode: Int = 0
) : PermissionRequest(permission, requestCode) {
    val defaultVal = UiConfigurations.FeaturesDefaults.isEnabled(key)
}
