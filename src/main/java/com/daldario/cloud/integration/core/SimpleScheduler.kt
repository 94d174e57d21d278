/*
 * Runs each scheduled function at once on the calling thread, with no deferral.
 */
package com.daldario.cloud.integration.core

class SimpleScheduler : FunctionScheduler {

    override fun schedule(function: () -> Unit) {
        function.invoke()
    }
}
