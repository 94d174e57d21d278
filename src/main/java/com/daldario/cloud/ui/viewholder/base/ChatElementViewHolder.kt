/*
 * Abstract holder that keeps the UIElementController for its subclasses and declares bind, which
 * receives the element, its adapter position and the last unremovable position.
 */
package com.daldario.cloud.ui.viewholder.base

import android.text.SpannableString
import android.view.View

import com.daldario.cloud.core.utils.getStringResource
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

internal abstract class ChatElementViewHolder(
    itemView: View,
    protected val controller: UIElementController,
) : ChatComponentViewHolder(itemView) {

    abstract fun bind(element: ChatElement, position: Int, lastUnremovablePosition: Int)

    protected fun getInvalidResponseReplacement(): SpannableString {
        // The error text from resources, or an empty string if the lookup yields null, becomes the
        // fallback for the custom_no_answer_text string; with UIElementController.Empty the id
        // itself comes back instead.
        val replacementString = itemView.context.getStringResource("R.string.error_response")?.toString() ?: ""
        return SpannableString(controller.provide("custom_no_answer_text", replacementString))
    }
}
