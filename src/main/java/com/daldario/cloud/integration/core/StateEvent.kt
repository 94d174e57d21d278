/*
 * Describes chat and session state changes as "state" events carrying one of the string constants
 * below. UnavailableEvent narrows this class to the Unavailable state.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.Event

/* ============================================================ C L A S S ====================================================================================================== */
/**
 *  State event class providing chat/session state changing information
 *
 *  @property state state of chat/session
 */

/* ============================================================================================================================================================================= */
open class StateEvent @JvmOverloads constructor(
    val state: String,
    scope: StatementScope = StatementScope.UnknownScope,
    data: Any? = null,
    postEvent: (() -> Unit)? = null) : Event("state", scope, data, postEvent) {

    /**
     * Lets callers pass data without a scope. The scope is set to the unknown scope and no
     * postEvent is passed.
     */
    constructor(state: String, data: Any? = null) : this(state, StatementScope.UnknownScope, data)

    /**
     * These are the raw values stored in state. Several differ from their constant names: InQueue
     * is "In_Queue", Pending is "Pending_Acceptance" and NetworkConnection is
     * "Network_Connection". Always compare against the constants, never against hand-written
     * names.
     */
    companion object {
        const val Preparing = "Preparing"
        const val Prepared = "Prepared"
        const val InQueue = "In_Queue"
        const val Pending = "Pending_Acceptance"
        const val Accepted = "Accepted"
        const val Unavailable = "Unavailable"
        const val Ending = "Ending"
        // The list is not in lifecycle order, and nothing in this class enforces which state may
        // follow another.
        const val Created = "Created"
        const val Connecting = "Connecting"
        const val Ended = "Ended"
        const val Disconnected = "Disconnected"
        const val Reconnecting = "Reconnecting"
        const val Reconnected = "Reconnected"
        const val Started = "Started"
        const val Canceled = "Canceled"
        const val NetworkConnection = "Network_Connection"
        // AttachedToContext maps to "Chat_Window_Attached_Context", matching the Chat_Window_
        // prefix of the window constants below even though its name does not show it.
        const val AttachedToContext = "Chat_Window_Attached_Context"
        const val Idle = "Idle"
        const val Resumed = "Resumed"
        const val Paused = "Paused"
        const val ChatWindowCreated = "Chat_Window_Created"
        const val ChatWindowLoaded = "Chat_Window_Loaded"
        const val ChatWindowDetached = "Chat_Window_Detached"
        const val Closed = "Closed"
    }


}
