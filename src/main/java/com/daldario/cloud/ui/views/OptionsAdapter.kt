/*
 * Builds option views from a list of QuickOption values and reports taps to a listener. setOptions
 * replaces the layout's children, inflating one option layout per entry and styling its text from
 * OptionsProperties. Each view is tagged with its list index. On a tap, that tag is read back to
 * look up the option in the stored copy of the list. clear only forgets the list; subclasses
 * decide what happens to the views.
 */
package com.daldario.cloud.ui.views

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.daldario.cloud.core.utils.children
import com.daldario.cloud.core.utils.findOptionalIncSelf
import com.daldario.cloud.core.utils.inflate
import com.daldario.cloud.integration.bot.models.QuickOption

open class OptionsAdapter {

    protected var options: List<QuickOption> = emptyList()
    /**
     * -1 until setOptions stores a real layout resource.
     */
    protected var optionLayout: Int = -1

    open fun setOptions(
        layout: ViewGroup,
        optionsList: List<QuickOption>?,
        @LayoutRes optionLayoutRes: Int,
        optionTextResId: Int,
        optionsProperties: OptionsProperties
    ) {
        optionLayout = optionLayoutRes
        layout.removeAllViews()
        // Copied so that later changes to the caller's list cannot shift the indexes stored in
        // view tags.
        options = optionsList?.toList() ?: emptyList() // create copy of list

        options.forEachIndexed { index, option ->
            addOptionView(layout, optionLayout, index, option.text, optionTextResId, optionsProperties)
        }

        layout.apply {
            // With splitting off, a touch stays with the first option it landed on, so two options
            // cannot be pressed at once.
            setMotionEventSplittingEnabled(false)
            forceLayout()
            requestLayout()
        }
    }

    private fun applyPadding(optionsProperties: OptionsProperties, view: TextView) {
        // Padding is applied only when exactly four values are given, in left, top, right, bottom
        // order; any other size is ignored.
        optionsProperties.optionsPadding?.takeIf { it.size == 4 }?.let {
            view.setPadding(it[0], it[1], it[2], it[3])
        }
    }

    protected open fun addOptionView(
        layout: ViewGroup,
        @LayoutRes optionLayout: Int,
        index: Int,
        text: String,
        @IdRes textResId: Int,
        optionsProperties: OptionsProperties
    ) {
        // Inflating with attachToRoot adds the view to layout, so the new option is taken as the
        // layout's last child.
        val optionsView = inflate(layout, optionLayout, root = layout, attachToRoot = true).children().lastOrNull()
        // onOptionClicked reads this index back to find the matching option.
        optionsView?.tag = index

        optionsView?.findOptionalIncSelf<TextView?>(textResId)?.apply {
            setTextProperties(
                hGravity = optionsProperties.optionsHorizontalAlignment,
                vGravity = optionsProperties.optionsVerticalAlignment,
                textSize = optionsProperties.optionsTextSize,
                textColor = optionsProperties.optionsTextColor,
                font = optionsProperties.optionsFont,
            )
            optionsProperties.optionsLineCount?.let { setLines(it) }

            // An empty text gets styling and padding only: no background and no click listener, so
            // it cannot be selected.
            if (text.isEmpty()) {
                applyPadding(optionsProperties, this)
            } else {
                this.text = text

                // A new drawable from the constant state gives each option its own instance, so
                // pressed state does not spread between options; the shared drawable is the
                // fallback.
                optionsProperties.optionsBackground?.let { background = it.constantState?.newDrawable() ?: it }
                applyPadding(optionsProperties, this)

                // The listener is attached only when one exists, which is what makes the non-null
                // assertion in onOptionClicked hold.
                if (optionsProperties.optionsListener != null) {
                    setOnClickListener { onOptionClicked(optionsView, optionsProperties) }
                }
            }
        }
    }

    open fun clear() {
        options = emptyList()
    }

    open fun getHeight(): Int = 0

    open fun isEmpty() = options.isEmpty()

    protected open fun onOptionClicked(optionView: View, optionsProperties: OptionsProperties) {
        (optionView.tag as? Int ?: -1).let { index ->
            if (index != -1) {
                optionsProperties.optionsListener!!.onSelected(options[index], index)
            }
        }
    }

    internal fun TextView.setTextProperties(
        hGravity: Int?,
        vGravity: Int?,
        textSize: Float?,
        @ColorInt textColor: Int?,
        font: Typeface?
    ) {
        // With both set, the flags are combined, e.g. Gravity.START or Gravity.CENTER_VERTICAL;
        // with one set, that one alone replaces the gravity.
        when {
            hGravity != null && vGravity != null -> gravity = (hGravity or vGravity)
            hGravity != null -> gravity = hGravity
            vGravity != null -> gravity = vGravity
        }
        // The single-argument setTextSize interprets the value in scaled pixels.
        textSize?.let { setTextSize(it) }
        textColor?.let { setTextColor(it) }
        font?.let { setTypeface(font) }
    }
}
