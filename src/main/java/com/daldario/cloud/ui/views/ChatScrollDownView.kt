/*
 * Drives a scroll-down button over a list. It fades the button in once the last visible item is
 * before a band of delta items at the list's end, and fades it out once the item is back inside
 * that band. The view's isEnabled flag is the shown/hidden state, and setVisibility applies the
 * full end state after each fade.
 */
package com.daldario.cloud.ui.views

import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.daldario.cloud.core.utils.weakRef
import com.daldario.cloud.ui.R
import java.lang.ref.WeakReference

/**
 * Timings in milliseconds; the delay applies only to the fade-in.
 */
private const val SCROLLBUTTON_FADE_ANIM_DELAY = 60L

private const val SCROLLBUTTON_FADEIN_ANIM_DUR = 250L

private const val SCROLLBUTTON_FADEOUT_ANIM_DUR = 200L

/**
 * Controller class for the Scroll down view on the scrollable view.
 */
class ChatScrollDownView(
    private val view: View,
    linearLayoutManager: LinearLayoutManager,
    scrollable: ScrollableView
) : AutoScrollAdapter(scrollable) {

    /**
     * Held weakly; once destruct clears it, onScrolled returns early because the position falls
     * back to -1.
     */
    private val linearLayoutManager: WeakReference<LinearLayoutManager> = weakRef(linearLayoutManager)

    private var previousFirstItem = 0

    init {
        view.setOnClickListener {
            // Forwards the click to the base adapter first, then fades the button out.
            super.onButtonClicked()
            hideScrollDownButton()
        }
        view.setBackgroundResource(R.drawable.scrolldown_icon)
        // Starting hidden and disabled lets the first scroll outside the band trigger a fade-in.
        setVisibility(View.INVISIBLE)
    }

    private fun hideScrollDownButton() {
        Log.v("scroller", "hideScroll")
        // Runs only from the shown (enabled) state, so repeated scroll events don't restart the
        // fade.
        view.takeIf { it.isEnabled }?.let {
            Log.d("scroller", "hideScroll animate, starting alpha: ${it.alpha}")
            // Disabled before the animation ends, so onScrolled already treats the button as
            // hidden during the fade.
            it.isEnabled = false
            it.animate()
                .setInterpolator(AccelerateInterpolator())
                .alpha(0.0f)
                .setDuration(SCROLLBUTTON_FADEOUT_ANIM_DUR)
                .withEndAction {
                    setVisibility(View.INVISIBLE)
                }
        }
    }

    private fun showScrollDownButton() {
        Log.v("scroller", "showScroll")
        // Runs only from the hidden (disabled) state, the mirror of hideScrollDownButton.
        view.takeIf { !it.isEnabled }?.let {
            Log.d("scroller", "showScroll animate, starting alpha: ${it.alpha}")
            it.isEnabled = true
            it.animate()
                .setInterpolator(AccelerateDecelerateInterpolator())
                .alpha(1.0f)
                .setStartDelay(SCROLLBUTTON_FADE_ANIM_DELAY)
                .setDuration(SCROLLBUTTON_FADEIN_ANIM_DUR)
                .withEndAction {
                    setVisibility(View.VISIBLE)
                }
        }
    }

    fun destruct() {
        linearLayoutManager.clear()
    }

    fun getView(): View {
        return view
    }

    override fun onScrolled(scrollableView: View, x: Int, y: Int) {

        val lastVisibleItem = linearLayoutManager.get()?.findLastVisibleItemPosition() ?: -1
        if (lastVisibleItem == -1) {
            return
        }
        val itemCount = linearLayoutManager.get()?.itemCount ?: 0
        // Example: itemCount 50 and delta 3 give the band 47..50; a last visible item of 48 hides
        // the button, and 46 shows it.
        val floatingRange = IntRange(itemCount - delta, itemCount)

        if (view.isEnabled && lastVisibleItem <= floatingRange.last && floatingRange.first <= lastVisibleItem) {
            hideScrollDownButton()
            previousFirstItem = lastVisibleItem
        } else if (!view.isEnabled && lastVisibleItem < floatingRange.first) {
            showScrollDownButton()
            previousFirstItem = lastVisibleItem
        }
    }

    /**
     * Sets the view, its background alpha, enabled and clickable flags together, so a hidden
     * button shows nothing and takes no clicks.
     */
    override fun setVisibility(state: Int) {
        if (state == View.VISIBLE) {
            view.apply {
                alpha = 1f
                background.alpha = 255
                isEnabled = true
                visibility = View.VISIBLE
                isClickable = true
            }
        } else {
            view.apply {
                alpha = 0f
                background.alpha = 0
                isEnabled = false
                isClickable = false
                visibility = View.INVISIBLE
                // Clears accessibility focus so a screen reader does not stay on the now invisible
                // button.
                performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null)
            }
        }
    }
}
