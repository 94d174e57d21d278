package com.daldario.cloud.ui.views.autocomplete

import com.daldario.cloud.core.model.ErrorListener
import com.daldario.cloud.integration.bot.models.InputMethod

/**
 * InputViewListener receives input events and changes in input methods.
 * @see ErrorListener
 */

interface InputViewListener : ErrorListener {
    /**
     * invoked when input is started
     * @param method receives actual input method value
     */
    fun inputStarted(method: InputMethod) {}

    /**
     * invoked when input source state is changed
     * @param method receives new input method value
     */
    fun inputSourceChanged(method: InputMethod) {}

    /**
     * invoked when input is ended
     */
    fun inputEnded() {}

    /**
     * invoked when sending is triggered
     * @param text received text being sent
     */
    fun sendTriggered(text: String) {}

    /**
     * invoked when upload is triggered
     */
    fun uploadTriggered(){}
}
