package com.daldario.cloud.integration.bot.models

import A3.c_2

data class MultiAnswerItem @JvmOverloads constructor(
    val title: String,
    val subtitle: String,
    val imageUrl: String? = null,
    val imageTargetLink: String? = null,
    val isDefault: Boolean = false,
    @field:c_2(value = "options", alternate = ["persistentOptions"])
    var persistentOptions: List<QuickOption>? = null
) {

}
