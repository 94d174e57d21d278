/*
 * Styles one chat bar element, with a drawable config that is always present and a text style and
 * gravity that stay null until set.
 */
package com.daldario.cloud.ui.components

import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.views.DrawableConfig

class ChatbarUnitConfig {
    var drawableConfig = DrawableConfig()
    var textStyle: StyleConfig? = null
    var gravity: Int? = null
}
