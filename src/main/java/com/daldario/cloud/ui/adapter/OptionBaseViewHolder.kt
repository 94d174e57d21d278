/*
 * Base view holder for option rows that turns off long-press feedback and puts option icons in a
 * TextView's start drawable. Subclasses implement clear and call the protected clear helper to
 * reset text and compound drawables when a row is reused. applyOptionIcon downloads an icon when a
 * URL is given. It falls back to a generated default drawable when the download has no data or
 * when there is no URL.
 */
package com.daldario.cloud.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daldario.cloud.core.utils.data.DataManager
import com.daldario.cloud.core.utils.getPx
import com.daldario.cloud.core.utils.network.HttpRequest
import com.daldario.cloud.core.utils.network.Response
import com.daldario.cloud.ui.utils.clearCompoundDrawables

abstract class OptionBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        // The long-press handler goes on the first child when the item view is a group, and on the
        // view itself otherwise.
        clearLongPress((itemView as? ViewGroup)?.getChildAt(0) ?: itemView)
    }

    abstract fun clear()

    protected fun clear(textView: TextView?) {
        textView?.apply {
            text = ""
            clearCompoundDrawables()
        }
    }

    private fun clearLongPress(view: View?) {
        // Consuming the long click and clearing the pressed state keeps the row from showing a
        // held-press highlight.
        view?.setOnLongClickListener {
            view.isPressed = false
            return@setOnLongClickListener true
        }
    }

    private fun setOptionIcon(drawable: Drawable, container: TextView) {
        // Icons are drawn at a fixed 30 by 30 density-scaled size, and setCompoundDrawables draws
        // with the bounds already set, so they must be set first.
        drawable.setBounds(0, 0, getPx(30), getPx(30))
        container.setCompoundDrawables(drawable, null, null, null)
        itemView.requestLayout()
    }

    /**
     * Applies icon for option
     *
     * @param getDrawableFun  generator of the default channel drawable, or null
     * @param channelType     channel type
     * @param iconUrl         resource url or null if use default resource
     * @param container       to set drawable
     */
    protected fun applyOptionIcon(
        getDrawableFun: ((context: Context, channelType: Int) -> Drawable?)? = null,
        channelType: Int,
        iconUrl: String?,
        container: TextView
    ) {

        // The condition holds when iconUrl is null or when downloadImage returns null, and then
        // the default drawable is applied at once; otherwise the download callback chooses between
        // the image and the fallback.
        if (
            iconUrl?.let {
                DataManager.getInstance().downloadImage(HttpRequest(it, it, isCacheable = true)) { channelImage ->
                    if (channelImage?.data != null) {
                        val bitmap = channelImage.data!!
                        val dr = BitmapDrawable(itemView.resources, bitmap)
                        setOptionIcon(dr, container)
                    } else {
                        channelImage?.error?.let {
                            Log.e("Channeling", "image download error")
                        }
                        getDrawableFun?.apply {
                            getDrawableFun.invoke(itemView.context, channelType)?.let { drawable ->
                                setOptionIcon(drawable, container)
                            }
                        }
                    }
                }
            } == null
        ) {
            getDrawableFun?.invoke(itemView.context, channelType)?.let { drawable ->
                setOptionIcon(drawable, container)
            }
        }
    }
}
