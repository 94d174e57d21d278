/*
 * Declares what a host offers for obtaining view models: an optional provider paired with an
 * optional lifecycle owner, and a lookup by class.
 */
package com.daldario.cloud.ui.structure.handlers

import kotlin.Pair

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

interface ViewModelSupplier {

    /**
     * Pair is used as it stands here.
     */
    val viewModelProvider: Pair<ViewModelProvider?, LifecycleOwner?>?

    fun <T: ViewModel> getViewModel(viewModelType: Class<T>): T
}
