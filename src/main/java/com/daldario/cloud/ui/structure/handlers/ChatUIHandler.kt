package com.daldario.cloud.ui.structure.handlers

import com.daldario.cloud.ui.structure.history.ChatElementListener

/**
 * A chat handler that drives the chat UI: it shows its elements through a [ChatDelegate] and
 * reports element changes to a [ChatElementListener].
 */
interface ChatUIHandler : ChatHandler {
    fun setChatDelegate(delegate: ChatDelegate)

    fun setChatElementListener(listener: ChatElementListener?)
}
