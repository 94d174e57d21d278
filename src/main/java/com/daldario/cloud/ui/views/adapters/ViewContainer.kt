package com.daldario.cloud.ui.views.adapters

import android.view.View

/**
 * Gives the view that shows it.
 */
interface ViewContainer {
    val view: View
}
