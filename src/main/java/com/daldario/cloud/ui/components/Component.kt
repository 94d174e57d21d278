/*
 * Places chat components. addView does nothing for a null adapter, lets a ChatLinearLayout
 * register the component itself, and otherwise adds the component's view if it has one. forAll
 * runs an action on each map value.
 */
package com.daldario.cloud.ui.components

import android.view.ViewGroup
import com.daldario.cloud.ui.views.ChatLinearLayout

fun ViewGroup.addView(adapter: ChatComponent<*>?) {
    adapter?.let {
        (this as? ChatLinearLayout)?.let {
            it.addCmpView(adapter)
        } ?: run {
            adapter.view?.let {
                addView(it)
            }
        }
    }
}

fun Map<String, ChatComponent<*>>.forAll(action: (ChatComponent<*>) -> Unit) {
    forEach { entry ->
        action.invoke(entry.value)
    }
}
