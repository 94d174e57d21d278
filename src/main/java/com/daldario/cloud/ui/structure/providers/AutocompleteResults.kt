/*
 * Wraps the suggestions for one query with an optional error, so callers can match each answer to
 * the phrase they asked about.
 */
package com.daldario.cloud.ui.structure.providers

import android.text.Spannable

import com.daldario.cloud.core.utils.DataStructure
import com.daldario.cloud.core.utils.NRError

class AutocompleteResults(
    val query: String,
    results: List<Spannable>,
    error: NRError? = null
): DataStructure<List<Spannable>>(data = results, error = error)
