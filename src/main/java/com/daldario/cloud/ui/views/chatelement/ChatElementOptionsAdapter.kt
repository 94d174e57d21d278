/*
 * Contract for the options row of a chat element: the view to place, the adapter that draws the
 * options, and setItems and clear to fill or empty the row.
 */
package com.daldario.cloud.ui.views.chatelement

import android.view.View

import com.daldario.cloud.integration.bot.models.QuickOption
import com.daldario.cloud.ui.adapter.QuickOptionsAdapter

/**
 * Shows the options of a chat element through a [QuickOptionsAdapter].
 */
interface ChatElementOptionsAdapter {
    val view: View

    fun setOptionsAdapter(adapter: QuickOptionsAdapter)

    fun setItems(options: List<QuickOption>?)

    fun clear()
}
