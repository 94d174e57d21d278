/*
 * Defines the contract for a chat UI part, where every member defaults to a no-op or null so
 * implementers override only what they use; Defaults is a concrete instance with nothing
 * overridden.
 */
package com.daldario.cloud.ui.components

import android.view.View
import com.daldario.cloud.core.utils.DispatchContinuation
import com.daldario.cloud.core.utils.Notifiable

/**
 * This interface represents a component that can be used in chat UI.
 */
interface ChatComponent<DATA> {
    var noticeDispatcher: DispatchContinuation?
        get() = null
        set(value) {}
    fun update(data: DATA) {}

    fun pause() {}

    val notifier: Notifiable?
        get() = null

    val view: View?
        get() = null

    fun clear() {}
    fun enable(enable: Boolean) {}

    fun setListener(listener: ((Any?, Any?) -> Unit)? = null) {}
    class Defaults<DATA> : ChatComponent<DATA>
}
