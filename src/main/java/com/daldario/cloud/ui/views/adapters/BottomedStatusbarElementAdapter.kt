/*
 * Puts one TextView and a StatusbarAdapter behind the ElementContentAdapter interface. Calls for
 * text, background, padding, margins, alignment, links and movement go to the text view, while
 * status, timestamp, time and status icon calls are forwarded to statusbarAdapter. The text style
 * comes from the pair textStyle and defaultTextStyle, and changing either one applies both again
 * through setStyleConfig. When textView is null, text view calls do nothing, but calls to the
 * statusbar are still forwarded.
 */
package com.daldario.cloud.ui.views.adapters

import android.graphics.drawable.Drawable
import android.text.method.MovementMethod
import android.widget.TextView
import android.view.ViewGroup

import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle
import com.daldario.cloud.ui.utils.setStyleConfig
import com.daldario.cloud.ui.views.StatusIconConfig

class BottomedStatusbarElementAdapter(
    var textView: TextView?,
    // Adapter responsible for statusbar.
    var statusbarAdapter: StatusbarAdapter,
) : ElementContentAdapter {

    /**
     * When true, each text assignment makes the view selectable; clear turns selection off again.
     */
    override var adaptSelectableText: Boolean = true

    /**
     * The setter applies the style at once, together with the current default.
     */
    var textStyle: StyleConfig = StyleConfig.empty()
        set(value) {
            field = value
            setChatTextStyle()
        }

    // The text view default text style.
    private var defaultTextStyle: StyleConfig = StyleConfig.empty()
        set(value) {
            field = value
            setChatTextStyle()
        }

    init {
        // Takes the view's current size, color and typeface as the default; the float size is
        // truncated, so 14.7 becomes 14. A null textView gives three nulls.
        defaultTextStyle = StyleConfig(textView?.textSize?.toInt(), textView?.currentTextColor, textView?.typeface)
    }

    override fun setStatusIconConfig(statusIcon: StatusIconConfig?) {
        statusbarAdapter.setStatusIconConfig(statusIcon)
    }

    override fun setStatusIconConfig(statusIconStyle: Int) {
        statusbarAdapter.setStatusIconConfig(statusIconStyle)
    }

    private fun setChatTextStyle() {
        textView?.setStyleConfig(this.textStyle, defaultTextStyle)
    }

    /**
     * Empties and unselects the text, asks for a fresh measure and layout, then clears the
     * statusbar.
     */
    override fun clear() {
        textView?.let {
            it.text = ""
            it.setTextIsSelectable(false)
            it.forceLayout()
            it.requestLayout()
        }
        statusbarAdapter.clear()
    }

    override fun enableStatus(enable: Boolean) {
        statusbarAdapter.enableStatus(enable)
    }

    override fun enableStatusbar(enable: Boolean) {
        statusbarAdapter.enableStatusbar(enable)
    }

    override fun enableTimestamp(enable: Boolean) {
        statusbarAdapter.enableTimestamp(enable)
    }

    override var text: CharSequence?
        get() = textView?.text
        set(value) {
            textView?.let {
                // Selectability is set before the text, following adaptSelectableText.
                it.setTextIsSelectable(adaptSelectableText)
                // The SPANNABLE buffer type keeps the text as a Spannable, so its spans can be
                // changed later.
                it.setText(value, TextView.BufferType.SPANNABLE)
            }
        }

    override var textBackground: Drawable?
        get() = textView?.background
        set(value) {
            textView?.background = value
        }

    override var time: Long
        get() = statusbarAdapter.time
        set(value) {
            statusbarAdapter.time = value
        }

    override fun setDefaultStyle(defaultTextStyle: StyleConfig, defaultTimestampStyle: TimestampStyle) {
        statusbarAdapter.setDefaultTimestampStyle(defaultTimestampStyle)
        // An empty config is ignored and the previous default stays; the timestamp default is
        // always forwarded.
        if (!defaultTextStyle.isEmpty()) this.defaultTextStyle = defaultTextStyle
    }

    override fun setDefaultTimestampStyle(defaultTimestampStyle: TimestampStyle) {
        statusbarAdapter.setDefaultTimestampStyle(defaultTimestampStyle)
    }

    override fun setLinkTextColor(linkTextColor: Int) {
        textView?.setLinkTextColor(linkTextColor)
    }

    /**
     * Has no effect when the layout params aren't MarginLayoutParams.
     */
    override fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        (textView?.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(left, top, right, bottom)
    }

    override fun setMovementMethod(movementMethod: MovementMethod?) {
        textView?.movementMethod = movementMethod
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        textView?.setPadding(left, top, right, bottom)
    }

    override fun setStatus(status: Int, statusText: String?) {
        statusbarAdapter.setStatus(status, statusText)
    }

    override fun setStatusMargins(left: Int, top: Int, right: Int, bottom: Int) {
        statusbarAdapter.setMargins(left, right)
    }

    override fun setStatusTextStyle(statusTextStyle: StyleConfig) {
        statusbarAdapter.setStatusTextStyle(statusTextStyle)
    }

    override fun setStatusbarAlignment(alignment: Int) {
        statusbarAdapter.setStatusbarAlignment(alignment)
    }

    override fun setStyle(textStyle: StyleConfig, timestampStyle: TimestampStyle) {
        statusbarAdapter.setTimestampStyle(timestampStyle)
        // As with the default, an empty text style is skipped, while the timestamp style is always
        // forwarded.
        if (!textStyle.isEmpty()) this.textStyle = textStyle
    }

    override fun setTextAlignment(alignment: Int) {
        textView?.gravity = alignment
    }

    override fun setTimestampStyle(timestampStyle: TimestampStyle) {
        statusbarAdapter.setTimestampStyle(timestampStyle)
    }
}
