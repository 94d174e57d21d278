/*
 * Tints a drawable in place with PorterDuff SRC_IN, which paints the color over its shape and
 * keeps its alpha. A null color removes the filter, and the same drawable is returned for
 * chaining.
 */
package com.daldario.cloud.ui.utils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import com.daldario.cloud.core.utils.getColorResource

fun Drawable.applyTint(context: Context, colorResource: Int): Drawable {
    return applyTint(getColorResource(context, colorResource))
}

fun Drawable.applyTint(color: Int?): Drawable {
    colorFilter = if (color != null) PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) else null
    return this
}
