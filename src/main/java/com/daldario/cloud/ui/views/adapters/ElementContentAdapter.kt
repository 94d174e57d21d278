package com.daldario.cloud.ui.views.adapters

import android.graphics.drawable.Drawable
import android.text.method.MovementMethod

import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle
import com.daldario.cloud.ui.views.StatusIconConfig

/**
 * The text of a chat element together with its status bar (time and delivery status).
 */
interface ElementContentAdapter {
    var text: CharSequence?

    /** The element's time (epoch milliseconds) shown in the status bar. */
    var time: Long

    var textBackground: Drawable?

    /** Whether text set afterwards can be selected. */
    var adaptSelectableText: Boolean

    fun clear()

    fun enableStatus(enable: Boolean)

    fun enableStatusbar(enable: Boolean)

    fun enableTimestamp(enable: Boolean)

    fun setStatus(status: Int, statusText: String? = null)

    fun setStatusIconConfig(statusIcon: StatusIconConfig?)

    fun setStatusIconConfig(statusIconStyle: Int)

    fun setStatusTextStyle(statusTextStyle: StyleConfig)

    fun setStatusbarAlignment(alignment: Int)

    fun setStatusMargins(left: Int, top: Int, right: Int, bottom: Int) {}

    fun setStyle(textStyle: StyleConfig, timestampStyle: TimestampStyle = TimestampStyle.empty())

    fun setDefaultStyle(defaultTextStyle: StyleConfig, defaultTimestampStyle: TimestampStyle)

    fun setDefaultTimestampStyle(defaultTimestampStyle: TimestampStyle) {}

    fun setTimestampStyle(timestampStyle: TimestampStyle) {}

    fun setTextAlignment(alignment: Int)

    fun setMargins(left: Int, top: Int, right: Int, bottom: Int)

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)

    fun setLinkTextColor(color: Int)

    fun setMovementMethod(movementMethod: MovementMethod?)
}
