/*
 * Runs an HTTP request and turns its raw byte body into a typed result for an OnDataResponse
 * callback. connect invokes the request, then passes the Response to a new HandleResponse, which
 * picks a path by the simple name of the callback's declared type: null body, String, Boolean,
 * Bitmap, or Gson-parsed JSON. Results and errors are delivered on Dispatchers.Main, and each
 * onError call goes through formatError, which passes in the request's requestId. An empty body
 * counts as success only when the expected type's name ends with Unit or Void.
 */
package com.daldario.cloud.core.utils.network

import android.graphics.Bitmap
import android.util.Log
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.data.BitmapDecoder
import com.daldario.cloud.core.utils.data.SizingBitmapDecoder
import com.daldario.cloud.core.utils.ifNotNull
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.security.AccessControlException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NRConnection {

    internal const val TAG = "NRConnection"

    @JvmStatic
    suspend fun <T> connect(request: HttpRequest, dataResponse: OnDataResponse<T>) {
        Log.v(TAG, "[${Thread.currentThread()}]: >>> execute request for ${request.logId()}")
        val response = request.connect.invoke()
        Log.v(TAG, "[${Thread.currentThread()}]: >>> got response for ${response.request.logId()}")
        HandleResponse(request, dataResponse).onResponse(response)
    }

    private fun formatError(error: NRError, request: HttpRequest): NRError {
        // The NRError returned from data, given the request's requestId, is what onError receives.
        return error.data(request.requestId)
    }

    private class HandleResponse<T>(val request: HttpRequest, private val dataResponse: OnDataResponse<T>) {

        /**
         * Being a var, the decoder can be swapped before onResponse runs; by default it is a
         * SizingBitmapDecoder.
         */
        var bitmapDecoder: BitmapDecoder = SizingBitmapDecoder()

        private suspend fun emptyResponse(dataType: String? = "", msg: String? = null) {
            // A dataType of "Unit" sends a Response with no data, while "Bitmap" becomes an
            // empty_response_error. A null dataType becomes "" through orEmpty and takes the error
            // path.
            if (dataType.orEmpty().endsWith("Unit") || dataType.orEmpty().endsWith("Void")) {
                dataResponse.onResponse(Response(request))
            } else {
                // When msg is null a default message is built, and a null dataType prints as
                // nothing.
                Log.e(TAG, "!!! ${msg ?: "failed to process ${dataType ?: ""} response "}for: ${request.url}")
                handleResponseWithError(
                    NRError("empty_response_error", "got $dataType empty content", request)
                )
            }
        }

        private suspend fun handleBitmapResponse(data: ByteArray) {
            val bitmap = try {
                Log.v(TAG, "[${Thread.currentThread()}]:>>> start decoding image: ${request.logId()}")
                // An OutOfMemoryError during decoding returns early after reporting. Any other
                // exception gives null, which is then reported as "failed to decode image".
                bitmapDecoder.decode(data)
            } catch (e: OutOfMemoryError) {
                // An OutOfMemoryError reports the error here and returns, so onError is called
                // only once for that request.
                emptyResponse(Bitmap::class.java.simpleName, "OutOfMemoryError: failed to decode image")
                return
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (bitmap == null) {
                emptyResponse(Bitmap::class.java.simpleName, "failed to decode image")
            } else {
                // Decoding runs in the caller's context; only the callback is switched to Main.
                withContext(Dispatchers.Main) {
                    Log.v(TAG, "$$$ bitmap loading completed: ${request.logId()}")
                    dataResponse.onResponse(Response(request, bitmap as T))
                }
            }
        }

        private suspend fun handleResponseWithError(error: NRError) {
            Log.e(TAG, "!!! response returned with error: $error")
            withContext(Dispatchers.Main) {
                Log.v(TAG, "[${Thread.currentThread().name}]: passing dataResponse.onError")
                dataResponse.onError(formatError(error, request))
            }
        }

        suspend fun onResponse(response: Response<out ByteArray>) {
            Log.d(TAG, "[${Thread.currentThread()}]: >>> onResponse: parsing response ${request.logId()}")
            // An error in the response wins and the body is never read. handleResponseWithError
            // returns Unit, which is not null, so the elvis branch does not also run.
            response.error?.let {
                handleResponseWithError(it)
            } ?: response.data.let { data ->
                dataResponse.type.let { type ->
                    val dataType = (type as? Class<*>)?.simpleName
                    when {
                        // handle null body first:
                        data == null -> emptyResponse(dataType)
                        // handle string body second:
                        dataType == String::class.java.simpleName -> {
                            if (data.isNotEmpty()) {
                                withContext(Dispatchers.Main) {
                                    Log.v(TAG, "$$$ String response loading completed: ${request.logId()}")
                                    // String(data) decodes the bytes as UTF-8.
                                    dataResponse.onResponse(Response(request, String(data) as T))
                                }
                            } else {
                                emptyResponse(dataType)
                            }
                        }
                        // Matches both "Boolean" and the primitive "boolean". It delivers true
                        // whatever the body holds, including an empty body.
                        dataType == Boolean::class.java.simpleName ||
                                dataType == Boolean::class.javaPrimitiveType!!.simpleName -> {
                            withContext(Dispatchers.Main) {
                                Log.v(TAG, "$$$ Boolean response loading completed: ${request.logId()}")
                                dataResponse.onResponse(Response(request, true as T))
                            }
                        }
                        // then bitmap:
                        dataType == Bitmap::class.java.simpleName -> {
                            if (data.isNotEmpty()) {
                                @Suppress("BlockingMethodInNonBlockingContext")
                                handleBitmapResponse(data)
                            } else {
                                emptyResponse(dataType)
                            }
                        }
                        // at last parse all the other object types:
                        else -> {
                            if (data.isNotEmpty()) {
                                // parse response json into object:
                                val error = try {
                                    // The callback's typeAdapter is registered for exactly this
                                    // type, and only when it is not null. Without one, Gson uses
                                    // its default mapping.
                                    GsonBuilder().apply { dataResponse.typeAdapter.ifNotNull { this.registerTypeAdapter(type, dataResponse.typeAdapter) } }
                                        .create().fromJson<Any>(String(data), type).let { parsedObj ->
                                            withContext(Dispatchers.Main) {
                                                Log.v(TAG, "$$$ $type loading completed: ${request.logId()}")
                                                dataResponse.onResponse(Response(request, parsedObj as T))
                                            }
                                        }
                                    // A null error means the object was parsed and delivered.
                                    null
                                } catch (e: JsonParseException) {
                                    // try to parse the body as an error object:
                                    try {
                                        // A body that is not valid for the expected type is parsed
                                        // again as an NRError. If that also fails, a general_error
                                        // wraps the first exception's message.
                                        Gson().fromJson(String(data), NRError::class.java)
                                    } catch (ignored: Exception) {
                                        NRError("general_error", e.message, e)
                                    }
                                } catch (e: AccessControlException) {
                                    // An AccessControlException is turned into an
                                    // access_control_error carrying only its message.
                                    NRError("access_control_error", e.message)
                                }
                                // Only a non-null error reaches onError. On success nothing more
                                // happens.
                                error?.let {
                                    // handler errors
                                    handleResponseWithError(it)
                                }
                            } else {
                                emptyResponse(dataType)
                            }
                        }
                    }
                }
            }
        }
    }
}
