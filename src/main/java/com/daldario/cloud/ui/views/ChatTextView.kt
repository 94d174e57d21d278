/*
 * Lays out a chat message as a text view plus a timestamp/status view, placing the timestamp
 * either beside the last text line (ALIGN_OPPOSITE) or on its own row below the text
 * (ALIGN_NORMAL). Each child gets an explicit style and a default style, and both are handed
 * together to setStyleConfig whenever either changes. onMeasure measures both children, computes a
 * desired width, chooses the orientation and sets the timestamp margins and the height. onLayout
 * then rechecks the last line's width and, if the placement no longer fits, re-measures and lays
 * out again. Setting text or time requests a new layout pass, which drives this cycle.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.daldario.cloud.core.utils.getDp
import com.daldario.cloud.core.utils.getPx
import com.daldario.cloud.core.utils.getTypeface
import com.daldario.cloud.core.utils.toDateFormat
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.databinding.ChatTextViewBinding
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle
import com.daldario.cloud.ui.utils.setStyleConfig
import com.daldario.cloud.ui.views.adapters.ElementContentAdapter

import kotlin.math.min

/**
 * Most ElementContentAdapter overrides forward directly to one of the two child views in the
 * inflated binding.
 */
class ChatTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ElementContentAdapter {

    /**
     * Assigned in init before anything else reads it; inflate attaches both children to this
     * FrameLayout.
     */
    private lateinit var binding: ChatTextViewBinding

    /**
     * Each timestamp style pair is applied together, and for the time pattern the explicit style
     * wins, with the default's pattern used when it is null.
     */
    private var defaultTimestampStyle: TimestampStyle = TimestampStyle.empty()
    private var timestampStyle: TimestampStyle = TimestampStyle.empty()
    private var defaultTextStyle: StyleConfig = StyleConfig.empty()

    /**
     * The setter pushes the new style to the chat text immediately; setAttrsTextStyle and setStyle
     * go through it.
     */
    var textStyle: StyleConfig = StyleConfig.empty()
        set(value) {
            field = value
            setChatTextStyle()
        }

    /**
     * Null until the first flexible measure or after clear; ALIGN_NORMAL puts the timestamp under
     * the text, ALIGN_OPPOSITE puts it beside the last line.
     */
    private var layoutOrientation: Layout.Alignment? = null
    /**
     * Last-line width in px saved by onMeasure; onLayout compares it with the current layout to
     * detect text that changed after measuring.
     */
    private var lastLineWidth = 0
    /**
     * Base values from the companion constants; clear restores them, and a disabled statusbar in
     * XML zeroes them.
     */
    private var timestampMarginLeft: Int = getPx(BASE_MARGIN)
    private var timestampMarginTop: Int = getPx(TIMESTAMP_BASE_MARGIN_TOP)

