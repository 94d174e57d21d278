/*
 * Holds the look of the send control, filled from app resources at construction: a selector
 * drawable, a text color, one send string used for both text and alternate hint, and a content
 * description. Every field stays mutable and nullable, so callers can replace or clear it
 * afterwards.
 */
package com.daldario.cloud.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.configuration.StyleConfig

class SendUIConfig(context: Context) {
    var sendImage: Drawable?
    var sendText: String?
    var altHint: String?
    var sendContentDescription: String?
    var textStyle: StyleConfig?

    init {
        sendImage = ContextCompat.getDrawable(context, R.drawable.send_2_selector)
        textStyle = StyleConfig(color = ContextCompat.getColor(context, R.color.send_text))
        altHint = context.getString(R.string.send)
        sendText = context.getString(R.string.send)
        sendContentDescription = context.getString(R.string.send_cd)
    }
}
