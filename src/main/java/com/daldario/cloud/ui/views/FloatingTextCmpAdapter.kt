/*
 * Adapter interface whose drawable, positioning and text-style hooks default to no-ops. The
 * Drawable overload wraps its arguments in a DrawableConfig and forwards them, so implementers
 * only need to override the config overload.
 */
package com.daldario.cloud.ui.views

import android.graphics.drawable.Drawable
import com.daldario.cloud.core.utils.getDp
import com.daldario.cloud.ui.structure.configuration.StyleConfig

interface FloatingTextCmpAdapter<DATA> : PortableCmpAdapter<DATA> {

    fun setDrawable(
        drawableConfig: DrawableConfig,
    ) {
        // do nothing by default
    }

    fun setDrawable(
        drawable: Drawable?,
        compoundDrawablePadding: Int = getDp(5),
    ) {
        setDrawable(
            DrawableConfig(drawable).apply {
                this.compoundDrawablesPadding = compoundDrawablePadding
            },
        )
    }

    fun locateOnTop() { }

    fun setTextStyle(styleConfig: StyleConfig) {
        // do nothing by default
    }

    /**
     * Overrides nothing, so it keeps every default of this interface.
     */
    class Defaults<DATA> : FloatingTextCmpAdapter<DATA>
}
