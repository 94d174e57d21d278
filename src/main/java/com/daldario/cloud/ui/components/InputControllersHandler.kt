/*
 * Sets the contract for chat input send controls: applying an InputCmpState (optionally forced), a
 * state-change callback returning an optional state, UI config, and a send click listener.
 */
package com.daldario.cloud.ui.components

import android.view.View

interface InputControllersHandler : ChatComponent<Unit> {
    var onStateChange: ((InputCmpState) -> InputCmpState?)?

    var isViewEnabled: Boolean

    fun setUIConfig(config: SendUIConfig)

    fun applyState(icState: InputCmpState, forceState: Boolean = false)

    fun setSendClickListener(clickListener: View.OnClickListener?)
}
