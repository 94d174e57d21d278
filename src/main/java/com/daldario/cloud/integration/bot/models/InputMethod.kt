/*
 * Bit-coded input technique. Adding a typed input to an earlier non-None method keeps the earlier
 * bits.
 */
package com.daldario.cloud.integration.bot.models

/**
 * Provides a way to encode the input techniques and post them in the tracking events.
 *
 * Values can be combined with [plus].
 */
@JvmInline
value class InputMethod(val type: Int) {
    /**
     * Example: Autocomplete(51) + ManuallyTyped(33) gives 51 or 33 = 51, so autocomplete is kept;
     * None + ManuallyTyped gives 33; any other right-hand method replaces the left.
     */
    operator fun plus(updatedMethod: InputMethod): InputMethod {
        val newType = when {
            !this.sameAs(None) && updatedMethod.sameAs(ManuallyTyped) -> updatedMethod.type or type
            else -> updatedMethod.type
        }
        return InputMethod(newType)
    }

    /**
     * Only an exact Autocomplete value has a name; combined or other values give "".
     */
    val name
        get() = when (type) {
            Autocomplete.type -> NAME_AUTOCOMPLETE
            else -> ""
        }

    fun sameAs(other: InputMethod?) = other != null && this.type == other.type

    fun toInputSource() = when (type) {
        None.type,
        ManuallyTyped.type -> ""
        Autocomplete.type -> NAME_AUTOCOMPLETE
        else -> ""
    }

    /**
     * Any value other than Autocomplete, including None, is reported as "typed message".
     */
    val trackingForm
        get()  = when (type) {
            ManuallyTyped.type -> "typed message"
            Autocomplete.type -> "auto-complete"
            else -> "typed message"
        }
    companion object {
        private const val NAME_AUTOCOMPLETE = "BotAutoComplete"
        val None = InputMethod(0)
        val ManuallyTyped = InputMethod(33)
        val Autocomplete = InputMethod(51)
    }
}
