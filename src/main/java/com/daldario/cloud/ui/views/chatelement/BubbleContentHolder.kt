package com.daldario.cloud.ui.views.chatelement

import android.text.SpannableString
import android.text.Spanned
import android.view.View

import com.daldario.cloud.core.utils.TextTagHandler
import com.daldario.cloud.integration.core.IncomingElementEvent
import com.daldario.cloud.integration.core.UserEvent
import com.daldario.cloud.ui.structure.elements.AttachmentElementModel
import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.structure.elements.IncomingElementModel
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

/**
 * Shows a content element in a bubble: its text (HTML, links reported as user actions), time,
 * status and first attachment.
 */
internal open class BubbleContentHolder(val contentView: BubbleContentAdapter? = null) : ElementControlledViewHolder {

    protected var elementController: UIElementController? = null
        private set

    override val view: View?
        get() = contentView?.view

    override fun setElementController(elementController: UIElementController?) {
        this.elementController = elementController
    }

    override fun update(data: Any?): BubbleContentHolder {
        val element = data as? ContentChatElement ?: return this
        contentView?.run {
            val text = prepareTextContent(element)
            if (text.isNotBlank()) {
                setText(text) { url ->
                    elementController?.handleEvent("user_action", IncomingElementEvent(element.chatStatement, UserEvent.ActionLink, url))
                }
            } else {
                hideText()
            }
            setTime(element.timestamp())
            setStatus(element.status)
            (element as? AttachmentElementModel)?.getAttachments()?.firstOrNull()?.let { attachment ->
                showAttachmentView(attachment).apply {
                    setIncoming(element is IncomingElementModel)
                    setFurtherContent(text.isNotBlank())
                    updateAttachment(attachment)
                    setOnClickListener {
                        elementController?.handleEvent("user_action", IncomingElementEvent(element.chatStatement, UserEvent.ActionFileOpen, attachment))
                    }
                }
            } ?: hideAttachmentView()
        }
        return this
    }

    /** The element's text with its HTML tags applied. */
    protected open fun prepareTextContent(data: ContentChatElement): Spanned =
        TextTagHandler.getSpannedHtml(data.text) ?: SpannableString(data.text)

    override fun clear() {
        contentView?.hideAttachmentView()
    }
}
