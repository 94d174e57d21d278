package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.integration.bot.models.QuickOption

/**
 * A received element; bot answers also carry persistent options and the id of their article.
 */
interface IncomingElementModel : ElementModel {
    val elemPersistentOptions: List<QuickOption>?
        get() = null

    val elemArticleId: String
        get() = ""
}
