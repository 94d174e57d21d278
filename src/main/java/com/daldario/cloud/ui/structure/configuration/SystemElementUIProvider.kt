package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.view.Gravity

import androidx.core.content.ContextCompat

import com.daldario.cloud.core.utils.getDp
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.viewholder.SystemMessageViewHolder
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.SystemMessageView

/**
 * Provides configuration options for styling the visual aspects of the system message component.
 *
 * This class allows developers to customize the appearance of the system message component
 * by configuring various aspects, such as the alignment and styling of messages.
 *
 * @param context The application context used for resource access.
 */
class SystemElementUIProvider(context: Context) :
    UIProvider<SystemElementUIProvider.SystemFactory, SystemMessageAdapter, Unit>() {

    /**
     * Provides configuration options for styling the visual aspects of the system message component.
     *
     * This configuration object allows developers to customize the appearance of the system message component
     * by configuring various aspects, such as the alignment and styling of messages.
     */
    val systemMessageConfig = SystemMessageConfig().apply {
        // mutate keeps later changes to this background from affecting other drawables loaded from
        // system_back.
        uiBackground = ContextCompat.getDrawable(context, R.drawable.system_back)?.mutate()
        // The dimension is read in pixels and converted back with getDp, so size holds a dp-based
        // value.
        styleConfig = StyleConfig(
            size = context.resources.getDimensionPixelSize(R.dimen.system_message_text_size).getDp(),
            color = ContextCompat.getColor(context, R.color.colorTextLight))
        alignment = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Provides configuration options for styling the visual aspects of the system message component.
     *
     * This configuration object allows developers to customize the appearance of the system message component
     * by configuring various aspects, such as the alignment and styling of messages.
     */
    val removableMessageConfig = SystemMessageConfig().apply {
        uiBackground = ContextCompat.getDrawable(context, R.drawable.system_back)?.mutate()
        styleConfig = StyleConfig(
            size = context.resources.getDimensionPixelSize(R.dimen.system_message_text_size).getDp(),
            color = ContextCompat.getColor(context, R.color.colorTextLight))
        alignment = Gravity.CENTER_HORIZONTAL
    }

    /**
     * The factory used to create the [SystemMessageAdapter] for displaying system messages.
     */
    override var overrideFactory: SystemFactory = SystemFactory.Defaults()

    /**
     * Defines an interface for creating customized views for system messages.
     *
     * Implementations of this interface allow customization of the system message view creation process.
     *
     * @see SystemMessageAdapter The adapter interface associated with the created system message views.
     */
    interface SystemFactory {

        /**
         * The default implementation of the [SystemFactory] interface.
         */
        class Defaults : SystemFactory

        /**
         * Creates and configures a system message view.
         *
         * This function is responsible for creating and configuring a system message view based on the provided style configuration.
         *
         * @param context The context used for resource access.
         * @param systemMessageConfig Custom [SystemMessageConfig] to apply to the system message view.
         *
         * @return A [SystemMessageAdapter] representing the system message view.
         */
        fun create(context: Context, systemMessageConfig: SystemMessageConfig): SystemMessageAdapter {
            //System message
            return SystemMessageView(context).apply { uiConfig = systemMessageConfig }
        }
    }

    /**
     * Called to get or create a view holder for displaying system elements within the chat UI.
     *
     * @param context The context used for resource access.
     * @param type The message type; type 8 uses [removableMessageConfig], any other type uses [systemMessageConfig].
     * @param controller The controller managing the UI element for the system message.
     *
     * @return The [ChatElementViewHolder] for displaying system messages.
     */
    internal fun internal_getSystemViewHolder(context: Context,
        type: Int = 4,
        controller: UIElementController
    ): ChatElementViewHolder  {
        // Each holder gets its own clone, so per-message changes never alter the provider's config
        // or other messages.
        return SystemMessageViewHolder(
            if (type == 8) overrideFactory.create(context, removableMessageConfig.clone() as SystemMessageConfig)
            else overrideFactory.create(context, systemMessageConfig.clone() as SystemMessageConfig),
            controller)
    }

}
