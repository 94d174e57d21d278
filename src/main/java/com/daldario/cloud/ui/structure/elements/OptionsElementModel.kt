package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.integration.bot.models.QuickOption

/**
 * An element made of options to choose from.
 */
interface OptionsElementModel : ElementModel {
    val elemOptions: List<QuickOption>?
}
