/*
 * A single method that takes a function for an implementation to run.
 */
package com.daldario.cloud.integration.core

interface FunctionScheduler {
    fun schedule(function: () -> Unit)
}
