package com.daldario.cloud.ui.views.autocomplete

import android.text.Spannable

import com.daldario.cloud.core.model.ErrorListener

/**
 * Told when the user picks a suggestion, and of autocomplete errors.
 */
interface AutocompleteListener : ErrorListener {
    fun onSelection(selected: Spannable)
}
