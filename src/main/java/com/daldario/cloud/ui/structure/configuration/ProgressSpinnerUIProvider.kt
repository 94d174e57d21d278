/*
 * Creates progress spinner views. The interface's default create builds a plain
 * ProgressSpinnerView. The provider's own factory calls that default and assigns
 * progressSpinnerConfig as the view's uiConfig.
 */
package com.daldario.cloud.ui.structure.configuration

import kotlin.Unit

import android.content.Context

import com.daldario.cloud.ui.views.ProgressSpinnerView
import com.daldario.cloud.ui.views.ProgressSpinnerViewProvider

class ProgressSpinnerUIProvider :
    UIProvider<ProgressSpinnerUIProvider.ProgressSpinnerUIProviderFactory, Unit, Unit>() {
    interface ProgressSpinnerUIProviderFactory {
        fun create(context: Context): ProgressSpinnerViewProvider {
            return ProgressSpinnerView(context)
        }
    }

   val progressSpinnerConfig = ProgressSpinnerConfig()

    /**
     * A replacement factory must set uiConfig itself, because only this one attaches
     * progressSpinnerConfig.
     */
    override var overrideFactory: ProgressSpinnerUIProviderFactory =
        object : ProgressSpinnerUIProviderFactory {
            override fun create(context: Context): ProgressSpinnerViewProvider =
                super.create(context).also {
                    it.uiConfig = progressSpinnerConfig
                }
        }
}
