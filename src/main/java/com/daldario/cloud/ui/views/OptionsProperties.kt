/*
 * Holds typed option settings that read and write entries of the given map under each property's
 * name, so the map and the object always share one state.
 */
package com.daldario.cloud.ui.views

import android.graphics.Typeface
import android.graphics.drawable.Drawable

open class OptionsProperties(map: MutableMap<String, Any?>) {

    var optionsHorizontalAlignment: Int? by map

    var optionsVerticalAlignment: Int? by map

    var optionsTextSize: Float? by map

    var optionsFont: Typeface? by map

    var optionsTextColor: Int? by map

    var optionsBackground: Drawable? by map

    var optionsLineCount: Int? by map

    var optionsPadding: IntArray? by map

    var optionsListener: OptionActionListener? by map

    /**
     * The constructor changes the caller's map. Afterwards all nine keys are present, possibly
     * null, so delegated getters will not fail on a missing key. Casts do not convert: an Int 14
     * stored under "optionsTextSize" becomes null, not 14f.
     */
    init {
        // Rewrites every key so that values of an unexpected type become null
        optionsHorizontalAlignment = map["optionsHorizontalAlignment"] as? Int
        optionsVerticalAlignment = map["optionsVerticalAlignment"] as? Int
        optionsTextSize = map["optionsTextSize"] as? Float
        optionsFont = map["optionsFont"] as? Typeface
        optionsTextColor = map["optionsTextColor"] as? Int
        optionsBackground = map["optionsBackground"] as? Drawable
        optionsLineCount = map["optionsLineCount"] as? Int
        optionsPadding = map["optionsPadding"] as? IntArray
        optionsListener = map["optionsListener"] as? OptionActionListener
    }
}
