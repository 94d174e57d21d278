/*
 * Configures the chat date separator: whether it is shown, how dates are formatted, and which
 * layout is inflated for it. The enabled default comes from the feature defaults. Formatting uses
 * FriendlyDatestampFormatFactory, not the interface's Default.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.adapter.FriendlyDatestampFormatFactory

/**
 * UI configuration provider of chat datestamp configuration
 *
 * @constructor
 *
 * @param context to access resources
 */
class DatestampUIProvider(context: Context) : UIProvider<DatestampUIProvider.DatestampFactory, Unit, Unit>() {
    var uiConfig = DatestampConfig(
        enabled = UiConfigurations.FeaturesDefaults.isEnabled("DatestampDisplay"),
        FriendlyDatestampFormatFactory(context)
    )
    override var overrideFactory: DatestampFactory = DatestampFactory.Defaults()

    interface DatestampFactory: UIInfoFactory {

        // Inflates with attachToRoot false, so the parent only supplies layout params and the
        // caller adds the view. Overriding info() alone changes the inflated layout.
        fun create(context: Context,parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(info().layoutRes, parent, false)
        }

        override fun info(): ViewInfo {
            return ViewInfo(R.layout.chat_header_view, R.id.date_separator)
        }

        class Defaults : DatestampFactory
    }
}
