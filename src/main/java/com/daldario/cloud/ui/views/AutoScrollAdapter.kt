/*
 * Base for auto-scroll controls: subclasses react to scrolling and toggle visibility, and the
 * button scrolls the wrapped view to its end.
 */
package com.daldario.cloud.ui.views

import android.view.View

import com.daldario.cloud.ui.structure.configuration.UiConfigurations

/**
 * Base class for auto scroll functionality.
 */
abstract class AutoScrollAdapter(val scrollable: ScrollableView) {
    /**
     * The !! throws at construction when no FastScrollDelta default is configured.
     */
    var delta: Int = UiConfigurations.FeaturesDefaults.getDefault<Int>("FastScrollDelta")!!

    abstract fun onScrolled(scrollableView: View, x: Int, y: Int)
    abstract fun setVisibility(state: Int)

    open fun onButtonClicked() = scrollable.scrollToEnd()
}
