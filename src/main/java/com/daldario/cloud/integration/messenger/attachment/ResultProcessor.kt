/*
 * Pairs a success callback with a failure callback.
 */
package com.daldario.cloud.integration.messenger.attachment

internal interface ResultProcessor<R, F> {
    val onSuccess: (R) -> Unit
    val onFailure: (F) -> Unit
}
