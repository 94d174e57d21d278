/*
 * Produces suggestions for a phrase through a callback; the default answers immediately with an
 * empty list.
 */
package com.daldario.cloud.ui.structure.providers

interface AutocompleteSource {

    fun produce(phrase: String, onReady: (AutocompleteResults) -> Unit) {
        onReady.invoke(AutocompleteResults(phrase, emptyList(), null))
    }
}
