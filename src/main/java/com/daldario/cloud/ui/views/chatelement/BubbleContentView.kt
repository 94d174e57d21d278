/*
 * Renders one chat message bubble as a ConstraintLayout that holds an avatar, a bubble background
 * containing the message text, an optional attachment and, optionally, a status bar below the
 * bubble. The constructor inflates the layout and builds a content adapter, chosen by the
 * bottomStatusBar flag. Most text, status and timestamp setters only forward to that adapter and
 * do nothing when it is null. Alignment and margin setters clone the current constraints into a
 * ConstraintSet, edit them and apply them back. setStatusbarAlignment only stores a closure, which
 * each later setTime runs to re-place the status bar beside the newly sized text.
 */
package com.daldario.cloud.ui.views.chatelement

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.daldario.cloud.integration.messenger.attachment.DownloadStatus
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.integration.messenger.attachment.FileType
import com.daldario.cloud.ui.ResourceIds
import com.daldario.cloud.ui.databinding.FileAttachmentBinding
import com.daldario.cloud.ui.databinding.PreviewAttachmentBinding
import com.daldario.cloud.ui.databinding.UnifiedBubbleChatTextBinding
import com.daldario.cloud.ui.databinding.UnifiedBubbleContentViewBinding
import com.daldario.cloud.ui.databinding.UnifiedBubbleTextBinding
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle
import com.daldario.cloud.ui.utils.constraintEndCompat
import com.daldario.cloud.ui.utils.constraintStartCompat
import com.daldario.cloud.ui.utils.containURLs
import com.daldario.cloud.ui.utils.getCustomizeLinkMovementMethod
import com.daldario.cloud.ui.views.BottomStatusbarView
import com.daldario.cloud.ui.views.StatusIconConfig
import com.daldario.cloud.ui.views.adapters.BottomedStatusbarElementAdapter
import com.daldario.cloud.ui.views.adapters.ElementContentAdapter
import com.daldario.cloud.ui.views.adapters.StatusbarAdapter

