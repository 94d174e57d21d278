package com.daldario.cloud.core.utils.data

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import android.util.Log
import com.daldario.cloud.core.utils.getPx
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SizingBitmapDecoder: BitmapDecoder
{
    /**
     * Doubles the sample size until both sampled dimensions are below the requested ones.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        // Example: a 2000x1000 image with a 700x1400 limit goes to 2 (1000 wide, still too big),
        // then 4 (500x250), and stops at 4.
        if (height >= reqHeight || width >= reqWidth) {

            // Runs at least once, so any image at or above either limit is sampled by at least 2.
            do {
                inSampleSize *= 2
            } while ((height / inSampleSize) >= reqHeight || (width / inSampleSize) >= reqWidth)
        }

        return inSampleSize
    }

    /**
     * Decodes the bitmap, sampled down by a power of 2 so that it fits within 70% of the
     * screen size.
     */
    override fun decode( bitmapData: ByteArray): Bitmap?
    {
        // Get the dimensions of the bitmap
        val options = BitmapFactory.Options()
        // The first decode only fills outWidth and outHeight; it allocates no pixels.
        options.inJustDecodeBounds = true

        val displayDensity: Int = Resources.getSystem().displayMetrics.run {densityDpi}

        options.inScreenDensity = displayDensity
        // Setting the target density equal to the screen density makes the decoder scale from the
        // default density to the device density.
        options.inTargetDensity = options.inScreenDensity

        options.inDensity = DisplayMetrics.DENSITY_DEFAULT

        BitmapFactoryInstrumentation.decodeByteArray(bitmapData, 0, bitmapData.size, options)

        val px = Resources.getSystem().displayMetrics.run {

            (widthPixels * 0.7).toInt() to (heightPixels * 0.7).toInt()
        }

        val maxW: Int = px.first
        val maxH: Int = px.second

        // A value of -1 means the bounds could not be read, so it is left as is rather than
        // converted.
        if (options.outWidth > -1) options.outWidth = getPx( options.outWidth)
        if (options.outHeight > -1) options.outHeight = getPx( options.outHeight)

        Log.v("dpi","BitmapDecoder:decode: outWidth to outHeight = ${options.run { outWidth to outHeight }}, maxW to maxH = ${maxW to maxH}")

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(
            options,
            maxW,
            maxH)

        Log.d("dpi","BitmapDecoder:decode: inSampleSize = ${options.inSampleSize}")

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false

        // The second decode uses the same options with the computed inSampleSize and now returns
        // real pixels.
        return BitmapFactoryInstrumentation.decodeByteArray(bitmapData, 0, bitmapData.size, options)
    }
}
