/*
 * Wraps a ChatbarViewProvider and forwards each chat bar call and property to it, so this class
 * keeps no view state of its own. Its only own logic is in update. There the provider first
 * receives the caller's data. If a non-empty agent image URL was given, the provider later
 * receives a second ChatbarData from the download callback. Elevation, dispatcher, notifier,
 * position and transcript image all read and write the provider's values directly.
 */
package com.daldario.cloud.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import com.daldario.cloud.core.utils.DispatchContinuation
import com.daldario.cloud.core.utils.Notifiable
import com.daldario.cloud.core.utils.data.DataManager
import com.daldario.cloud.core.utils.network.HttpRequest
import com.daldario.cloud.core.utils.network.Response
import com.daldario.cloud.ui.views.ChatbarCmpAdapter

class ChatbarComponent(
    val context: Context,
    private val chatBarViewProvider: ChatbarViewProvider
) : ChatbarCmpAdapter {

    override fun update(data: ChatbarData) {
        // The image download is only started here. The provider gets the full data at the end of
        // this method, and a second, partial update whenever the download callback runs.
        data.agentImageUrl?.takeIf { it.isNotEmpty() }?.let {
            DataManager.getInstance().downloadImage(HttpRequest(it, it, null, true)) { result: Response<Bitmap>? ->
                var nu = ChatbarData()
                result?.data?.let {
                    nu.agentDrawable = BitmapDrawable(context.resources, it)
                } ?: result?.error?.let {
                    Log.e("Chatbar", "image download error")
                }
                chatBarViewProvider.updateData(nu)
            }
        }
        chatBarViewProvider.updateData(data)
    }

    override fun clear() = chatBarViewProvider.clear()

    override fun configAgentCmp(config: ChatbarUnitConfig) = chatBarViewProvider.configAgentCmp(config)

    override fun configEndCmp(config: ChatbarUnitConfig) = chatBarViewProvider.configEndCmp(config)

    override fun enable(enable: Boolean) = chatBarViewProvider.enable(enable)

    override var cmpElevation: Float?
        get() = chatBarViewProvider.cmpElevation
        set(value) {
            chatBarViewProvider.cmpElevation = value
        }

    override var noticeDispatcher: DispatchContinuation?
        get() = chatBarViewProvider.noticeDispatcher
        set(value) {
            chatBarViewProvider.noticeDispatcher = value
        }

    override val notifier: Notifiable?
        get() = chatBarViewProvider.notifier

    override var positionInChat: Int
        get() = chatBarViewProvider.positionInChat
        set(value) {
            chatBarViewProvider.positionInChat = value
        }

    override var userTranscriptImage: Drawable?
        get() = chatBarViewProvider.userTranscriptImage
        set(value) {
            chatBarViewProvider.userTranscriptImage = value
        }

    override val view: View?
        get() = chatBarViewProvider.view

    override fun gravity(gravity: Int) = chatBarViewProvider.gravity(gravity)

    override fun layoutGravity(gravity: Int) = chatBarViewProvider.layoutGravity(gravity)

    override fun pause() = chatBarViewProvider.pause()

    override fun setBackground(background: Drawable?) = chatBarViewProvider.setBackground(background)

    override fun setListener(listener: ((Any?, Any?) -> Unit)?) = chatBarViewProvider.setListener(listener)

    override fun setMargin(left: Int, top: Int, right: Int, bottom: Int) = chatBarViewProvider.setMargin(left, top, right, bottom)

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) = chatBarViewProvider.setPadding(left, top, right, bottom)

    /**
     * Owns the actual chat bar views. updateData does nothing by default, and Defaults compiles
     * with no body, so every ChatbarCmpAdapter member must already have a default.
     */
    interface ChatbarViewProvider: ChatbarCmpAdapter {
        fun updateData(chatBarData: ChatbarData) {}
        class Defaults: ChatbarViewProvider
    }
}
