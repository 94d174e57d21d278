package com.daldario.cloud.ui.structure.configuration

import com.daldario.cloud.ui.views.adapters.BubbleContentUIAdapter

/**
 * Applies the timestamp settings to a bubble: the timestamp is shown or hidden when that is set,
 * and styled when a style is set.
 */
internal fun setDefaults(adapter: BubbleContentUIAdapter, timestampUIProvider: TimestampUIProvider): BubbleContentUIAdapter =
    adapter.apply {
        with(timestampUIProvider.uiConfig) {
            enabled?.also { enableTimestampView(it) }
            style.takeUnless { it.isEmpty() }?.also { setTimestampStyle(it) }
        }
    }
