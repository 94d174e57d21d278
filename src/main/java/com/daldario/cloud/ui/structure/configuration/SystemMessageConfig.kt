package com.daldario.cloud.ui.structure.configuration

import android.graphics.drawable.Drawable

import com.daldario.cloud.ui.views.adapters.BasicUIAdapter

class SystemMessageConfig: BasicUIAdapter, Cloneable {
    /**
     * Background drawable of the system message.
     */
    override var uiBackground: Drawable? = null

    /**
     * Specify whether the system content view should be selectable.
     */
    var adaptSelectableText = true

    /**
     * Style settings
     */
    var styleConfig: StyleConfig? = null

    /**
     * Align message to the allowed sides
     */
    var alignment: Int? = null

    /**
     * An empty config has no background, style or alignment, and selectable text stays enabled.
     */
    constructor()

    /**
     * @param[systemMessageConfig] Creates a SystemMessageConfig instance which is clone of the input [systemMessageConfig]
     */
    constructor(systemMessageConfig: SystemMessageConfig) : this() {
        systemMessageConfig.run {
            // newDrawable gives a separate instance from the same constant state; the colour
            // filter is copied by hand because it is not part of that state.
            this@SystemMessageConfig.uiBackground = uiBackground?.constantState?.newDrawable()?.also { it.colorFilter = uiBackground?.colorFilter }
            // A new StyleConfig is built so the copy's style can change independently, but the
            // Typeface object itself is shared.
            this@SystemMessageConfig.styleConfig = styleConfig?.let { StyleConfig(it.size, it.color, it.font) }
            this@SystemMessageConfig.alignment = systemMessageConfig.alignment
            this@SystemMessageConfig.adaptSelectableText = systemMessageConfig.adaptSelectableText
        }
    }

    /**
     * This uses the copy constructor, not Object.clone, so both the background and the style are
     * copied instead of shared.
     */
    public override fun clone(): Any = SystemMessageConfig(this)

}
