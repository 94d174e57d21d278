/*
 * Keeps suggestions in a concurrent map keyed by exact phrase, so AutocompleteProvider can reuse
 * earlier answers.
 */
package com.daldario.cloud.ui.structure.providers

import android.text.Spannable

import java.util.concurrent.ConcurrentHashMap

internal class SuggestionsStorage: Storage {

    @SuppressWarnings("FieldMayBeFinal")
    private val map: ConcurrentHashMap<String, List<Spannable>> = ConcurrentHashMap()
    /**
     * Lock shared by clear and get; store and isEmpty rely on the map's own thread safety.
     */
    private val syncAid = Any()

    override val isEmpty: Boolean
        get() = map.size == 0

    override fun clear() {
        synchronized(syncAid) {
            map.clear()
        }
    }

    override fun store(phrase: String, suggestions: List<Spannable>) {
        map[phrase] = suggestions
    }

    override fun get(phrase: String): List<Spannable>? {
        return synchronized(syncAid) {
            map[phrase]
        }
    }
}
