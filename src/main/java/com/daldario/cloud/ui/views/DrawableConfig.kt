/*
 * Mutable holder for a drawable, its location (default 0) and optional compound padding.
 */
package com.daldario.cloud.ui.views

import android.graphics.drawable.Drawable

class DrawableConfig(
    var drawable: Drawable? = null,
) {

    var drawableLocation: Int? = 0

    var compoundDrawablesPadding: Int? = null
}
