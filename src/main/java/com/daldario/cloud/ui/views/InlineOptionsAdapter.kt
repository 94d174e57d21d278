/*
 * Options adapter that remembers the layout it filled, so it can empty that layout and report its
 * height. Options can also be made non-persistent, which removes them after a tap.
 */
package com.daldario.cloud.ui.views

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP_PREFIX
import com.daldario.cloud.integration.bot.models.QuickOption

@RestrictTo(LIBRARY_GROUP_PREFIX)
class InlineOptionsAdapter : OptionsAdapter() {

    private var containerView: ViewGroup? = null
    /**
     * Kept from the last call to the six-argument setOptions; the five-argument form leaves it
     * unchanged.
     */
    private var isPersistent = true

    override fun setOptions(
        layout: ViewGroup,
        optionsList: List<QuickOption>?,
        @LayoutRes optionLayoutRes: Int,
        optionTextResId: Int,
        optionsProperties: OptionsProperties
    ) {
        super.setOptions(layout, optionsList, optionLayoutRes, optionTextResId, optionsProperties)
        // Stored after the base class has rebuilt the views, so clear, getHeight and
        // onOptionClicked act on the latest layout.
        containerView = layout
    }

    fun setOptions(
        layout: ViewGroup,
        optionsList: List<QuickOption>?,
        isPersistent: Boolean = true,
        @LayoutRes optionLayoutRes: Int,
        optionTextResId: Int,
        optionsProperties: OptionsProperties
    ) {
        // Only onOptionClicked reads this flag, so it affects the options being built now.
        this.isPersistent = isPersistent
        setOptions(layout, optionsList, optionLayoutRes, optionTextResId, optionsProperties)
    }

    override fun clear() {
        super.clear()
        // Removes the option views as well as the list the base class clears.
        containerView?.removeAllViews()
    }

    /**
     * Returns 0 before any setOptions call, and the last measured height afterwards.
     */
    override fun getHeight(): Int = containerView?.measuredHeight ?: 0

    override fun onOptionClicked(optionView: View, optionsProperties: OptionsProperties) {
        // The listener is notified first; the views are removed only afterwards, and the options
        // list itself stays filled.
        super.onOptionClicked(optionView, optionsProperties)

        if (!isPersistent) {
            containerView?.removeAllViews()
        }
    }
}
