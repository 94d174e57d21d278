package com.daldario.cloud.ui.views.adapters

import android.graphics.drawable.Drawable

/**
 * A piece of UI whose background can be set.
 */
interface BasicUIAdapter {
    var uiBackground: Drawable?
}
