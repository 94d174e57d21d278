/*
 * Builds view holders for system messages shown as a centred block with a background. The provider
 * keeps one template config. Each view holder receives a clone of it, which overrideFactory turns
 * into a view. Replacing overrideFactory therefore changes the view type while keeping the
 * template's styling.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.view.Gravity

import androidx.core.content.ContextCompat

import com.daldario.cloud.core.utils.getDp
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.viewholder.DividedSystemMessageViewHolder
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.DividedSystemMessageView

/**
 * UI configuration provider of divided system message(with background)
 *
 * @constructor
 *
 * @param context to access resources
 */
class DividedSystemElementUIProvider(context: Context) : UIProvider<DividedSystemElementUIProvider.SystemFactory, SystemMessageAdapter, Unit>() {

    /**
     * Template: a mutated system background, text size from a pixel dimension passed through
     * getDp, a light text colour, and horizontal centring.
     */
    val systemMessageConfig: SystemMessageConfig = SystemMessageConfig().apply {
        uiBackground = ContextCompat.getDrawable(context, R.drawable.system_back)?. mutate()
        styleConfig = StyleConfig(
            getDp(context.resources.getDimensionPixelSize(R.dimen.system_message_text_size)),
            ContextCompat.getColor(context, R.color.colorTextLight)
        )
        alignment = Gravity.CENTER_HORIZONTAL
    }

    override var overrideFactory: SystemFactory = SystemFactory.Defaults()


    /**
     * Each call hands the factory a fresh clone, so a view that changes its config leaves the
     * template and other views unaffected.
     */
    internal fun internal_getSystemViewHolder(context: Context, uiController: UIElementController): ChatElementViewHolder {
        return DividedSystemMessageViewHolder(
            overrideFactory.create(context,systemMessageConfig.clone() as SystemMessageConfig), uiController
        )
    }

    interface SystemFactory {
        /**
         * The default builds a DividedSystemMessageView and assigns the given config. Overriding
         * create lets another SystemMessageAdapter be returned.
         */
        fun create(context: Context, systemMessageConfig: SystemMessageConfig): SystemMessageAdapter {
            return DividedSystemMessageView(context).apply { uiConfig = systemMessageConfig }
        }

        class Defaults : SystemFactory
    }

}
