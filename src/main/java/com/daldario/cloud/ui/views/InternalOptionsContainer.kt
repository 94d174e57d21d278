/*
 * A LinearLayout that intercepts any touch event with more than one pointer, so its children only
 * ever handle single-finger gestures; null and single-pointer events pass through untouched.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class InternalOptionsContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean { // should not receive multi touch event
        var result = false
        if (ev != null && ev.pointerCount > 1) {
            result = true
        }
        return result
    }
}
