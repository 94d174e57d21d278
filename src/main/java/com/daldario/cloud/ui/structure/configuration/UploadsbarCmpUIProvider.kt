/*
 * Creates and styles the uploads bar. The factory builds the adapter, an UploadsStrip by default,
 * and configure applies the base look from init, followed by any assigned configuration.
 */
package com.daldario.cloud.ui.structure.configuration

import kotlin.Unit
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.views.UploadsCmpAdapter
import com.daldario.cloud.ui.views.UploadsStrip

class UploadsbarCmpUIProvider(context: Context) : UIProvider<UploadsbarCmpUIProvider.UploadFactory, UploadsCmpAdapter, Unit>() {

    override var overrideFactory: UploadFactory = UploadFactory.Default()

    init {
        baseConfig = { adapter ->
            context.run {
                // apply changes the adapter in place. This matters because configure ignores the
                // returned value and keeps the original adapter.
                adapter.apply {
                    setBackground(ColorDrawable(ContextCompat.getColor(context, R.color.system_message_back)))
                    setTextStyle(StyleConfig(size = 12, color = ContextCompat.getColor(context, R.color.colorTextLight)))
                    setPadding(12, 0, 12, 0)
                    gravity(Gravity.CENTER)
                    layoutGravity(Gravity.BOTTOM)
                    positionInChat = 3
                    showNotifications = false
                }
                adapter
            }
        }
    }

    interface UploadFactory {
        /**
         * An implementation that does not override create falls back to Default. Default overrides
         * create itself, so the call does not recurse.
         */
        fun create(context: Context): UploadsCmpAdapter = Default().create(context)
        class Default : UploadFactory {
            override fun create(context: Context): UploadsCmpAdapter = UploadsStrip(context)
        }
    }

    fun create(context: Context): UploadsCmpAdapter = configure(overrideFactory.create(context))
}
