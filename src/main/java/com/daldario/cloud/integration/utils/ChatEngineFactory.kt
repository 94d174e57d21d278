/*
 * Builds a chat engine for a requested engine class. The MessengerEngine class gets a
 * MessengerChat with a DelayingFunctionScheduler, and any other class gets a dummy engine. The
 * result is cast to the requested type.
 */
package com.daldario.cloud.integration.utils

import android.content.Context

import com.daldario.cloud.integration.core.ChatEngine
import com.daldario.cloud.integration.core.DelayingFunctionScheduler
import com.daldario.cloud.integration.messenger.MessengerChat
import com.daldario.cloud.integration.messenger.MessengerEngine

interface ChatEngineFactory {
    fun <T : ChatEngine<*, *>> create(context: Context, engineType: Class<T>): T

    class Default : ChatEngineFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ChatEngine<*, *>> create(
            context: Context,
            engineType: Class<T>
        ): T = when (engineType) {
            // Compares against the exact MessengerEngine class object, so a subclass token takes
            // the dummy branch.
            MessengerEngine::class.java -> MessengerChat(
                context,
                delayedFunctionScheduler = DelayingFunctionScheduler(1000L)
            )
            else -> {
                ChatEngine.DummyEngine()
            }
        } as T
    }
}
