/*
 * Answers autocomplete requests by checking a phrase cache first and only then asking a wrapped
 * source, storing non-empty, error-free results for reuse. Callers get results through the onReady
 * callback. Cached and empty answers arrive synchronously, while fetched ones are posted on a
 * main-thread coroutine scope.
 */
package com.daldario.cloud.ui.structure.providers

import android.text.Spannable
import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AutocompleteProvider(
    private var storage: Storage = SuggestionsStorage(),
    private var source: AutocompleteSource? = null
): AutocompleteSource {

    internal var paused: Boolean = false
    val scope: CoroutineScope = MainScope()

    fun getSource(): AutocompleteSource? = source

    fun setSource(source: AutocompleteSource?) {
        this.source = source
    }

    fun clear() {
        storage.clear()
        source = null
    }

    override fun produce(
        phrase: String,
        onReady: (AutocompleteResults) -> Unit
    ) {
        Log.d("AutocompleteProvider", "got requests for autocomplete for $phrase")
        // While paused, the request is dropped and onReady is never called.
        if (paused) {
            return
        }
        if (phrase.isEmpty()) {
            onReady.invoke(AutocompleteResults(phrase, ArrayList(), null))
            return
        }
        storage.get(phrase)?.let { cached ->
            Log.d("AutocompleteProvider", "found [phrase: $phrase] in storage")
            onReady.invoke(AutocompleteResults(phrase, cached, null))
        } ?: run {
            Log.d("AutocompleteProvider", "[phrase: $phrase], not in storage, fetching from source")
            source?.produce(phrase) {
                // An error discards the data, so a failed fetch is never cached, though its result
                // still reaches the caller.
                val fetchedSuggestions: List<Spannable>? = if (it.error != null) null else it.data
                fetchedSuggestions?.takeIf { arr ->
                    arr.isNotEmpty()
                }?.let { numSuggestions ->
                    storage.store(phrase, numSuggestions)
                }
                scope.launch {
                    onReady.invoke(it)
                }
            } ?: run {
                // With no source set, the caller still gets an empty result.
                onReady.invoke(AutocompleteResults(phrase, ArrayList(), null))
            }
        }
    }

}
