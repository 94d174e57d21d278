/*
 * Shared connection helpers: a Uri.Builder shortcut to an HttpRequest, a trust manager that fails
 * every check, reading a whole response body into memory, and writing a byte array to a stream.
 */
package com.daldario.cloud.core.utils.network

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import com.daldario.cloud.core.utils.ErrorException
import com.daldario.cloud.core.utils.getError
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.CancellationException
import javax.net.ssl.X509TrustManager

fun Uri.Builder.prepareHttpRequest(headers: MutableMap<String, String>?): HttpRequest {
    // The result uses the HttpRequest defaults: GET, no request id and not cacheable.
    return HttpRequest(url = build().toString(), headers = headers);
}

/**
 * Trust manager that rejects every certificate it is asked to check.
 */
val trustNoneManager: X509TrustManager by lazy {
    // Built once on first use; every check throws CertificateException and no issuers are
    // accepted, so any TLS handshake that uses it fails.
    object : X509TrustManager {
        @SuppressLint("TrustAllX509TrustManager")
        override fun checkClientTrusted(certs: Array<X509Certificate>, authType: String) {
            throw CertificateException("trustNoneManager in use")
        }

        @SuppressLint("TrustAllX509TrustManager")
        override fun checkServerTrusted(certs: Array<X509Certificate>, authType: String) {
            throw CertificateException("trustNoneManager in use")
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }
}

@Throws(IOException::class, OutOfMemoryError::class, CancellationException::class, ErrorException::class)
fun HttpURLConnection.read(): ByteArray {
    // A reported connection error is thrown as ErrorException before the input stream is touched.
    getError()?.run {
        Log.e("connect", "Got connection error: $errorCode, $reason")
        throw ErrorException(error = this)
    }
    val input = inputStream

    var nRead: Int
    val data = ByteArray(1024)
    val buffer = ByteArrayOutputStream()

    // Copies 1024 bytes at a time until read returns -1, so the whole body is held in memory.
    while (input.read(data, 0, data.size).also { size -> nRead = size } != -1) {
        buffer.write(data, 0, nRead)
    }

    buffer.flush()
    input.close()

    Log.v("connect","passing response to output for: $url")

    return buffer.toByteArray()
}

@Throws(IOException::class)
fun ByteArray.write(outputStream: OutputStream) {
    with(outputStream) {
        write(this@write)
        // The stream is flushed but not closed here.
        flush()
    }
}
