package com.daldario.cloud.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.daldario.cloud.ui.R

/**
 * A frame holding the text of a content message, so the message area can have its own background
 * and padding around the text. android:text, android:textColor and android:textSize go to the
 * inner text view.
 */
class ContentTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val textView = AppCompatTextView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    init {
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, R.styleable.ContentTextView, defStyleAttr, 0)
            try {
                attributes.getDimensionPixelSize(R.styleable.ContentTextView_android_textSize, -1)
                    .takeIf { size -> size > 0 }?.let { size -> textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat()) }
                attributes.getColorStateList(R.styleable.ContentTextView_android_textColor)?.let { colors -> textView.setTextColor(colors) }
                attributes.getText(R.styleable.ContentTextView_android_text)?.let { text -> textView.text = text }
            } finally {
                attributes.recycle()
            }
        }
    }
}
