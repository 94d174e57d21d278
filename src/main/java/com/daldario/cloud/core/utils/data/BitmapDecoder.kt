/*
 * Takes the raw bytes and leaves the decoding method to each implementation.
 */
package com.daldario.cloud.core.utils.data

import android.graphics.Bitmap

/**
 * Decodes downloaded image bytes; null when they can't be decoded.
 */
interface BitmapDecoder {
    fun decode(bitmapData: ByteArray): Bitmap?
}
