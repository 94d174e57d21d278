/*
 * Maps a chat element view id to a new view wrapped in its matching holder, returning null for any
 * other id. Each branch uses the given layout params, or a per-kind default when none are given,
 * and stamps the view with the requested id so it can be found later.
 */
package com.daldario.cloud.ui.views.chatelement

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import com.daldario.cloud.core.utils.ViewHolder
import com.daldario.cloud.ui.R

internal object Factory {

    fun createComponent(viewId: Int, context: Context, layoutParams: ConstraintLayout.LayoutParams?): ViewHolder? {
        var component: ViewHolder? = null
        if (viewId == R.id.chat_element_extended_bubble_view) {
            // Created with bottomStatusBar false, unlike the plain bubble below, which uses the
            // view's default.
            val view = ExtendedBubbleContentView(context, false)
            view.layoutParams =
                layoutParams ?: ViewsLayoutParams.bubbleDefaultLayoutParams
            view.id = viewId
            component = ExtendedBubbleContentHolder(view)
        } else if (viewId == R.id.chat_element_bubble_view) {
            val view = BubbleContentView(context)
            view.layoutParams =
                layoutParams ?: ViewsLayoutParams.bubbleDefaultLayoutParams
            view.id = viewId
            component = BubbleContentHolder(view)
        } else if (viewId == R.id.chat_element_options_view) {
            val view = ChatElementOptionsView(context)
            view.layoutParams = layoutParams ?: ViewsLayoutParams.optionsDefaultLayoutParams
            view.id = viewId
            component = ElementOptionsViewHolder(view)
        }
        return component
    }

}
