/*
 * A single callback whose result type T each user chooses.
 */
package com.daldario.cloud.core.utils

/**
 * Receives the result of an asynchronous operation.
 */
interface Completion<T> {
    fun onComplete(result: T)
}