    init {
        // onMeasure casts layoutParams to MarginLayoutParams, so a null here would make that cast
        // fail.
        if (layoutParams == null) {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
        binding = ChatTextViewBinding.inflate(LayoutInflater.from(context), this)

        // Default 24-hour hours:minutes pattern used when no explicit timestamp pattern is set.
        val date = "HH:mm"
        binding.timestampStatus.alignment = Gravity.END

        // Defaults are captured from the inflated children's current size (px), color and
        // typeface, so they reflect the XML layout's values.
        defaultTimestampStyle(
            TimestampStyle(
                date,
                binding.timestampStatus.textSize.toInt(),
                binding.timestampStatus.currentTextColor,
                binding.timestampStatus.typeface,
            )
        )

        setDefaultTextStyle(
            StyleConfig(
                binding.chatText.textSize.toInt(),
                binding.chatText.currentTextColor,
                binding.chatText.typeface
            )
        )

        // XML attributes are read only when the view is inflated with an AttributeSet.
        attrs?.let { applyAttributes(context, it) }
    }

    override fun setStatusIconConfig(statusIconStyle: Int) {
        binding.timestampStatus.setStatusIconConfig(statusIconStyle)
    }

    override fun setStatusIconConfig(statusIcon: StatusIconConfig?) {
        binding.timestampStatus.setStatusIconConfig(statusIcon)
    }

    /**
     * Any exception while reading skips the remaining attributes silently; the TypedArray is
     * recycled in every case.
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ChatTextView,
            0,
            0
        )

        try {
            // The current enabled state of the timestamp view is the fallback when the attribute
            // is absent.
            statusbarEnabled = a.getBoolean(
                R.styleable.ChatTextView_enable_timestamp,
                statusbarEnabled
            )
            if (statusbarEnabled) {
                setTimestampConfigs(a, context)

                // -1 marks an absent resource, so no icon style is applied.
                val icon = a.getResourceId(R.styleable.ChatTextView_chat_status_icon_style, -1)
                if(icon != -1) {
                    binding.timestampStatus.setStatusIconConfig(icon)
                }
            } else {
                // Zeroed so the orientation helpers later apply no gap for a hidden timestamp.
                timestampMarginTop = 0
                timestampMarginLeft = 0
            }
            setAttrsTextStyle(a, context)
        } catch (e: Exception) {
            //Ignore
        } finally {
            a.recycle()
        }
    }

    override var text
        get() = binding.chatText.text
        set(value) {
            // The selectable flag is reapplied before each text change, and the text is stored as
            // spannable; a relayout follows so orientation is recomputed.
            binding.chatText.apply {
                setTextIsSelectable(adaptSelectableText)
                setText(value, TextView.BufferType.SPANNABLE)
            }
                .also {
                    resetLayout()
                }
        }

    override var time: Long = 0L
        set(value) {
            // Nothing happens while the timestamp text is disabled; otherwise the value is
            // formatted with the explicit pattern, then the default one, or shown as the raw
            // number if both patterns are null.
            if (binding.timestampStatus.enableText) {
                binding.timestampStatus.text =
                    (timestampStyle.timePattern ?: defaultTimestampStyle.timePattern)?.let { value.toDateFormat(it) }
                        ?: value.toString()
                resetLayout()
            }
        }

    override var adaptSelectableText: Boolean = true

    /**
     * Margins fall back to their current values; -1 and -666 are "not set" sentinels, and an
     * explicit timestamp style is built only if at least one attribute is present, with unset
     * parts left as the sentinels.
     */
    private fun setTimestampConfigs(a: TypedArray, context: Context) {
        timestampMarginTop =
            a.getDimensionPixelSize(
                R.styleable.ChatTextView_timestamp_margin_top,
                timestampMarginTop
            )
        timestampMarginLeft =
            a.getDimensionPixelSize(
                R.styleable.ChatTextView_timestamp_margin_left,
                timestampMarginLeft
            )

        val tsFont = a.getString(R.styleable.ChatTextView_timestamp_font)?.let {
            getTypeface(context, it)
        }

        val tsTextSize = a.getDimensionPixelSize(R.styleable.ChatTextView_timestamp_textSize, -1)
        val tsTextColor = a.getColor(R.styleable.ChatTextView_timestamp_textColor, -666)
        val tsPattern = a.getString(R.styleable.ChatTextView_timestamp_pattern)

        if (tsPattern != null || tsFont != null || tsTextSize != -1 || tsTextColor != -666) {
            timestampStyle(TimestampStyle(tsPattern, tsTextSize, tsTextColor, tsFont))
        }
    }

    /**
     * Same sentinel scheme as the timestamp attributes; the size passes through getDp, and
     * assigning textStyle triggers its setter.
     */
    private fun setAttrsTextStyle(a: TypedArray, context: Context) {
        val textFont = a.getString(R.styleable.ChatTextView_android_typeface)?.let {
            getTypeface(context, it)
        }

        val textSize = a.getDimensionPixelSize(R.styleable.ChatTextView_android_textSize, -1)
        val textColor = a.getColor(R.styleable.ChatTextView_android_textColor, -666)

        if (textFont != null || textSize != -1 || textColor != -666) {
            textStyle = StyleConfig(textSize.getDp(), color = textColor, textFont)
        }
    }

    /**
     * Stores the value and reapplies both timestamp styles.
     */
    private fun defaultTimestampStyle(value: TimestampStyle) {
        defaultTimestampStyle = value
        setTimestampStyle()
    }

    private fun timestampStyle(value: TimestampStyle) {
        this.timestampStyle = value
        setTimestampStyle()
    }

    private fun setTimestampStyle() {
        binding.timestampStatus.setStyleConfig(timestampStyle, defaultTimestampStyle)
    }

    /**
     * Stores the value and reapplies both chat text styles.
     */
    private fun setDefaultTextStyle(value: StyleConfig) {
        defaultTextStyle = value
        setChatTextStyle()
    }

    private fun setChatTextStyle() {
        binding.chatText.setStyleConfig(textStyle, defaultTextStyle)
    }

    /**
     * Moves the timestamp to its own row: no left margin, top margin below the text. The returned
     * height stacks everything, e.g. chat 60 + timestamp 20 + margin 4 + padding 8+8 = 100.
     */
    private fun applyNormalOrientation(): Int {
        layoutOrientation = Layout.Alignment.ALIGN_NORMAL
        (binding.timestampStatus.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = 0
            topMargin = timestampMarginTop
        }
        return binding.chatText.measuredHeight +
                binding.timestampStatus.measuredHeight +
                timestampMarginTop +
                paddingTop +
                paddingBottom
    }

    /**
     * Puts the timestamp beside the last line: left margin, no top margin. The last text line is
     * replaced by the taller of that line and the timestamp, e.g. 60 - 20 + max(20, 24) + 16 = 80.
     */
    private fun applyOppositeOrientation(): Int {
        layoutOrientation = Layout.Alignment.ALIGN_OPPOSITE
        (binding.timestampStatus.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = timestampMarginLeft
            topMargin = 0
        }
        return binding.chatText.measuredHeight -
                binding.chatText.lineHeight +
                maxOf(binding.chatText.lineHeight, binding.timestampStatus.measuredHeight) +
                paddingTop +
                paddingBottom
    }

    /**
     * Requests layout on the parent when there is one, so the parent re-measures this view's size
     * too.
     */
    private fun resetLayout() {
        ((parent as? ViewGroup) ?: this).requestLayout()
    }

    /**
     * No separate field; the state is the enabled flag of the timestamp view.
     */
    private var statusbarEnabled: Boolean
        get() = binding.timestampStatus.isEnabled
        set(value) {
            binding.timestampStatus.isEnabled = value
        }

    /**
     * Reads chatText.layout, so it is valid only after the chat text has been measured; isEmpty is
     * true when the last line's right edge is 0, and length is that line's width in px.
     */
    private val lastLineInfo: LastLineInfo
        get() {
            val index = binding.chatText.lineCount - 1
            val start = binding.chatText.layout.getLineLeft(index)
            val end = binding.chatText.layout.getLineRight(index)

            return LastLineInfo(
                number = index,
                isEmpty = (end == 0f),
                length = (end - start)
            )
        }

    override fun setTextAlignment(alignment: Int) {
        binding.chatText.gravity = alignment
    }

    override fun setStatusbarAlignment(alignment: Int) {
        binding.timestampStatus.alignment = alignment
    }

    override fun setStatus(status: Int, statusText: String?) {
        binding.timestampStatus.setStatus(status, statusText)
    }

    /**
     * Applied straight to the timestamp view without being stored, so a later timestamp style
     * change replaces it.
     */
    override fun setStatusTextStyle(textStyle: StyleConfig) {
        binding.timestampStatus.setStyleConfig(textStyle, defaultTimestampStyle)
    }

    /**
     * Ignored when the chat text's params are not MarginLayoutParams.
     */
    override fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        (binding.chatText.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(left, top, right, bottom)
        }
    }

