/*
 * Base request whose log id falls back to the URL when unset.
 */
package com.daldario.cloud.core.utils.network

open class Request protected constructor(val requestId: String?, var url: String, var isCacheable: Boolean = false) {
    fun logId() = requestId ?: url
}
