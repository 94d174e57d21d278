package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.integration.core.configuration.ConfigurationLoadStrategy

/**
 *
 * The ChatEngine interface represents a Chat Engine, one that is responsible for abstracting the
 * type of engine - which will allow for polymorphism
 */
interface ChatEngine<Acc: AccountInfo, LST: ChatListener> {

    /**
     * Data members
     */

    /**
     * The account that was used/is being used to connect.
     * We need to abstract the account - because some engines might require also other parameters
     * This object can be expanded as needed or upcast
     */
    val account : Acc

    /**
     * The strategy used to load the chat configuration
     */
    var configurationLoadStrategy : ConfigurationLoadStrategy

    /**
     * Property to return the state of the chat
     */
    val chatState : ChatState
        get() { return ChatState() }

    /**
     * Property to chatListener
     */
    var chatListener : LST?

    /**
     * Property to return whether the Chat Engine is active or not.
     */
    val isActive : Boolean
        get() = false

    /**
     * Methods
     */

    /**
     * The prepare method will allow an engine to pick up an Account Object (that is cached) and stuff it internally
     * or refer to it.
     */
    fun prepare(accountInfo : Acc) {

    }

    /**
     * Creates the engine.
     */
    fun create() {

    }

    /**
     * This method instructs the engine to destroy any allocated or active objects before being destroyed itself
     * This would be called prior to setting the Chat Engine object to null
     */
    fun destruct() {

    }

    /**
     * The Connect Method.  The connect method instructs the engine to start connecting to its destination.
     * If it had a reconnect mechanism - the engine could engage it here.
     */
    fun start() {

    }

    /**
     * Ends the chat, optionally forcing it closed.
     */
    fun end(forceClose: Boolean) {

    }

    /**
     * If a chat engine disconnects or fails - it may need to reconnect or re-establish (similar to a resume)
     */
    fun reconnect() {

    }

    /**
     * Post a message to the transport
     */
    fun postMessage(message : ChatStatement) {

    }

    /**
     * Post a message to the transport
     */
    fun postMessage(message : String) : String {
        // The default does not post anything and returns a fixed placeholder id instead of a real
        // message id.
        return "DUMMY_ID"
    }

    /**
     * A no-op engine. Every method uses the interface defaults, chatState is always a fresh Idle
     * state, isActive is always false, and the account has an empty apiKey.
     */
    class DummyEngine : ChatEngine<Account, ChatListener> {

        override var chatListener: ChatListener? = null

        override val account = Account()

        override var configurationLoadStrategy: ConfigurationLoadStrategy = ConfigurationLoadStrategy.Default()
    }
}
