package com.daldario.cloud.integration.messenger

import android.util.Log
import com.daldario.cloud.integration.core.MessageStorageController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Message Queue thread safe
 *
 */

internal class MessagesQueue(
    var messagesExpirationTime: Long = 20_000
) : ConcurrentLinkedQueue<OutgoingMessage>(), MessageStorageController<OutgoingMessage> {

    private val queueTag = "MessagesQueue"


    private val queueScope = CoroutineScope(Job() + Dispatchers.Default)
    /**
     * Cleared by pause and restored by resume; while null, peek(status) returns null for any
     * status, so nothing is notified, polled or counted down.
     */
    private var self: MessagesQueue? = this

    /**
     * Lock guarding message handling, adding and polling
     */
    private val sync = Any()

    var onMessageReady: (OutgoingMessage) -> Unit = {}

    var onMessageFailure: (OutgoingMessage) -> Unit = {}

    override val size: Int
        get() = super.size

    override fun contains(element: OutgoingMessage): Boolean {
        return super.contains(element)
    }

    override fun remove(element: OutgoingMessage): Boolean {
        return super.remove(element)
    }

    /**
     * Drops head messages with status -3 and peeks the head if its status is 99
     */
    @Synchronized
    private fun nextIdle(): OutgoingMessage? {
        // Head messages in status -3 are discarded one by one until the head has another status or
        // the queue is empty.
        while (peek(-3) != null) {
            poll()
        }

        return peek(99)
    }

    /**
     * Passes the next idle message to onMessageReady
     */
    private fun notifyNext() {
        val message = nextIdle() ?: return

        synchronized(sync) {
            Log.v(queueTag, "notifyNext: got ready message for handling. ${message.log()}")
            onMessageReady(message)
        }
    }

    /**
     * Add the message on tail
     */
    fun addMessage(message: OutgoingMessage) {
        synchronized(sync) {
            Log.d(queueTag, "addMessage: adding message to queue, ${message.log()}")
            // When a message's countdown ends it is handed to the same onMessageReady callback
            // used for idle messages.
            message.onCountDown = onMessageReady
            message.onFailure = {
                Log.i(queueTag, "onFailure: Message failed due to ${it.failure}: $it")
                onMessageFailure(it)
            }
            super.add(message)
            Log.v(queueTag, "in queue: ${joinToString { it.log() }}")

            // Only the head is offered, so a message added behind another waits until the head is
            // polled.
            notifyNext()
        }
    }

    /**
     * Starts the countdown of the head message if it has the given status
     */
    fun countDown(status: Int): OutgoingMessage? {

        return peek(status)?.let {
            it.countDown(queueScope, messagesExpirationTime)
            it
        }

    }

    override fun destruct() {
        pause()
        // Callbacks are emptied before clear so no message handling is reported after destruction.
        onMessageFailure = {}
        onMessageReady = {}
        clear()
    }

    override val count: Int
        get() = size

    override fun pause() {
        Log.d(queueTag, "pause: canceling running jobs under queueScope")
        // Cancels every countdown started under queueScope; the scope's Job stays active, so
        // countdowns launched after resume still run.
        queueScope.coroutineContext.cancelChildren(CancellationException("paused"))
        self = null
    }

    fun peek(status: Int): OutgoingMessage? {
        return self?.peek()?.apply {
            if (this.status != status) return null
        }
    }

    /**
     * Remove message from head if same id
     * nextIdle() and notifyNext()
     */
    fun poll(status: Int, id: String? = null): OutgoingMessage? {
        // Returns null without removing anything when the head's status differs or its id does not
        // match a given id; a null id matches any head.
        peek(status)?.takeIf { id == null || id == it.id } ?: return null

        synchronized(sync) {
            return super.poll()?.apply {
                // The removed head's countdown is stopped before the next idle message is offered.
                this.cancelCountDown()
                notifyNext()
            }
        }
    }

    override fun resume() {
        self = this@MessagesQueue
        Log.d(queueTag, "resume: if head pending starts countdown otherwise notifyNext")
        // A head in status -1 gets its countdown restarted; otherwise the next idle head, if any,
        // is offered.
        countDown(-1) ?: notifyNext()
    }


}
