/*
 * Arranges a chat element's parts in a ConstraintLayout: the bubble is pinned to the parent's top
 * and the options are constrained below it, both full width and as tall as their content.
 */
package com.daldario.cloud.ui.views.chatelement

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Default layout params of the components of a chat element view; each read gives new params.
 */
internal object ViewsLayoutParams {
    val bubbleDefaultLayoutParams: ConstraintLayout.LayoutParams
        get() = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }

    val optionsDefaultLayoutParams: ConstraintLayout.LayoutParams
        get() = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            // This constraint works only if the bubble view carries the id
            // chat_element_bubble_view.
            topToBottom = com.daldario.cloud.ui.R.id.chat_element_bubble_view
        }
}
