package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.ErrorListener
import com.daldario.cloud.integration.core.configuration.ChatSettings

/**
 * The ChatListener Interface is the main interface that handles events from the Chat Engine.
 * It also the event handlers that need to be covered by all Chat Engines.
 */
interface ChatListener : ErrorListener {
    /**
     * This event will be dispatched when the Chat Engine has an incoming message
     */
    fun messageArrived  (chatStatement : ChatStatement) {

    }

    /**
     * If the user has typing indicators enabled - then hide the incoming typing indicator
     */
    fun hideTypingIndicator () {

    }
    /**
     * This event will be dispatched when a message changes.  Examples are:
     * 1) Read Receipt received
     * 2) Something was updated (like a chat message)
     */
    fun messageChanged  (id: String, message : ChatStatement? = null) {

    }

    /**
     * This event will be dispatched when the message status has changed (e.g., errored, delivered, read, etc...)
     */
    fun messageStatusChanged  (message: ChatStatement, status: Int) {

    }

    /**
     * This event will be dispatched when an attachment has been updated with its file name and download URL
     */
    fun onAttachmentChanged(id: String, fileName: String?, downloadUrl: String?) {

    }

    /**
     * This event will be dispatched when a message has been received.
     * Messages turn into statements when processed and thus could be sent as a group or individually
     */
    fun messageArrived (chatStatements : List<ChatStatement>) {

    }

    /**
     * This event will be dispatched when the Chat Engine's state has changed.
     */
    fun stateChanged (prevState : String, state : String, data : Any? = null) {

    }

    /**
     * If the user has typing indicators enabled - then respond to the incoming typing indicator
     */
    fun showTypingIndicator () {

    }

    /**
     * Called with the loaded chat settings. The default ignores them, like every other handler
     * here.
     */
    fun onConfiguration(settings : ChatSettings) {

    }
}
