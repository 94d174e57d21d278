/*
 * Shows a date separator: bind formats the element's timestamp with the controller's
 * datestampFormatFactory into the date_separator TextView, and getText reads that text back.
 */
package com.daldario.cloud.ui.viewholder

import android.view.View
import android.widget.TextView

import com.daldario.cloud.core.utils.findOptionalIncSelf
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

internal class DatestampHeaderViewHolder(itemView: View, controller: UIElementController) :
    ChatElementViewHolder(itemView, controller) {
    override fun bind(
        element: ChatElement,
        position: Int,
        lastUnremovablePosition: Int
    ) {
        // If no date_separator view is found, bind leaves the item unchanged.
        val view = itemView.findOptionalIncSelf<TextView>(R.id.date_separator)
        view?.run {
            text = controller.datestampFormatFactory.formatDate(element.timestamp())
        }
    }

    /**
     * Looks the view up again on each call and returns null when it is absent.
     */
    fun getText(): CharSequence? {
        return itemView.findOptionalIncSelf<TextView>(R.id.date_separator)?.text
    }
}