internal open class BubbleContentView @JvmOverloads constructor(
    context: Context,
    bottomStatusBar: Boolean = true,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    BubbleContentAdapter {
    /**
     * Holds the constructor argument once init has run. prepareContentAdapter reads it to choose
     * between the two content layouts.
     */
    private var bottomStatusBar = false
    /**
     * Last value passed to setStatusbarAlignment. The stored closure reads this field when it
     * runs, not when it is created.
     */
    private var statusBarAlignment = -1
    /**
     * Starting content alignment, used until setComponentAlignment replaces it. isAlignedRTL,
     * isAlignedTop and needsToAdapt all read it.
     */
    protected var contentAlignment = 8388691
    /**
     * Receives most text, status and timestamp calls. It is a BottomedStatusbarElementAdapter when
     * bottomStatusBar is true, and the inflated chat text view otherwise.
     */
    protected var chatTextAdapter: ElementContentAdapter? = null
    /**
     * Set only on the bottom-status-bar path. Otherwise it stays null, and hideText and setText
     * leave visibility alone.
     */
    private var contentTextView: TextView? = null
    private lateinit var bubbleViewBinding: UnifiedBubbleContentViewBinding
    /**
     * The current attachment adapter. showAttachmentView reuses it when its class matches the kind
     * of attachment needed.
     */
    private var attachmentView: AttachmentAdapter? = null
    /**
     * Stored by setProgressBarColor and passed to the attachment adapter on every
     * showAttachmentView call. It may be null if no color was ever set.
     */
    private var attachmentProgressBarColor: Int? = null
    protected var avatarView: ImageView? = null
    /**
     * Non-null only when the bottom status bar stub was inflated. All status-bar constraint code
     * is skipped while it is null.
     */
    private var bottomStatusbarView: View? = null
    /**
     * Built by setStatusbarAlignment and invoked by setTime. While it is null, setTime does not
     * reposition the status bar.
     */
    private var adaptStatusToText: (() -> Unit)? = null

    /**
     * The order matters: the flag must be stored before inflateBubbleContent, because
     * prepareContentAdapter reads it. The root binding must also be inflated first, so the bubble
     * view exists for the content to attach to.
     */
    init {
        this.bottomStatusBar = bottomStatusBar
        // Default layout params apply only when the view has none yet.
        if (layoutParams == null) {
            layoutParams = ViewsLayoutParams.bubbleDefaultLayoutParams
        }
        bubbleViewBinding = UnifiedBubbleContentViewBinding.inflate(LayoutInflater.from(context), this)
        inflateBubbleContent()
    }

    /**
     * Resets the text adapter's movement method to null, so a link handler from an earlier message
     * does not stay on reused text.
     */
    override fun clear() {
        super.clear()
        chatTextAdapter?.let {
            it.setMovementMethod(null)
            it.clear()
        }
        attachmentView?.clear()
    }

    override fun enableStatusView(enable: Boolean) {
        chatTextAdapter?.enableStatus(enable)
    }

    override fun enableStatusbar(enable: Boolean) {
        chatTextAdapter?.enableStatusbar(enable)
    }

    override fun enableTimestampView(enable: Boolean) {
        chatTextAdapter?.enableTimestamp(enable)
    }

    override fun setStatusIconConfig(statusIcon: StatusIconConfig?) {
        chatTextAdapter?.setStatusIconConfig(statusIcon)
    }

    override fun setStatusIconConfig(styleIdRes: Int) {
        chatTextAdapter?.setStatusIconConfig(styleIdRes)
    }

    /**
     * Hook for subclasses, called after the avatar and content adapter are ready and before
     * requestLayout.
     */
    protected open fun inflateExtras() {
    }

    /**
     * Reads false and ignores writes while no content adapter exists.
     */
    override var adaptSelectableText: Boolean
        get() = chatTextAdapter?.adaptSelectableText ?: false
        set(value) {
            chatTextAdapter?.adaptSelectableText = value
        }

    protected fun getBubbleView(): ViewGroup = bubbleViewBinding.ceBubbleBack

    /**
     * Reads and writes the background of the inner bubble view, not of this layout.
     */
    override var uiBackground: Drawable?
        get() = getBubbleView().background
        set(value) {
            getBubbleView().background = value
        }

    /**
     * Removes the attachment root from the bubble if one is present, and does nothing otherwise.
     * The attachmentView field keeps its old adapter.
     */
    override fun hideAttachmentView() {
        getBubbleView().findViewById<View>(ResourceIds.id.attachment_root)?.apply {
            getBubbleView().removeView(this)
        }
    }

    override fun hideText() {
        contentTextView?.visibility = GONE
    }

    /**
     * Runs in this order: pick up the avatar, build the content adapter and status bar, let
     * subclasses add extras, then request layout.
     */
    protected fun inflateBubbleContent() {
        avatarView = bubbleViewBinding.ceBubbleIcon
        inflateStatusbar()
        inflateExtras()
        requestLayout()
    }

    /**
     * Kotlin's infix `or` binds tighter than `==`, so each side compares against a combined
     * gravity. Only the two END combinations count as RTL.
     */
    protected fun isAlignedRTL() =
        contentAlignment == Gravity.BOTTOM or Gravity.END || contentAlignment == Gravity.TOP or Gravity.END

    /**
     * Only the two TOP combinations count as top aligned. Any other stored alignment reads as
     * bottom.
     */
    protected fun isAlignedTop() =
        contentAlignment == Gravity.TOP or Gravity.END || contentAlignment == Gravity.TOP or Gravity.START

    /**
     * Expects the adapter built when bottomStatusBar was true. With the other layout the unchecked
     * cast throws. The timestamp id is set only if the status bar really is a BottomStatusbarView.
     */
    override fun setAccessibilityIds(messageId: Int, timestampId: Int) {
        (chatTextAdapter as BottomedStatusbarElementAdapter).textView?.id = messageId
        (
            (chatTextAdapter as BottomedStatusbarElementAdapter).statusbarAdapter as?
                BottomStatusbarView
            )?.setAccessibilityId(timestampId)
    }

    override fun setAvatar(avatar: Drawable?) {
        avatarView?.setImageDrawable(avatar)
    }

    /**
     * Returns without change when there is no avatar. For RTL content, the right value becomes the
     * avatar's end margin and the left value the bubble's end margin, and the start margins are
     * zeroed. For LTR the roles mirror.
     */
    override fun setAvatarMargins(left: Int, top: Int, right: Int, bottom: Int) {
        val avatarView = avatarView ?: return
        val mConstraintSet = ConstraintSet()
        mConstraintSet.clone(this)
        mConstraintSet.setMargin(avatarView.id, 4, bottom)
        mConstraintSet.setMargin(avatarView.id, 3, top)
        if (isAlignedRTL()) {
            mConstraintSet.setMargin(avatarView.id, constraintEndCompat, right)
            mConstraintSet.setMargin(avatarView.id, constraintStartCompat, 0)

            mConstraintSet.setMargin(getBubbleView().id, constraintEndCompat, left)
            mConstraintSet.setMargin(getBubbleView().id, constraintStartCompat, 0)
        } else {
            mConstraintSet.setMargin(avatarView.id, constraintStartCompat, left)
            mConstraintSet.setMargin(avatarView.id, constraintEndCompat, 0)

            mConstraintSet.setMargin(getBubbleView().id, constraintStartCompat, right)
            mConstraintSet.setMargin(getBubbleView().id, constraintEndCompat, 0)
        }
        // With top alignment, the bubble's bottom follows the avatar and the avatar is tied to
        // barrierIconBottom. Bottom alignment swaps the two roles.
        if (isAlignedTop()) {
            mConstraintSet.connect(getBubbleView().id, ConstraintSet.BOTTOM, avatarView.id, ConstraintSet.BOTTOM)
            mConstraintSet.connect(avatarView.id, ConstraintSet.BOTTOM, bubbleViewBinding.barrierIconBottom.id, ConstraintSet.BOTTOM)
        } else {
            mConstraintSet.connect(avatarView.id, ConstraintSet.BOTTOM, getBubbleView().id, ConstraintSet.BOTTOM)
            mConstraintSet.connect(getBubbleView().id, ConstraintSet.BOTTOM, bubbleViewBinding.barrierIconBottom.id, ConstraintSet.BOTTOM)
        }
        // Calling applyTo on a set cloned from this layout keeps every constraint not edited here.
        mConstraintSet.applyTo(this)
    }

    override fun setBubblePadding(left: Int, top: Int, right: Int, bottom: Int) {
        getBubbleView().setPadding(left, top, right, bottom)
    }

    /**
     * Only the four start/end by top/bottom combinations change constraints. Any other value is
     * still stored but re-applies the cloned constraints unchanged. For example, TOP or END runs
     * addRTLAlignment and then addTopAlignment.
     */
    override fun setComponentAlignment(alignment: Int) {
        contentAlignment = alignment
        val mConstraintSet = ConstraintSet()
        mConstraintSet.clone(this)
        when (contentAlignment) {
            Gravity.BOTTOM or Gravity.START -> {
                addLTRAlignment(mConstraintSet)
                addBottomAlignment(mConstraintSet)
            }
            Gravity.BOTTOM or Gravity.END -> {
                addRTLAlignment(mConstraintSet)
                addBottomAlignment(mConstraintSet)
            }
            Gravity.TOP or Gravity.START -> {
                addLTRAlignment(mConstraintSet)
                addTopAlignment(mConstraintSet)
            }
            Gravity.TOP or Gravity.END -> {
                addRTLAlignment(mConstraintSet)
                addTopAlignment(mConstraintSet)
            }
        }
        mConstraintSet.applyTo(this)
    }

    override fun setDefaultStyle(styleConfig: StyleConfig, timestampStyle: TimestampStyle) {
        chatTextAdapter?.setDefaultStyle(styleConfig, timestampStyle)
    }

    override fun setLinkTextColor(color: Int) {
        chatTextAdapter?.setLinkTextColor(color)
    }

    /**
     * Applied as padding on this whole layout, which insets the avatar, bubble and status bar
     * together.
     */
    override fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        setPadding(left, top, right, bottom)
        requestLayout()
    }

    /**
     * Affects only attachments shown after this call, because the color is applied in
     * showAttachmentView.
     */
    override fun setProgressBarColor(color: Int) {
        attachmentProgressBarColor = color
    }

    override fun setStatus(status: Int, statusText: String?) {
        chatTextAdapter?.setStatus(status, statusText)
    }

    override fun setStatusMargins(left: Int, top: Int, right: Int, bottom: Int) {
        chatTextAdapter?.setStatusMargins(left, top, right, bottom)
    }

    override fun setStatusViewTextStyle(statusStyle: StyleConfig) {
        chatTextAdapter?.setStatusTextStyle(statusStyle)
    }

    /**
     * Returns without storing anything when there is no bottom status bar. The closure is created
     * here, but it takes effect only on the next setTime.
     */
    override fun setStatusbarAlignment(alignment: Int) {
        statusBarAlignment = alignment
        bottomStatusbarView?.let { view ->
            adaptStatusToText = {
                val mConstraintSet = ConstraintSet()
                mConstraintSet.clone(this)
                when (statusBarAlignment) {
                    // Ties both sides of the status bar to the bubble, in absolute (LEFT/RIGHT)
                    // and relative (START/END) terms, and centers it with a bias of 0.5.
                    Gravity.CENTER_HORIZONTAL -> {
                        mConstraintSet.connect(view.id, constraintStartCompat, getBubbleView().id, constraintStartCompat)
                        mConstraintSet.connect(view.id, ConstraintSet.LEFT, getBubbleView().id, ConstraintSet.LEFT)
                        mConstraintSet.connect(view.id, constraintEndCompat, getBubbleView().id, constraintEndCompat)
                        mConstraintSet.connect(view.id, ConstraintSet.RIGHT, getBubbleView().id, ConstraintSet.RIGHT)
                        mConstraintSet.setHorizontalBias(view.id, 0.5f)
                    }
                    // Normally pins the status bar to the bubble's left/start. When needsToAdapt
                    // holds, it moves the bar to the bubble's right/end instead and clears the
                    // opposite anchors, so no two-sided constraint remains.
                    Gravity.START -> {
                        if (needsToAdapt(chatTextAdapter, statusBarAlignment)) {
                            mConstraintSet.connect(view.id, ConstraintSet.RIGHT, getBubbleView().id, ConstraintSet.RIGHT)
                            mConstraintSet.connect(view.id, constraintEndCompat, getBubbleView().id, constraintEndCompat)
                            mConstraintSet.clear(view.id, ConstraintSet.LEFT)
                            mConstraintSet.clear(view.id, constraintStartCompat)
                        } else {
                            mConstraintSet.connect(view.id, ConstraintSet.LEFT, getBubbleView().id, ConstraintSet.LEFT)
                            mConstraintSet.connect(view.id, constraintStartCompat, getBubbleView().id, constraintStartCompat)
                            mConstraintSet.clear(view.id, ConstraintSet.RIGHT)
                            mConstraintSet.clear(view.id, constraintEndCompat)
                        }
                    }
                    // Mirror of the START case: pins to right/end by default and flips to
                    // left/start when needsToAdapt holds. Alignment values other than the three
                    // handled leave the constraints as they are.
                    Gravity.END -> {
                        if (needsToAdapt(chatTextAdapter, statusBarAlignment)) {
                            mConstraintSet.connect(view.id, ConstraintSet.LEFT, getBubbleView().id, ConstraintSet.LEFT)
                            mConstraintSet.connect(view.id, constraintStartCompat, getBubbleView().id, constraintStartCompat)
                            mConstraintSet.clear(view.id, ConstraintSet.RIGHT)
                            mConstraintSet.clear(view.id, constraintEndCompat)
                        } else {
                            mConstraintSet.connect(view.id, ConstraintSet.RIGHT, getBubbleView().id, ConstraintSet.RIGHT)
                            mConstraintSet.connect(view.id, constraintEndCompat, getBubbleView().id, constraintEndCompat)
                            mConstraintSet.clear(view.id, ConstraintSet.LEFT)
                            mConstraintSet.clear(view.id, constraintStartCompat)
                        }
                    }
                }
                mConstraintSet.applyTo(this)
            }
        }
    }

    override fun setStatusbarComponentsAlignment(alignment: Int) {
        chatTextAdapter?.setStatusbarAlignment(alignment)
    }

    /**
     * Linkify marks web URLs on a copy of the text. The custom link movement method is installed
     * only when URLs are found, so a method set for earlier text stays until clear() resets it.
     */
    override fun setText(text: Spanned, onLinkPress: ((String) -> Unit)?) {
        val spanText = SpannableString(text)
        Linkify.addLinks(spanText, Linkify.WEB_URLS)
        chatTextAdapter?.text = spanText;
        contentTextView?.visibility = VISIBLE
        if (containURLs(spanText)) {
            chatTextAdapter?.setMovementMethod(getCustomizeLinkMovementMethod(onLinkPress))
        }
    }

    /**
     * Merges the vertical and horizontal gravity into one value with a bitwise or before
     * forwarding it.
     */
    override fun setTextAlignment(hAlignment: Int, vAlignment: Int) {
        chatTextAdapter?.setTextAlignment(vAlignment or hAlignment)
    }

    override fun setTextMargins(left: Int, top: Int, right: Int, bottom: Int) {
        chatTextAdapter?.setMargins(left, top, right, bottom)
    }

    override fun setTextPadding(left: Int, top: Int, right: Int, bottom: Int) {
        chatTextAdapter?.setPadding(left, top, right, bottom)
    }

    override fun setTextStyle(styleConfig: StyleConfig) {
        chatTextAdapter?.setStyle(styleConfig)
    }

    /**
     * The new time can change the text and status widths, so the stored status-bar placement is
     * recomputed after each call.
     */
    override fun setTime(time: Long) {
        chatTextAdapter?.time = time
        adaptStatusToText?.invoke()
    }

    /**
     * Passes an empty text style so that only the timestamp style is meant to change.
     */
    override fun setTimestampStyle(timestampStyle: TimestampStyle) {
        chatTextAdapter?.setStyle(StyleConfig.empty(), timestampStyle)
    }

    /**
     * Decides the adapter from the file type and returns it after storing it as the current
     * attachment.
     */
    override fun showAttachmentView(attachment: DownloadableFile): AttachmentAdapter {
        val attView = when (attachment.fileType) {
            FileType.IMAGE -> {
                // An existing image adapter is reused. A new preview layout is inflated only when
                // none exists yet.
                (attachmentView as? ImageAttachmentView) ?: ImageAttachmentView(
                    addNewPreviewAttachmentView()
                )
            }
            FileType.VIDEO -> {
                // A video shows as a plain file after an error, or when it finished downloading
                // without a preview. In every other state it uses a preview view. For example,
                // DOWNLOADED with a null preview picks FileAttachmentView.
                if (attachment.status is DownloadStatus.ERROR ||
                    (attachment.status == DownloadStatus.DOWNLOADED && attachment.preview == null)
                ) {
                    (attachmentView as? FileAttachmentView)
                        ?: addNewFileAttachmentView()
                } else {
                    (attachmentView as? VideoAttachmentView)
                        ?: VideoAttachmentView(
                            addNewPreviewAttachmentView()
                        )
                }
            }
            else -> {
                (attachmentView as? FileAttachmentView) ?: addNewFileAttachmentView()
            }
        }
        // Replaces the stored adapter and reapplies the progress color, which may be null, even
        // when the adapter was reused.
        attachmentView = attView
        attView.setProgressBarColor(attachmentProgressBarColor)
        return attView
    }

    /**
     * A vertical bias of 1 pushes the avatar and the bubble to the bottom of their vertical
     * constraints.
     */
    private fun addBottomAlignment(constraintSet: ConstraintSet) {
        avatarView?.let {
            constraintSet.setVerticalBias(it.id, 1f)
        }
        constraintSet.setVerticalBias(getBubbleView().id, 1f);
    }

    /**
     * Pins the avatar to the parent start and clears its end. The bubble is placed between the
     * icon barrier and the parent end, and the status bar between the bubble start and the parent
     * end. A bias of 0 keeps each of them at the start side.
     */
    private fun addLTRAlignment(constraintSet: ConstraintSet) {
        avatarView?.let {
            constraintSet.connect(it.id, constraintStartCompat, ConstraintSet.PARENT_ID, constraintStartCompat)
            constraintSet.clear(it.id, constraintEndCompat)
            constraintSet.setHorizontalBias(it.id, 0F)
        }
        constraintSet.connect(getBubbleView().id, constraintStartCompat, bubbleViewBinding.barrierIconEnd.id, constraintEndCompat)
        constraintSet.connect(getBubbleView().id, constraintEndCompat, ConstraintSet.PARENT_ID, constraintEndCompat)
        constraintSet.setHorizontalBias(getBubbleView().id, 0f)

        bottomStatusbarView?.let {
            constraintSet.connect(it.id, constraintStartCompat, getBubbleView().id, constraintStartCompat)
            constraintSet.connect(it.id, constraintEndCompat, ConstraintSet.PARENT_ID, constraintEndCompat)
            constraintSet.setHorizontalBias(it.id, 0f)
        }
    }

    /**
     * Any existing attachment root is removed first, so at most one attachment layout sits in the
     * bubble. The new layout is inflated without attaching, then added at index 0 so it comes
     * before the text.
     */
    private fun addNewFileAttachmentView(): FileAttachmentView {
        getBubbleView().removeView(getBubbleView().findViewById<View>(ResourceIds.id.attachment_root))
        val binding = FileAttachmentBinding.inflate(LayoutInflater.from(context), getBubbleView(), false)
        getBubbleView().addView(binding.root, 0)
        return FileAttachmentView(binding)
    }

    /**
     * Same replacement as the file variant, but it returns the bare preview binding so the caller
     * can wrap it in an image or video adapter.
     */
    private fun addNewPreviewAttachmentView(): PreviewAttachmentBinding {
        getBubbleView().removeView(getBubbleView().findViewById<View>(ResourceIds.id.attachment_root))
        val binding = PreviewAttachmentBinding.inflate(LayoutInflater.from(context), getBubbleView(), false)
        getBubbleView().addView(binding.root, 0)
        return binding
    }

    /**
     * Mirror of addLTRAlignment: the avatar is pinned to the parent end, and the bubble ends at
     * barrierIconStart. A bias of 1 pushes the bubble and the status bar toward the end.
     */
    private fun addRTLAlignment(constraintSet: ConstraintSet) {
        avatarView?.let {
            constraintSet.connect(it.id, constraintEndCompat, ConstraintSet.PARENT_ID, constraintEndCompat)
            constraintSet.clear(it.id, constraintStartCompat)
            constraintSet.setHorizontalBias(it.id, 1F)
        }
        constraintSet.connect(getBubbleView().id, constraintEndCompat, bubbleViewBinding.barrierIconStart.id, constraintStartCompat)
        constraintSet.connect(getBubbleView().id, constraintStartCompat, ConstraintSet.PARENT_ID, constraintStartCompat)
        constraintSet.setHorizontalBias(getBubbleView().id, 1f)

        bottomStatusbarView?.let {
            constraintSet.connect(it.id, constraintStartCompat, ConstraintSet.PARENT_ID, constraintStartCompat)
            constraintSet.connect(it.id, constraintEndCompat, getBubbleView().id, constraintEndCompat)
            constraintSet.setHorizontalBias(it.id, 1f)
        }
    }

    /**
     * A vertical bias of 0 pushes the avatar and the bubble to the top.
     */
    private fun addTopAlignment(constraintSet: ConstraintSet) {
        avatarView?.let {
            constraintSet.setVerticalBias(it.id, 0f)
        }
        constraintSet.setVerticalBias(getBubbleView().id, 0f)
    }

    private fun inflateStatusbar() {

        chatTextAdapter = prepareContentAdapter()
    }

    // True when the text is not wider than the status bar and the content
    // sits on the side opposite to the requested status bar alignment.
    private fun needsToAdapt(contentAdapter: ElementContentAdapter?, statusBarAlignment: Int): Boolean {
        (contentAdapter as? BottomedStatusbarElementAdapter)?.let { adapter ->
            val textView = adapter.textView ?: return@needsToAdapt false
            // Measuring with 0 specs gives unconstrained natural widths. Example: status bar
            // START, content END-aligned, text 40px wide, bar 90px wide gives true. With no status
            // bar or another alignment, the result is false.
            return bottomStatusbarView?.let { statusBar ->
                statusBar.measure(0, 0)
                textView.measure(0, 0)
                when (statusBarAlignment) {
                    Gravity.START -> {
                        return (contentAlignment and Gravity.END) == Gravity.END &&
                            textView.measuredWidth <= statusBar.measuredWidth
                    }
                    Gravity.END -> {
                        return (contentAlignment and Gravity.START) == Gravity.START &&
                            textView.measuredWidth <= statusBar.measuredWidth
                    }
                    else -> null
                }
            } ?: false
        } ?: return false
    }

    /**
     * With the bottom status bar, the text layout is attached into the bubble, the details stub is
     * pointed at the status bar layout and inflated, and both are wrapped in one adapter.
     * Otherwise the inflated chat text view itself serves as the adapter.
     */
    private fun prepareContentAdapter(): ElementContentAdapter {
        return if (bottomStatusBar) {
            val binding = UnifiedBubbleTextBinding.inflate(LayoutInflater.from(context), getBubbleView(), true)
            contentTextView = binding.ceBubbleContentTextView
            bubbleViewBinding.ceBubbleDetailsStub.layoutResource = ResourceIds.layout.unified_bubble_bottom_statusbar
            bottomStatusbarView = (bubbleViewBinding.ceBubbleDetailsStub.inflate() as? BottomStatusbarView)
            BottomedStatusbarElementAdapter(
                contentTextView,
                bottomStatusbarView as StatusbarAdapter
            )
        } else {
            val binding = UnifiedBubbleChatTextBinding.inflate(LayoutInflater.from(context), getBubbleView(), true)
            binding.ceBubbleContentChatText
        }
    }
}
