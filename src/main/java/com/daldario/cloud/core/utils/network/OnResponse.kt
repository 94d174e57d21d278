/*
 * Both methods have empty defaults, so an implementer may override only the one it needs.
 */
package com.daldario.cloud.core.utils.network

import com.daldario.cloud.core.utils.NRError

/**
 * Callbacks of a request; both do nothing unless overridden.
 */
interface OnResponse<T> {
    fun onResponse(response: T) {}

    fun onError(error: NRError) {}
}