    /**
     * This is the container's background; onMeasure subtracts its drawable padding from the
     * available width.
     */
    override var textBackground: Drawable?
        get() = background
        set(value) {
            background = value
        }

    /**
     * Pads only the chat text, so the container padding used in onMeasure is not changed by this
     * call.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        binding.chatText.setPadding(left, top, right, bottom)
    }

    override fun setLinkTextColor(color: Int) {
        binding.chatText.setLinkTextColor(color)
    }

    override fun setMovementMethod(movement: MovementMethod?) {
        binding.chatText.movementMethod = movement
    }

    override fun enableStatus(enable: Boolean) {
        binding.timestampStatus.enableIcon = enable
    }

    override fun enableTimestamp(enable: Boolean) {
        binding.timestampStatus.enableText = enable
    }

    override fun enableStatusbar(enable: Boolean) {
        statusbarEnabled = enable
    }

    /**
     * Resets text, timestamp content, margins and orientation so a reused view starts from the
     * base state, then relays out.
     */
    override fun clear() {
        binding.chatText.text = ""
        binding.timestampStatus.clear()
        timestampMarginTop = getPx(TIMESTAMP_BASE_MARGIN_TOP)
        timestampMarginLeft = getPx(BASE_MARGIN)
        layoutOrientation = null
        resetLayout()
    }

    /**
     * Empty styles are skipped so they don't overwrite the current ones.
     */
    override fun setStyle(textStyle: StyleConfig, timestampStyle: TimestampStyle) {
        textStyle.takeUnless { it.isEmpty() }?.let {
            this.textStyle = it
        }
        timestampStyle.takeUnless { it.isEmpty() }?.let {
            this.timestampStyle(it)
        }
    }

