/*
 * Holds a chat state string and its data. Every state assignment is logged, but stateChanged fires
 * only when the new value differs from the old one.
 */
package com.daldario.cloud.integration.core

import android.util.Log
import kotlin.properties.Delegates

class StateData(state: String, var data: Any? = null) {

    var stateChanged: ((String, String) -> Unit)? = null

    var state: String by Delegates.observable(state) { _, old, new ->
        Log.i("ChatState", ">>> Chat state changing from $old to $new")
        if (old != new) {
            stateChanged?.invoke(old, new)
        }
    }
}
