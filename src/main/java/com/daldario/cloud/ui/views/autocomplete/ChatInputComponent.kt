/*
 * Bridges a chat input view provider to an event listener. It registers itself as the provider's
 * input and autocomplete listener and turns input start, source change and end into "user_action"
 * events with status 0, 2 and 1. It passes trimmed, non-empty text to the provider's onSend.
 * ChatComponent calls are delegated to the provider, and clear detaches both the listener and the
 * provider.
 */
package com.daldario.cloud.ui.views.autocomplete

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.util.Log
import android.view.View
import android.widget.TextView

import com.daldario.cloud.core.utils.EventListener
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.softRef
import com.daldario.cloud.integration.bot.models.InputMethod
import com.daldario.cloud.integration.core.UserEvent
import com.daldario.cloud.ui.components.ChatComponent
import com.daldario.cloud.ui.structure.UserInputEvent

import java.lang.ref.SoftReference

class ChatInputComponent(viewProvider: ChatInputViewProvider, var eventListener: EventListener? = null) :
    ChatComponent<ChatInputData> by viewProvider,
    InputViewListener,
    AutocompleteListener {

    private val handler: Handler
    private val refViewProvider: SoftReference<ChatInputViewProvider?>
    private val viewProvider: ChatInputViewProvider?
    var snackView: TextView? = null
    private val snackSync: Any = Any()
    private val dismissRunnable: Runnable

    init {
        // Prepares the main looper only when none exists yet, so the handler is bound to the main
        // thread's looper.
        val looper = Looper.getMainLooper() ?: run {
                Looper.prepareMainLooper()
                Looper.getMainLooper()
            }
        handler = Handler(looper)
        refViewProvider = viewProvider.softRef()
        this.viewProvider = refViewProvider.get()
        viewProvider.inputListener = this
        viewProvider.listener = this
        dismissRunnable = Runnable { dismissSnack() }
    }

    private fun dismissSnack() {
        // Cancels any pending post of dismissRunnable first, so a queued dismissal does not run
        // again after this one.
        handler.removeCallbacks(dismissRunnable)
        // Hides the view under snackSync, and any exception from the view is printed and
        // swallowed.
        synchronized(snackSync) {
            try {
                snackView?.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val context: Context?
        get() = snackView?.context ?: view?.context

    override fun clear() {
        eventListener = null
        viewProvider?.clear()
        refViewProvider.clear()
    }

    override fun inputEnded() {
        // input method is left to the event's default
        eventListener?.handleEvent("user_action", UserInputEvent(status = 1))
    }

    override fun inputSourceChanged(method: InputMethod) {
        eventListener?.handleEvent("user_action", UserInputEvent(method, 2))
    }

    override fun inputStarted(method: InputMethod) {
        eventListener?.handleEvent("user_action", UserInputEvent(method, 0))
    }

    override fun onError(error: NRError) {
        Log.e("chatInput", "onError: error = $error")
    }

    /**
     * Marks the source as Autocomplete before sending, so the listener sees a status 2 event ahead
     * of the send.
     */
    override fun onSelection(selected: Spannable) {
        inputSourceChanged(InputMethod.Autocomplete)
        sendTriggered(selected.toString())
    }

    override fun sendTriggered(text: String) {
        // For example "  hi " is sent as "hi", while blank text, a missing provider or a missing
        // onSend sends nothing.
        text.trim().takeIf { it.isNotEmpty() }?.let { viewProvider?.onSend?.invoke(it) }
    }

    override fun uploadTriggered() {
        eventListener?.handleEvent("user_action", UserEvent("file_upload"))
    }
}
