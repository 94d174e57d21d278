/*
 * Lists input field states, each tied to IME options; Idle also sets the flag that removes the
 * Enter action. Because inputHint and autocompleteEnabled are mutable fields of enum constants,
 * update changes them for every holder of that constant.
 */
package com.daldario.cloud.ui.components

import android.view.inputmethod.EditorInfo

enum class InputCmpState(
    val imeOptions: Int,
    var inputHint: String? = null,
    var autocompleteEnabled: Boolean = false
) {
    None(EditorInfo.IME_ACTION_NONE),
    Send(EditorInfo.IME_ACTION_SEND),
    Idle(EditorInfo.IME_ACTION_NONE or EditorInfo.IME_FLAG_NO_ENTER_ACTION);

    fun update(inputHint: String?, autocompleteEnabled: Boolean) {
        this.inputHint = inputHint
        this.autocompleteEnabled = autocompleteEnabled
    }

    companion object {
        fun isPassiveState(state: InputCmpState) = state == None || state == Idle || state == Send
        fun getPassiveState(state: InputCmpState) = state
    }
}
