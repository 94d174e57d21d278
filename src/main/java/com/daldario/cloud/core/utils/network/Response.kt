/*
 * Pairs a request with either data or an error, keeps both in DataStructure and exposes the
 * request's id.
 */
package com.daldario.cloud.core.utils.network

import com.daldario.cloud.core.utils.DataStructure
import com.daldario.cloud.core.utils.NRError

class Response<T> @JvmOverloads constructor(val request: Request, data: T? = null, error: NRError? = null) : DataStructure<T>(data, error) {

    constructor(request: Request, error: NRError) : this(request, null, error)

    fun requestId(): String? { return request.requestId }
}
