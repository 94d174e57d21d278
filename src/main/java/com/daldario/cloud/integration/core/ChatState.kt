/*
 * Holds the chat's current StateData and reports name changes to onStateChanged. Replacing the
 * StateData fires the callback with the new data, while changing the name in place goes through a
 * callback handed to the StateData, which passes null data.
 */
package com.daldario.cloud.integration.core

import android.util.Log
import kotlin.properties.Delegates

/**
 * The ChatState class provides a simple state machine.
 */
class ChatState(state : StateData = StateData("Idle"),
                incNextState: ((String) -> String) = {currState -> currState},
                onStateChanged : (prev: String, state: String, data: Any?) -> Unit = {  _, _, _ -> }) {
    // Constructor Assignments
    var stateChanged : ((prev: String, state: String) -> Unit)? = { prev, next ->  onStateChanged(prev,next,null)}

    init {
        state.stateChanged = stateChanged
    }

    // State Changed
    var chatState : StateData by Delegates.observable(state) {
        _, oldValue, newValue ->
            Log.i("ChatState", ">>> Chat State changing from ${oldValue.state} to ${newValue.state}")
            // Every replacement is logged, but it is reported only when the name differs, so a
            // change from Idle to Idle stays silent.
            if (oldValue.state != newValue.state) {
                onStateChanged(oldValue.state,newValue.state,newValue.data)
        }
        // The new StateData is given the same forwarding callback as the first one.
        newValue.stateChanged = stateChanged
    }

    private var incToNextState: (String) -> String = incNextState

    fun set(state : String) {
        chatState.state = state
    }

    fun set(state: StateData) {
        chatState = state
    }

    operator fun contains(state: String): Boolean {
        return (chatState.state == state)
    }

    // Compares against a state name or another ChatState
    override fun equals(other: Any?): Boolean {
        return when(other) {
            is String -> chatState.state == other
            is ChatState -> chatState == other.chatState
            else -> false
        }
    }

    override fun hashCode(): Int {
        return chatState.hashCode()
    }

    fun inc () : ChatState {
        // With the default step function, the name stays the same.
        chatState.state = incToNextState(chatState.state)
        return this
    }

    // Returns the next name without changing the state.
    fun incNextState() : String {
        return incToNextState(chatState.state)
    }

    override fun toString(): String {
        return chatState.state
    }
}
