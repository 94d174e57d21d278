/*
 * Shows a typing indicator: a dotted layout inflated once at construction, given an
 * incoming-message background and set bouncing at once. Its adapter methods act on that inflated
 * view directly, while enable, gravity and the DrawableConfig form of setDrawable have empty
 * bodies.
 */
package com.daldario.cloud.ui.views

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.daldario.cloud.core.utils.px
import com.daldario.cloud.ui.ResourceIds

class TypingView (context: Context) : TypingUIAdapter {

    private val typingView: View? = LayoutInflater.from(context).inflate(ResourceIds.layout.agent_typing_indicator, null)
    var drawable: Drawable? = null

    override var positionInChat: Int = 2

    init {
        // Inflating with a null parent leaves no params, so plain ViewGroup.LayoutParams are set;
        // until a parent replaces them with a subclass, setMargin and layoutGravity find no
        // matching type and change nothing.
        typingView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        typingView?.setBackgroundResource(ResourceIds.drawable.incoming_back)
        startBouncingAnimation()
    }

    override fun setDrawable(drawableConfig: DrawableConfig) {
    }

    override fun setDrawable(drawable: Drawable?, drawablePadding: Int) {
        // Wraps the arguments in a DrawableConfig with drawableLocation 0 and forwards it to the
        // config overload.
        val drawPair = DrawableConfig().apply {this.drawable = drawable; compoundDrawablesPadding = drawablePadding
        drawableLocation = 0}
        setDrawable(drawPair)
    }


    private fun startBouncingAnimation() {
        val views = arrayOf(
            typingView?.findViewById<View>(ResourceIds.id.dot1),
            typingView?.findViewById<View>(ResourceIds.id.dot2),
            typingView?.findViewById<View>(ResourceIds.id.dot3)
        )
        // Start offsets per dot: the second starts 120 ms after the first, the third 240 ms after,
        // giving a rolling wave.
        val delays = arrayOf(0L, 120L, 240L)


        fun createBounceAnimation(height: Float, duration: Long, view: View?, delay: Long): ObjectAnimator {
            // With REVERSE and INFINITE, translationY runs 0 to height and back forever: at -10
            // and 300 ms, each dot rises 10 px in 300 ms and falls over the next 300.
            return ObjectAnimator.ofFloat(view, "translationY", 0f, height).apply {
                interpolator = LinearInterpolator()
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                this.duration = duration
                startDelay = delay
            }
        }
        // Three passes match the three dots and three delays; a larger count would overrun both
        // arrays.
        repeat(3) { i ->
            createBounceAnimation(-10f, 300, views[i], delays[i]).start()
        }
    }


    override fun enable(enable: Boolean) {

    }

    override val view: View?
        get() = typingView

    override fun setBackground(background: Drawable?) {
        typingView?.background = background
    }

    override fun setMargin(left: Int, top: Int, right: Int, bottom: Int) {
        val params : ViewGroup.MarginLayoutParams? = typingView?.layoutParams as? ViewGroup.MarginLayoutParams
        params?.apply {
            this.rightMargin = right.px
            this.bottomMargin = bottom.px
            this.leftMargin = left.px
            this.topMargin = top.px
        }
    }

    override fun gravity(gravity: Int) {
    }

    override fun layoutGravity(gravity: Int) {
        val params : ViewGroup.LayoutParams? = typingView?.layoutParams

        when (params) {
            is FrameLayout.LayoutParams -> {
                params.gravity = gravity
            }
            is LinearLayout.LayoutParams -> {
                params.gravity = gravity
            }
        }
    }
}