    override fun setDefaultStyle(defaultTextStyle: StyleConfig, defaultTimestampStyle: TimestampStyle) {
        defaultTextStyle.takeUnless { it.isEmpty() }?.let {
            setDefaultTextStyle(it)
        }
        defaultTimestampStyle.takeUnless { it.isEmpty() }?.let {
            this.defaultTimestampStyle(it)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val selfHeight = MeasureSpec.getSize(heightMeasureSpec)
        var selfWidth = MeasureSpec.getSize(widthMeasureSpec)

        val isWidthFlexible = widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED
        val isHeightFlexible = heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED

        // With both dimensions exact, FrameLayout measures normally and no orientation is
        // computed.
        if (!isWidthFlexible && !isHeightFlexible) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Drawable padding stays zero when there is no background.
        val drawablePadding = Rect()
        background?.let { _background ->
            _background.getPadding(drawablePadding)
        }

        @Suppress("MoveVariableDeclarationIntoWhen")
        val availableForChatSpace = when (val availableSpace = selfWidth - drawablePadding.left - drawablePadding.right) {
            null, in Int.MIN_VALUE..0 -> selfWidth
            else -> availableSpace
        }

        val params = layoutParams as ViewGroup.MarginLayoutParams
        val paddingWidthForMeasure = paddingRight + paddingLeft
        // The view's own horizontal padding is removed, clamped at 0, e.g. 280 - 16 = 264.
        val chatWidthForMeasure = maxOf(availableForChatSpace - paddingWidthForMeasure, 0)

        Log.v(LOG_TAG, "onMeasure - chatWidthForMeasure = $chatWidthForMeasure")

        var widthSpecForChat = MeasureSpec.makeMeasureSpec(chatWidthForMeasure, widthMode)
        // An exact width becomes AT_MOST so the text can wrap narrower than the view.
        if (!isWidthFlexible) {
            widthSpecForChat = MeasureSpec.makeMeasureSpec(chatWidthForMeasure, MeasureSpec.AT_MOST)
        }
        // Likewise, an exact height is only an upper bound for the child.
        val heightSpecForChat = MeasureSpec.makeMeasureSpec(selfHeight, if (isHeightFlexible) heightMode else MeasureSpec.AT_MOST)
        binding.chatText.measure(
            widthSpecForChat,
            heightSpecForChat,
        )
        Log.v(LOG_TAG, "onMeasure - binding.chatText measured to [${binding.chatText.measuredWidth}, ${binding.chatText.layout.ellipsizedWidth}]")

        // The timestamp is measured with the same width limit only when enabled; otherwise its
        // measuredWidth keeps its last value.
        if (statusbarEnabled) {
            widthSpecForChat =
                MeasureSpec.makeMeasureSpec(
                    chatWidthForMeasure,
                    when (isWidthFlexible) {
                        true -> widthMode
                        else -> MeasureSpec.AT_MOST
                    },
                )
            val timestampSpec = MeasureSpec.makeMeasureSpec(selfHeight, if (isHeightFlexible) heightMode else MeasureSpec.AT_MOST)
            binding.timestampStatus.measure(
                widthSpecForChat,
                timestampSpec
            )

            Log.v(LOG_TAG, "onMeasure - timestamp measured to [${binding.timestampStatus.measuredWidth}, ${binding.timestampStatus.measuredHeight}]")
        }

        // Empty text with no statusbar takes no space.
        if (binding.chatText.text.isEmpty() && !statusbarEnabled) {
            setMeasuredDimension(0, 0)
            return
        }
        // Saved for onLayout's change check.
        val lastLineInfo = lastLineInfo.also { lastLineInfo ->
            lastLineWidth = lastLineInfo.length.toInt()
        }

        // When the last line is ellipsized, the layout's ellipsized width keeps the measured width
        // from being smaller than the visible text.
        val lastLineEllipsizedWidth = when {
            binding.chatText.layout.getEllipsisCount(lastLineInfo.number) > 0 -> binding.chatText.layout.ellipsizedWidth
            else -> 0
        }
        val chatMeasuredWidth = maxOf(binding.chatText.measuredWidth, lastLineEllipsizedWidth)

        Log.v(LOG_TAG, "onMeasure - chatMeasuredWidth = $chatMeasuredWidth")

        val paddingWidth = paddingLeft + paddingRight + drawablePadding.left + drawablePadding.right
        var desiredWidth = paddingWidth
        if (statusbarEnabled) {
            // An empty last line with text present lets the timestamp share width with the text;
            // otherwise they sit side by side, e.g. 20 + 50 + 200 + 12 = 282.
            desiredWidth += when {
                chatMeasuredWidth > 0 && lastLineInfo.isEmpty -> maxOf(chatMeasuredWidth, binding.timestampStatus.measuredWidth + timestampMarginLeft)
                else -> binding.timestampStatus.measuredWidth + chatMeasuredWidth + timestampMarginLeft
            }
        } else {
            desiredWidth += chatMeasuredWidth
        }
        // EXACTLY keeps the spec, AT_MOST caps the width at the desired width, and UNSPECIFIED
        // uses the desired width.
        selfWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> selfWidth
            MeasureSpec.AT_MOST -> minOf(selfWidth, desiredWidth)
            else -> desiredWidth
        }

        if (desiredWidth > selfWidth && lastLineWidth > 0) {
            desiredWidth = desiredWidth - chatMeasuredWidth + lastLineWidth
        }

        // The timestamp goes below the text only when it is enabled and still doesn't fit beside
        // the last line.
        layoutOrientation = when {
            statusbarEnabled && selfWidth < desiredWidth -> Layout.Alignment.ALIGN_NORMAL
            else -> Layout.Alignment.ALIGN_OPPOSITE
        }

        Log.v(LOG_TAG, "onMeasure - desiredWidth = $desiredWidth, layoutOrientation = $layoutOrientation")

        // Besides the height, the helper sets the timestamp margins for the chosen placement.
        val selfChatHeight = when (layoutOrientation) {
            Layout.Alignment.ALIGN_NORMAL -> applyNormalOrientation()
            else -> applyOppositeOrientation()
        }

        Log.v(LOG_TAG, "onMeasure - finalWidth = $selfWidth, finalHeight = $selfChatHeight")

        setMinimumHeight(selfChatHeight)
        setMeasuredDimension(selfWidth, selfChatHeight)
    }

