package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.daldario.cloud.core.utils.getDrawableResource
import com.daldario.cloud.core.utils.getPx
import com.daldario.cloud.integration.bot.models.QuickOption
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.viewholder.QuickReplyViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.chatelement.ChatElementOptionsAdapter
import com.daldario.cloud.ui.views.chatelement.ChatElementOptionsView

/**
 * A class representing a factory for creating UI components of the QuickReply interface.
 *
 * @constructor Creates a QuickReplyUIProvider instance.
 */
class QuickReplyUIProvider : UIProvider<QuickReplyUIProvider.QuickReplyFactory, ChatElementOptionsAdapter, List<QuickOption>>() {

    /*   custom configs  */
    var startMargin = getPx(1)
    var optionsMargin = getPx(5)
    var optionsStyleConfig = StyleConfig.empty()

    override var overrideFactory: QuickReplyFactory = QuickReplyFactory.Defaults()

    /**
     * An interface representing a factory for creating UI components of the QuickReply interface.
     *
     * @inherits [UIInfoFactory] for providing UI resource info.
     */
    interface QuickReplyFactory : UIInfoFactory {
        /**
         * The default implementation of the [QuickReplyFactory] interface.
         */
        class Defaults : QuickReplyFactory

        /**
         * Creates the [ChatElementOptionsAdapter] for adapting UI.
         *
         * @param context The context for creating the UI components.
         * @return The custom [ChatElementOptionsAdapter].
         */
        fun createContainer(context: Context): ChatElementOptionsAdapter {
            // Margins are applied only when the new view already has MarginLayoutParams; otherwise
            // the view keeps no preset margins.
            val contentView = ChatElementOptionsView(context)
            (contentView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = getPx(12) // Initial margin
                leftMargin = getPx(16)
                rightMargin = getPx(16)
            }
            return contentView
        }

        /**
         * Generates the default channel image for the quick reply option.
         *
         * @param context The context for generating the channel image.
         * @param channelType The type of channel for which to generate the image.
         *
         * @return The generated channel image.
         */
        fun generateDefaultChannelImage(context: Context, channelType: Int): Drawable? {
            // Only channel types 3, 5 and 1 map to an image; any other value passes null, and the
            // result may then be null.
            var resourceName = when (channelType) {
                3 -> "R.drawable.chat_channel"

                5 -> "R.drawable.call_channel"

                1 -> "R.drawable.email_channel"

                else -> null
            }
            return getDrawableResource(context, resourceName)
        }

        /**
         * Creates the quick reply option view.
         *
         * @param context The context for creating the view.
         * @param parent The parent view group.
         *
         * @return The created quick reply option view.
         */
        fun create(context: Context, parent: ViewGroup): View {
            // The parent is passed only to supply layout params; with attachToRoot false the
            // caller must add the view itself.
            return LayoutInflater.from(context).inflate(info().layoutRes, parent, false)
        }

        /**
         * Gets the view information for the QuickReply interface.
         *
         * @return The view information.
         */
        override fun info(): ViewInfo {
            // Both create and callers of info depend on this layout containing the option_button
            // id.
            return ViewInfo(
                R.layout.incoming_quick_options,
                R.id.option_button
            )
        }
    }

    /**
     * Retrieves a UI element controller for quick options views based on provided context and UI element controller.
     *
     * @param context The context for creating the quick options view holder.
     * @param uiElementController The controller for UI elements within the view holder.
     * @return The created [QuickReplyViewHolder] for displaying quick options UI elements.
     */
    internal fun internal_getQuickOptionsViewHolder(context: Context, uiElementController: UIElementController): QuickReplyViewHolder {
        // Each call builds a new container from the current overrideFactory, so replacing the
        // factory affects only holders created afterwards.
        return QuickReplyViewHolder(
            overrideFactory.createContainer(context),
            uiElementController
        )
    }
}
