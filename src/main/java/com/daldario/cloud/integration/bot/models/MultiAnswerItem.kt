/*
 * Answer item with a title, a subtitle, an optional image and options; JvmOverloads gives Java
 * callers shorter constructors, and options parse from either JSON key.
 */
package com.daldario.cloud.integration.bot.models

import com.google.gson.annotations.SerializedName

data class MultiAnswerItem @JvmOverloads constructor(
    val title: String,
    val subtitle: String,
    val imageUrl: String? = null,
    val imageTargetLink: String? = null,
    val isDefault: Boolean = false,
    @field:SerializedName(value = "options", alternate = ["persistentOptions"])
    var persistentOptions: List<QuickOption>? = null
) {

}
