/*
 * Pairs a layout resource with an optional inner view id and inflates that layout into a parent.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

open class ViewInfo(val layoutRes: Int, val innerActiveViewId: Int = View.NO_ID) {
    /**
     * When attachToRoot is true, LayoutInflater returns the parent instead of the inflated view.
     */
    fun inflate(context: Context, parent: ViewGroup, attachToRoot: Boolean = false): View = LayoutInflater.from(context).inflate(layoutRes, parent, attachToRoot)
}
