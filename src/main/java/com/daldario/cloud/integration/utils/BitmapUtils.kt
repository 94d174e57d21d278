/*
 * Encodes a bitmap as PNG bytes and then recycles the bitmap.
 */
package com.daldario.cloud.integration.utils

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

internal fun Bitmap.toByteArray(): ByteArray {
    val stream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, stream)
    val byteArray = stream.toByteArray()
    // Callers must not use the bitmap after this call.
    recycle()
    return byteArray
}
