package com.daldario.cloud.ui.views.adapters

import android.graphics.drawable.Drawable

import com.daldario.cloud.ui.structure.configuration.StyleConfig

/**
 * The "read more" control of a shortened bubble.
 */
interface ReadmoreAdapter {
    fun alignReadmore(alignment: Int)

    fun setReadmoreBackground(background: Drawable?)

    fun setReadmoreDrawable(leftDrawable: Drawable?, topDrawable: Drawable?, rightDrawable: Drawable?, bottomDrawable: Drawable?)

    fun setReadmoreDrawablePadding(padding: Int)

    /** Shows only the drawable, without the label. */
    fun setReadmoreImageOnly()

    fun setReadmoreMargin(left: Int, top: Int, right: Int, bottom: Int)

    fun setReadmoreStyle(styleConfig: StyleConfig)
}
