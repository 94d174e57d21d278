package com.daldario.cloud.integration.utils

import java.io.FilterInputStream
import java.io.InputStream

/**
 * Reports the share of [contentLength] bytes read so far (0 to 1) to its listener; -1 when the
 * length is not known (contentLength < 0).
 */
class ProgressInputStream(stream: InputStream, private val contentLength: Int) : FilterInputStream(stream) {
    private var read = 0L
    private var listener: ((Float) -> Unit)? = null

    fun setListener(listener: (Float) -> Unit): ProgressInputStream = apply { this.listener = listener }

    override fun read(): Int = super.read().also { if (it >= 0) progress(1) }

    override fun read(b: ByteArray, off: Int, len: Int): Int = super.read(b, off, len).also { if (it > 0) progress(it) }

    private fun progress(count: Int) {
        read += count
        listener?.invoke(if (contentLength < 0) -1f else read.toFloat() / contentLength)
    }
}
