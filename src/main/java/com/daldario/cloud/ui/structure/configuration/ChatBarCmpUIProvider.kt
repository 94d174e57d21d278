/*
 * Supplies the chat bar component through a replaceable factory. create asks overrideFactory for a
 * view provider and passes it straight to the inherited configure, so every factory's output goes
 * through that step. internal_getChatBarComponent wraps the configured provider in a
 * ChatbarComponent. The init block sets baseConfig to style the adapter, and uiConfig starts from
 * the feature defaults for "chatbar" and "endLiveChatSupport".
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.daldario.cloud.core.utils.px
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.components.ChatbarComponent
import com.daldario.cloud.ui.components.ChatbarUnitConfig
import com.daldario.cloud.ui.views.ChatbarCmpAdapter
import com.daldario.cloud.ui.views.ChatbarViewImp

class ChatBarCmpUIProvider(context: Context) : UIProvider<ChatBarCmpUIProvider.ChatBarFactory, ChatbarCmpAdapter, Unit>() {

    var uiConfig = ChatbarCmpConfig(enabled = UiConfigurations.FeaturesDefaults.isEnabled("chatbar")).apply {
        endLiveChatSupport = UiConfigurations.FeaturesDefaults.isEnabled("endLiveChatSupport")
    }

    init {
        // The lambda captures the constructor context so it can load drawables later. mutate()
        // gives each loaded drawable its own state, so changes to it do not reach other users of
        // the same resource.
        baseConfig = { adapter ->
            adapter.apply {
                setBackground(ContextCompat.getDrawable(context, R.drawable.layout_elevated_background)?.mutate())
                // The agent unit sits at the start and the end unit at the end, and both are
                // centred vertically.
                configAgentCmp(ChatbarUnitConfig().apply {
                    drawableConfig.compoundDrawablesPadding = 8.px
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                })
                configEndCmp(ChatbarUnitConfig().apply { gravity = Gravity.END or Gravity.CENTER_VERTICAL })
                userTranscriptImage = ContextCompat.getDrawable(context, R.drawable.email)?.mutate()
                setPadding(16, 9, 16, 14)
                gravity(Gravity.TOP)
                cmpElevation = 4.px.toFloat()
            }
        }
    }

    interface ChatBarFactory {
        /**
         * The default body delegates to Default, so an implementation that leaves create alone
         * still gets a ChatbarViewImp.
         */
        fun create(context: Context): ChatbarComponent.ChatbarViewProvider {
            return Default().create(context)
        }

        class Default : ChatBarFactory {
            override fun create(context: Context): ChatbarComponent.ChatbarViewProvider {
                return ChatbarViewImp(context)
            }
        }
    }

    override var overrideFactory: ChatBarFactory = ChatBarFactory.Default()

    /**
     * configure runs whichever factory is set, so a custom factory's view still receives the base
     * configuration.
     */
    internal fun create(context: Context): ChatbarComponent.ChatbarViewProvider = overrideFactory.create(context).apply { configure(this) }
    fun internal_getChatBarComponent(context: Context): ChatbarComponent = ChatbarComponent(context, create(context))
}
