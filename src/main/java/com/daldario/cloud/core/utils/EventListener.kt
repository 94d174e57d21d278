package com.daldario.cloud.core.utils

/**
 * Every method has an empty default, so implementers override only what they need.
 */
interface EventListener {
    /**
     * Notify the listener of a specific event.
     * @param name [String]: The name of the event.
     * @param event [Event]: The event object.
     */

    fun handleEvent(name: String, event: Event) {}
}
