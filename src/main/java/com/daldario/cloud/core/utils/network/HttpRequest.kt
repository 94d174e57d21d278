/*
 * Describes one HTTP call and performs it: connect applies the method, timeouts and headers to a
 * lazily opened connection, sends the body through the overridable write, then reads the reply and
 * wraps the bytes or an NRError in a Response. A process-wide overrideConnect hook can supply the
 * Response instead. Every failure caught here, including running out of memory, ends as an error
 * Response rather than a throw.
 */
package com.daldario.cloud.core.utils.network

import android.util.Log
import com.daldario.cloud.core.utils.ErrorException
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.getError
import com.daldario.cloud.core.utils.toNRError
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Represents HTTP Request to make. For file uploads the inheritance class should be used [MultipartRequest]
 */
@Instrumented
open class HttpRequest @JvmOverloads constructor(requestId: String? = null,
                       url: String,
                       /**
                        * Simple key-value headers collection of the request
                        */
                       var headers: Map<String, String>? = mutableMapOf(),
                       /**
                        * @see Request.isCacheable
                        */
                       isCacheable: Boolean = false
) : Request(requestId, url, isCacheable){

    companion object {
        /**
         * An implementation should return null when it should not override connect
         * or Response<ByteArray> to override connect response programmatically
         */
        var overrideConnect: ((HttpRequest) -> Response<ByteArray>?)? = null
        /**
         * Copied into timeout when each request is created, so changing it affects only requests
         * built afterwards.
         */
        var defaultTimeout: Long = 30000L
    }

    /**
     * Request method
     */
    var method: String = "GET"

    var timeout: Long = defaultTimeout

    @Throws(IOException::class)
    open fun HttpURLConnection.write(content: ByteArray?) {
        // A null body sends nothing and leaves doOutput off.
        content ?: return

        setRequestProperty("Content-Length", content.size.toString())
        doOutput = true

        content.write(outputStream)
    }

    /**
     * Data to send with the request
     */
    var body: ByteArray? = null

    open var connection: HttpURLConnection? = null
        @Throws(IOException::class)
        get() {
            if (field == null) {
                // Opened on first access and kept, so every later read of connection on this
                // request returns the same object.
                field = URLConnectionInstrumentation.openConnection(URL(url).openConnection()) as HttpURLConnection

            }
            return field
        }

    open var connect: () -> Response<ByteArray> = {
        Companion.overrideConnect?.let {
            it.invoke(this)
        } ?: run {
            var e: NRError? = null
            try {
                var result: ByteArray? = null
                with(connection) {
                    if (this != null) {
                        connectTimeout = timeout.toInt()
                        readTimeout = timeout.toInt()
                        requestMethod = method

                        headers?.forEach {
                            setRequestProperty(it.key, it.value)
                        }
                        // write is an open member extension, so a subclass such as
                        // MultipartRequest replaces how the body is sent here.
                        write(body)
                        e = getError()
                    }
                    // The body is read only when no error was found; read checks again and throws
                    // ErrorException, which is handled below.
                    result = if (e == null) this?.read() else null
                }
                e?.run {
                    Log.e("connect", "[${Thread.currentThread()}]: got error on request: $e, body = $body")
                }
                Response(this, result, e)
            } catch (ee: ErrorException) {
                Log.e("connect", "failed on request: $url, error: ${ee.error}")
                Response(this, null, ee.error)
            } catch (ee: Exception) {
                val err = ee.toNRError()
                Log.e("connect", "failed on request: $url, error: $err")
                Response(this, null, err)
            } catch (oom: OutOfMemoryError) {
                val err = oom.toNRError()
                Log.e("connect", "failed on request: $url, error: $err")
                Response(this, null, err)
            }
        }
    }

    override fun toString(): String{
        return "url:${url}, bodySize:${body?.size ?: 0}"
    }
}
