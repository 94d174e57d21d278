package com.daldario.cloud.ui.structure.history

import com.daldario.cloud.ui.structure.elements.StorableChatElement

/**
 * Receives the history elements fetched from [from] in [direction] (see [HistoryFetching]).
 */
interface HistoryCallback {
    fun onReady(from: Int, direction: Int, elements: List<StorableChatElement>)
}
