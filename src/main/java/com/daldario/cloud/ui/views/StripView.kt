/*
 * Backs a strip component with a subclass-supplied container: view returns it and each visual
 * setter forwards to it. Margin and gravity changes apply only while its layout params are
 * FrameLayout.LayoutParams, and pause and clear only log under TAG.
 */
package com.daldario.cloud.ui.views

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.daldario.cloud.core.utils.px
import com.daldario.cloud.core.utils.visibility

abstract class StripView<Container: ViewGroup, DATA> : PortableCmpAdapter<DATA> {
    /**
     * Subclasses must assign this before view or any setter is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected open lateinit var stripContainer: Container
    /**
     * setListener only stores the callback here; no method in this class calls it.
     */
    var eventListener: ((Any?, Any?) -> Unit)? = null

    override val view: View
        get() = stripContainer

    override fun enable(enable: Boolean) {
        stripContainer.visibility(enable)
    }

    override fun setBackground(background: Drawable?) {
        stripContainer.background = background
    }

    override fun setListener(listener: ((Any?, Any?) -> Unit)?) {
        eventListener = listener
    }

    override fun pause() {
        Log.i(TAG, "activating pause")
    }

    override fun clear() {
        Log.i(TAG, "activating clear")
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        stripContainer.setPadding(left.px, top.px, right.px, bottom.px)
    }

    override fun setMargin(left: Int, top: Int, right: Int, bottom: Int) {
        // The as? cast yields null for missing params or for any other params type, so the margins
        // are then left unchanged.
        val params : ViewGroup.MarginLayoutParams? = stripContainer.layoutParams as? FrameLayout.LayoutParams
        params?.apply {
            this.rightMargin = right.px
            this.bottomMargin = bottom.px
            this.leftMargin = left.px
            this.topMargin = top.px
        }
    }

    override fun layoutGravity(gravity: Int) {
        val params : ViewGroup.LayoutParams? = stripContainer.layoutParams

        when (params) {
            is FrameLayout.LayoutParams -> {
                params.gravity = gravity
            }
        }
    }

    companion object {
        const val TAG = "StripView"
    }
}
