/*
 * Builds the queue component view and passes it through the provider's configuration. By default
 * the factory makes a QueueViewImp. The baseConfig set at construction gives the view a
 * system-message background, 12-size light text, 12/5 padding and a top position. create() hands
 * the factory's view to configure, whose result may be null.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.graphics.drawable.ColorDrawable

import androidx.core.content.ContextCompat

import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.views.QueueCmpAdapter
import com.daldario.cloud.ui.views.QueueViewImp

class QueueCmpUIProvider(context: Context) : UIProvider<QueueCmpUIProvider.QueueFactory, QueueCmpAdapter, Unit>() {
    override var overrideFactory: QueueFactory = QueueFactory.Default()

    init {
        baseConfig = {
            it.setBackground(ColorDrawable(ContextCompat.getColor(context, R.color.system_message_back)))
            it.setTextStyle(StyleConfig(12, ContextCompat.getColor(context, R.color.colorTextLight), null))
            it.setPadding(12, 5, 12, 5)
            it.locateOnTop()
            it
        }
    }

    interface QueueFactory {
        /**
         * A factory that does not override create delegates to a new Default, so it still gets a
         * QueueViewImp.
         */
        fun create(context: Context): QueueCmpAdapter = Default().create(context)
        class Default : QueueFactory {
            override fun create(context: Context): QueueCmpAdapter {
                return QueueViewImp(context)
            }
        }
    }

    fun create(context: Context): QueueCmpAdapter? {
        return configure(overrideFactory.create(context))
    }
}
