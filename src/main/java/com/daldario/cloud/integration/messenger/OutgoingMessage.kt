package com.daldario.cloud.integration.messenger

import android.util.Log
import com.daldario.cloud.core.model.ChatStatement
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Store sending messages, supports countdown and marks failed messages as failed.
 */
class OutgoingMessage(message: ChatStatement, maxCount: Int = 0) {

    companion object {
        const val ExpirationTime = 20000L // 20 sec

        val MessageInvalid = FailReason("MessageInvalid")
        val SendFailure = FailReason("SendFailure")
        val Timeout = FailReason("Timeout")
        val Unknown = FailReason("Unknown")
    }

    private val outgoingTag = "OutgoingMessage"

    /** Original message being sent. */
    var message: ChatStatement = message

    /** Id of the message. */
    inline val id: String
        get() = message.sId

    /** The status of the message. */
    var status: Int = 99

    var failure: FailReason? = null
        get() {
            // failure is reported only while the status is -3; any other status reads as null.
            return if (status == -3) field
            else null
        }

    /** Count of refresh timer. */
    private val countLeft = AtomicInteger(maxCount)

    var onCountDown: ((outgoingMessage: OutgoingMessage) -> Unit)? = null

    var onFailure: ((outgoingMessage: OutgoingMessage) -> Unit)? = null

    private var timerJob: Job? = null

    /**
     * Cleared by closeMessage, which marks the message as no longer changeable.
     */
    private var self: OutgoingMessage? = this

    /** Cancel the countdown. */
    fun cancelCountDown() {
        timerJob?.cancel("Countdown timer canceled")
    }

    /**
     * Mark the message can no longer be changed.
     */
    fun closeMessage(state: Int) {
        cancelCountDown()

        this.status = state

        self = null
    }

    /**
     * Set the countdown to set the message as outdated.
     *
     * @param time Duration of the countdown, default 20 sec.
     */
    fun countDown(scope: CoroutineScope, time: Long = ExpirationTime) {
        // A closed message never starts a new timer.
        if (self == null) {
            return
        }
        // Cancels any running timer so only one countdown is pending at a time.
        cancelCountDown()
        Log.i(outgoingTag, "countDown: starting new timerJob. countDown = $countDown")
        timerJob = scope.launch {
            delay(time)

            // getAndSet returns the previous count and stores one less, never below 0. With
            // maxCount 2, the first two expiries call onCountDown and the third fails with
            // Timeout.
            if (countLeft.getAndSet(if (countDown == 0) 0 else countDown - 1) > 0) {
                onCountDown?.invoke(this@OutgoingMessage)
            } else {
                failMessage(Timeout)
            }
        }
    }

    /**
     * Set the message as failed and close it for editing.
     */
    fun failMessage(error: FailReason) {
        // Closing first sets status to -3, so failure is readable inside onFailure and no pending
        // timer fires afterwards.
        closeMessage(-3)

        this.failure = error

        onFailure?.invoke(this)
    }

    /**
     * Returns current count value.
     */
    internal val countDown: Int
        get() = countLeft.get()

    override fun toString(): String {
        return "[${outgoingTag}: [id: $id], [text:${log()}]]"
    }


    /**
     * Reason a message failed, given by name.
     */
    annotation class FailReason(val name: String)
}
