/*
 * Fetches history from a position in a given direction, defaulting to Older; the default body
 * reports zero items at once.
 */
package com.daldario.cloud.ui.structure.history

interface HistoryLoader {
    fun onFetch(
        from: Int,
        @HistoryFetching.FetchDirection direction: Int = HistoryFetching.Older,
        callback: HistoryCallback?
    ) {
        callback?.onReady(0, direction, emptyList())
    }
}
