/*
 * Bundles history loading, element interception, and receive, update and remove callbacks; every
 * method has a default body, so Defaults works as a do-nothing listener.
 */
package com.daldario.cloud.ui.structure.history

import com.daldario.cloud.ui.structure.elements.StorableChatElement

interface ChatElementListener: HistoryLoader, InterceptElement {

    class Defaults: ChatElementListener

    fun onReceive(items: List<StorableChatElement>) {}
    fun onUpdate(id: String, item: StorableChatElement) {}
    fun onRemove(id: String) {}
}
