/*
 * Shows a system message as one text view inside an inflated binding, centered in its parent by
 * default. During construction the binding is created first, then the message view and its first
 * TextView are looked up, and every later call works on those two. Setting uiConfig applies its
 * non-null style, background and alignment to them. setText, hideText and clear change the text,
 * its visibility and link handling. Attachments are rejected.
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
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import com.daldario.cloud.core.utils.findFirstOfType
import com.daldario.cloud.core.utils.getDp
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.ui.databinding.DividedSystemMessageViewBinding
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.SystemMessageAdapter
import com.daldario.cloud.ui.structure.configuration.SystemMessageConfig
import com.daldario.cloud.ui.utils.linkUrlAction
import com.daldario.cloud.ui.utils.setStyleConfig
import com.daldario.cloud.ui.views.adapters.ViewContainer
import com.daldario.cloud.ui.views.chatelement.AttachmentAdapter

/**
 * Displays a system message in a standalone text view.
 */
open class DividedSystemMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ViewContainer, SystemMessageAdapter {

    /**
     * Every use goes through a safe call, so when no TextView is found all text operations do
     * nothing.
     */
    private var textView: TextView? = null

    /**
     * Reads and writes the background of the inner message view, not of this FrameLayout.
     */
    override var uiBackground: Drawable?
        get() = messageView.background
        set(value) {
            messageView.background = value
        }

    override val view: View
        get() = viewBinding.root

    /**
     * Each assignment re-runs updateUI; assigning null leaves whatever was applied before in
     * place.
     */
    override var uiConfig: SystemMessageConfig? = null
        set(value) {
            field = value
            updateUI()
        }
    private lateinit var viewBinding: DividedSystemMessageViewBinding
    private lateinit var messageView: View

    init {
        // Defaults apply only when no layout params exist yet: full width, wrapped height,
        // horizontally centered, with getDp(10) as the margin on all four sides.
        if (layoutParams == null) {
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                val supposedPadding = getDp(10)
                setMargins(supposedPadding, supposedPadding, supposedPadding, supposedPadding)
            }
        }
        // Runs during construction because every other member reads the lateinit viewBinding and
        // messageView.
        create()
    }

    private fun create() {
        // The binding must exist first: messageView is taken from it, and textView is searched for
        // inside messageView.
        createViewBinding()
        messageView = viewBinding.systemMessage
        textView = messageView.findFirstOfType()
    }

    /**
     * One gravity value both places the message view inside this FrameLayout, but only when its
     * params are FrameLayout params, and aligns the text within the TextView.
     */
    private fun setAlignment(alignment: Int) {
        (messageView.layoutParams as? LayoutParams)?.gravity = alignment
        textView?.gravity = alignment
    }

    /**
     * Resets a reused view: empty text, visible again after hideText, no link handling and not
     * selectable. The movement method has to be cleared here because setText only ever sets it.
     */
    override fun clear() {
        setText(SpannableString(""), null)
        textView?.visibility = VISIBLE
        textView?.movementMethod = null
        textView?.setTextIsSelectable(false)
    }

    /**
     * Overrides must assign viewBinding, because create reads its systemMessage right after this
     * returns.
     */
    protected open fun createViewBinding() {
        viewBinding = DividedSystemMessageViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun hideText() {
        textView?.visibility = GONE
    }

    override fun setText(
        text: Spanned,
        onLinkPress: ((String) -> Unit)?,
    ) {
        textView?.apply {
            setTextIsSelectable(adaptSelectableText)
            setText(text)
            // enable link clicks only when the text contains links
            text.linkUrlAction(onLinkPress).takeIf { it > 0 }?.let {
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    override fun setTextStyle(styleConfig: StyleConfig) {
        textView?.setStyleConfig(styleConfig)
    }

    /**
     * Always throws, so callers must never ask a system message for an attachment.
     */
    override fun showAttachmentView(attachment: DownloadableFile): AttachmentAdapter {
        throw UnsupportedOperationException("System message cannot have attachment.")
    }

    protected open fun updateUI() {
        // Each config field is applied only when non-null, so a missing field keeps the current
        // style, background or alignment.
        val cfg = uiConfig ?: return
        cfg.styleConfig?.let {
            setTextStyle(it)
        }
        cfg.uiBackground?.let {
            uiBackground = it
        }
        cfg.alignment?.let {
            setAlignment(it)
        }
    }
}
