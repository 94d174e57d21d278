package com.daldario.cloud.ui.views.autocomplete

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * UI configuration of an [AutocompleteView]: the input's configuration plus the view's margins and
 * padding (left, top, right, bottom) and its background while no suggestions are shown.
 */
open class AutocompleteViewUIConfig : CustomedAutocompleteUIConfig {
    var margin: IntArray = intArrayOf(0, 0, 0, 0)
    var padding: IntArray = intArrayOf(0, 0, 0, 0)
    var noPopupBackground: Drawable? = null

    constructor(context: Context) : super(context)

    /** Copies [uiConfig]; the arrays and drawables are shared. */
    constructor(uiConfig: AutocompleteViewUIConfig) : super(uiConfig) {
        margin = uiConfig.margin
        padding = uiConfig.padding
        noPopupBackground = uiConfig.noPopupBackground
    }
}
