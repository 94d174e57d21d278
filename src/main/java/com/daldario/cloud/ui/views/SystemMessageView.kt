/*
 * Renders a system message: the inflated binding supplies a message view, and the first TextView
 * found inside it receives the text, style and alignment. Assigning uiConfig reapplies its
 * non-null style, background and alignment, while clear resets text, link handling and
 * selectability. Attachments are refused with an exception.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.daldario.cloud.core.utils.findFirstOfType
import com.daldario.cloud.core.utils.dp
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.ui.databinding.SystemMessageViewBinding
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.SystemMessageAdapter
import com.daldario.cloud.ui.structure.configuration.SystemMessageConfig
import com.daldario.cloud.ui.utils.linkUrlAction
import com.daldario.cloud.ui.utils.setStyleConfig
import com.daldario.cloud.ui.views.adapters.ViewContainer
import com.daldario.cloud.ui.views.chatelement.AttachmentAdapter

open class SystemMessageView constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0 ): FrameLayout(context, attrs,defStyleAttr), ViewContainer, SystemMessageAdapter {

    private lateinit var viewBinding: SystemMessageViewBinding

    private lateinit var messageView: View
    /**
     * Null when the message view holds no TextView; every text method then does nothing.
     */
    private var textView : TextView? = null

    /**
     * Reads and writes the inner message view's background, not this FrameLayout's.
     */
    override var uiBackground: Drawable?
        get() = messageView.background
        set(value) {
            messageView.background = value
        }


    override var uiConfig: SystemMessageConfig? = null
        set(value) {
            field = value
            updateUI()
        }

    init {
        // Only when no params exist yet: defaults to full width, content height, horizontally
        // centred, with 10.dp margins on every side.
        if (layoutParams == null) {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                10.dp.let { margin -> setMargins(margin, margin, margin, margin) }
            }
        }
        create()
    }

    private fun create() {
        createViewBinding()
        messageView = viewBinding.systemMessage
        textView = messageView.findFirstOfType(TextView::class.java)
    }

    override val view: View
        get() = viewBinding.root

    override fun hideText() {
        textView?.visibility = View.GONE
    }

    override fun setText(text: Spanned, onLinkPress: ((String) -> Unit)?) {
        textView?.let {
            // Selectability follows adaptSelectableText on every call, undoing the false set by
            // clear.
            it.setTextIsSelectable(adaptSelectableText)
            it.text = text
            it.visibility = View.VISIBLE

            // linkUrlAction returns a link count; only when it is positive is LinkMovementMethod
            // installed so taps reach the links. With zero links an earlier movement method stays
            // in place.
            val links = text.linkUrlAction(onLinkPress)
            if(links > 0) it.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    protected open fun updateUI() {
        // A null config leaves the view untouched, and each null field keeps its current setting.
        uiConfig?.let {
            it.styleConfig?.let { style -> setTextStyle(style) }
            it.uiBackground?.let { background -> uiBackground = background }
            it.alignment?.let { alignment -> setAlignment(alignment) }
        }
    }

    override fun setTextStyle(styleConfig: StyleConfig) {
        textView?.setStyleConfig(styleConfig)
    }

    override fun showAttachmentView(attachment: DownloadableFile): AttachmentAdapter {
        // Always throws, whatever attachment is passed.
        throw UnsupportedOperationException("System message cannot have attachment.")
    }

    private fun setAlignment(alignment: Int) {
        (messageView.layoutParams as? LayoutParams)?.apply { gravity = alignment }
        textView?.gravity = alignment
    }

    protected open fun createViewBinding() {
        viewBinding = SystemMessageViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun clear() {
        // Setting empty text also makes the TextView visible again, even after hideText.
        setText(SpannableString(""), null)
        textView?.movementMethod = null
        textView?.setTextIsSelectable(false)
    }
}
