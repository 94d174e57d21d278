/*
 * Runs each scheduled function on the calling thread, blocking first so that at least maxDelay
 * milliseconds pass after the previous call finished.
 */
package com.daldario.cloud.integration.core

import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class DelayingFunctionScheduler(private val maxDelay: Long) : FunctionScheduler {
    private var lastEventTime: Long = 0

    override fun schedule(function: () -> Unit) {
        val waitTime = max(0L, maxDelay - (System.currentTimeMillis() - lastEventTime))
        runBlocking {
            delay(waitTime)
        }
        try {
            function()
        } finally {
            // The time is recorded even when the function throws.
            lastEventTime = System.currentTimeMillis()
        }
    }

}
