package com.daldario.cloud.ui.structure.controller

/**
 * Told when the chat has loaded: the response holds the chat fragment, or the error.
 */
fun interface ChatLoadedListener {
    fun onComplete(response: ChatLoadResponse)
}
