/*
 * Holds a permission name and a request code, both mutable.
 */
package com.daldario.cloud.ui.utils

open class PermissionRequest(var permission: String = "", var requestCode: Int = 0)
