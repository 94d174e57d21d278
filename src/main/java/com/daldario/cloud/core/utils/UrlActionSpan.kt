/*
 * A URL span whose click calls the assigned callback with its URL, falling back to URLSpan's
 * default handling when none is set.
 */
package com.daldario.cloud.core.utils

import android.text.style.URLSpan
import android.view.View

internal class UrlActionSpan(url: String) : URLSpan(url), URLActionListener {
    override var onURLClicked: ((String) -> Unit)? = null

    override fun onClick(widget: View) {
        onURLClicked?.invoke(url) ?: kotlin.run {
            super.onClick(widget)
        }
    }
}
