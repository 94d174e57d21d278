/*
 * Contract for objects holding an optional view, updated from arbitrary data, with context taken
 * from that view.
 */
package com.daldario.cloud.core.utils

import android.content.Context
import android.view.View

/**
 * Interface for view holders.
 */
interface ViewHolder {

    val view: View?

    fun clear() {}

    val viewContext: Context? get() = view?.context

    fun update(data: Any?): Any?
}
