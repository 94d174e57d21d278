/*
 * Holds the status icons and icon sizing used by StatusView, and picks the drawable that matches
 * the current integer status.
 */
package com.daldario.cloud.ui.views

import android.graphics.drawable.Drawable
import android.view.ViewGroup

class StatusIconConfig {
    var iconOk: Drawable? = null
    var iconSent: Drawable? = null
    var iconPending: Drawable? = null
    var iconError: Drawable? = null
    var iconBroken: Drawable? = null
    var margin: Int = 0
    var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var status = 1

    /**
     * -3, -2, -1, 1 and 2 each select one icon, and any other status returns null. The default
     * status of 1 returns iconOk.
     */
    fun getIcon(): Drawable? {
        return when (status) {
            -3 -> {
                iconError
            }
            2 -> {
                iconSent
            }
            1 -> {
                iconOk
            }
            -1 -> {
                iconPending
            }
            -2 -> {
                iconBroken
            }
            else -> {
                null
            }
        }
    }
}
