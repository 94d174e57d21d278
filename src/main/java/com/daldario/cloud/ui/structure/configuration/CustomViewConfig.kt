/*
 * Holds a view's background and text style. The copy constructor and clone() build a new drawable
 * and a new StyleConfig rather than reusing the source's objects.
 */
package com.daldario.cloud.ui.structure.configuration

import android.graphics.drawable.Drawable

import com.daldario.cloud.ui.views.adapters.BasicUIAdapter

/**
 * UI Configuration provider of custom View
 */
class CustomViewConfig : BasicUIAdapter,Cloneable {
    var styleConfig: StyleConfig? = null
    override var uiBackground: Drawable? = null

    constructor()

    constructor(customViewConfig: CustomViewConfig) : this() {
        // A source background without constant state yields a null background. The colour filter
        // is copied separately onto the new drawable.
        this.uiBackground = customViewConfig.uiBackground?.constantState?.newDrawable()?.also {
            it.colorFilter = customViewConfig.uiBackground?.colorFilter
        }
        this.styleConfig =
            customViewConfig.styleConfig?.let { StyleConfig(it.size,it.color,it.font) }
    }
    public override fun clone(): Any = CustomViewConfig(this@CustomViewConfig)
}
