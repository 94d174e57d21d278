/*
 * Typing event named "userTyping" that carries the input method and a status code.
 */
package com.daldario.cloud.ui.structure

import com.daldario.cloud.integration.bot.models.InputMethod
import com.daldario.cloud.integration.core.UserEvent

/**
 * The data flag is true for InputInProgress or SourceChanged and false for InputStopped or any
 * other value.
 */
open class UserInputEvent(
    val input: InputMethod = InputMethod.None,
    @InputStatus val status: Int
) : UserEvent("userTyping", data = status == InputInProgress || status == SourceChanged) {

    companion object {
        const val InputInProgress = 0
        const val InputStopped = 1
        const val SourceChanged = 2

        /**
         * Source-retained marker only, so nothing at runtime stops status from holding a value
         * outside the three constants.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class InputStatus
    }

    val source
        get() = input.toInputSource()
}
