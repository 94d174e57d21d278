/*
 * A text view that also carries an optional StyleConfig, which callers can set and read.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.daldario.cloud.ui.structure.configuration.StyleConfig

class DatestampView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var styleConfig: StyleConfig? = null
}
