package com.daldario.cloud.ui.structure.handlers

import P5.t_2

import androidx.lifecycle.ViewModel

interface ViewModelSupplier {

    /**
     * t_2 is used as it stands here.
     */
    val viewModelProvider: t_2

    /**
     * Returns a view model of the requested class.
     */
    fun <T: ViewModel> getViewModel(viewModelType: Class<T>): T
}
