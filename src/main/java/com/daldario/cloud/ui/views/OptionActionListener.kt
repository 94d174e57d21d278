package com.daldario.cloud.ui.views

import com.daldario.cloud.integration.bot.models.QuickOption

/**
 * Told when an option is chosen.
 */
interface OptionActionListener {
    fun onSelected(option: QuickOption, position: Int)
}