    /**
     * When the last line changed since measuring or the bounds changed, this re-decides placement.
     * The inner layout() re-enters here with a matching orientation and falls through to super.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val lastLineInfo = lastLineInfo
        if ((lastLineWidth.toFloat() != lastLineInfo.length) || changed) {
            Log.v(
                LOG_TAG,
                "[${formatTextForLog()}] onLayout: need re-measure! lastLineWidth=${lastLineWidth}, lastLineInfo.length = ${lastLineInfo.length}, changed = $changed"
            )
            var layoutHeight = bottom - top
            val layoutWidth = right - left
            var needReMeasure = false

            // True when the last line plus the timestamp and its margin overflows, e.g. 300 - 16 -
            // 50 - 12 = 222, so a 230px last line moves the timestamp below.
            val chatOverlapsMaxWidth = lastLineInfo.length >
                measuredWidth - paddingLeft - paddingRight - binding.timestampStatus.measuredWidth - timestampMarginLeft

            if (statusbarEnabled && !lastLineInfo.isEmpty && chatOverlapsMaxWidth) {
                if (layoutOrientation != Layout.Alignment.ALIGN_NORMAL) {
                    needReMeasure = true
                    layoutHeight = applyNormalOrientation()
                }
            } else {
                if (layoutOrientation != Layout.Alignment.ALIGN_OPPOSITE) {
                    needReMeasure = true
                    layoutHeight = applyOppositeOrientation()
                }
            }

            // Re-measures at the exact new height, then lays out at the new bounds instead of
            // laying out the children at stale sizes.
            if (needReMeasure) {
                Log.v(LOG_TAG, "onLayout: measure to [$layoutWidth, $layoutHeight]")
                measure(
                    MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.EXACTLY)
                )
                layout(left, top, left + layoutWidth, top + layoutHeight)
                return
            } else {
                Log.v(LOG_TAG, "onLayout: same measures [$layoutWidth, $layoutHeight]")
            }
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Line index, whether the right edge is 0, and width in px of the chat text's last line.
     */
    inner class LastLineInfo(
        val number: Int = -1,
        val isEmpty: Boolean = true,
        val length: Float = 0f,
    )

    /**
     * Logs at most the first 50 characters of the text.
     */
    private fun formatTextForLog() = binding.chatText.text.subSequence(0, min(binding.chatText.text.length, LOG_CHAR_LENGTH_LIMIT))

    companion object {
        /**
         * The margin constants are converted with getPx before use.
         */
        private const val BASE_MARGIN = 12
        private const val TIMESTAMP_BASE_MARGIN_TOP = 2
        private const val LOG_CHAR_LENGTH_LIMIT = 50
        private const val LOG_TAG = "chatTextView"
        const val TAG = "ChatTextView"
    }
}
