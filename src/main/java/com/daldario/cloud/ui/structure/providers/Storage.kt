/*
 * Caches suggestion lists by phrase; the default methods store nothing and always miss, leaving
 * only isEmpty to implement.
 */
package com.daldario.cloud.ui.structure.providers

import android.text.Spannable

interface Storage {

    val isEmpty: Boolean

    fun clear() {}

    fun store(phrase: String, suggestions: List<Spannable>) {}

    fun get(phrase: String): List<Spannable>? {
        return null
    }
}
