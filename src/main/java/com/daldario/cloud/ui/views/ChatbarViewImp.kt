package com.daldario.cloud.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.daldario.cloud.core.utils.visibility
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.components.ChatbarComponent
import com.daldario.cloud.ui.components.ChatbarData
import com.daldario.cloud.ui.components.ChatbarUnitConfig
import com.daldario.cloud.ui.utils.placeDrawable
import com.daldario.cloud.ui.utils.setStyleConfig

/**
 * The live chat bar at the top of the chat: the agent (image and name), a button asking for the
 * transcript and the end chat button. Its data is merged from every update.
 */
class ChatbarViewImp(context: Context) : LinearLayout(context), ChatbarComponent.ChatbarViewProvider {

    private val data = ChatbarData()

    private val agentView = TextView(context).apply { setSingleLine() }

    private val transcriptView = ImageView(context).apply {
        contentDescription = context.getString(R.string.open_email_transcript_form_cd)
        setOnClickListener { data.onUserTranscript?.invoke() }
    }

    private val endView = TextView(context).apply {
        contentDescription = context.getString(R.string.end_chat_cd)
        setOnClickListener { data.onEndChat?.invoke() }
    }

    override var positionInChat: Int = 0

    init {
        orientation = HORIZONTAL
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(agentView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(transcriptView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(endView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        updateViews()
    }

    override fun updateData(chatBarData: ChatbarData) {
        data.merge(chatBarData)
        updateViews()
    }

    private fun updateViews() {
        agentView.text = data.agentText ?: ""
        data.agentDrawable?.let { agentView.placeDrawable(it.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }, 0) }
        endView.text = data.endChatText ?: context.getString(R.string.end_chat)
        transcriptView.visibility(data.onUserTranscript != null && transcriptView.drawable != null)
        endView.visibility(data.onEndChat != null)
    }

    private fun TextView.applyUnitConfig(config: ChatbarUnitConfig) {
        config.gravity?.let { gravity = it }
        config.textStyle?.let { setStyleConfig(it) }
        config.drawableConfig.compoundDrawablesPadding?.let { compoundDrawablePadding = it }
        config.drawableConfig.drawable?.let { drawable ->
            placeDrawable(drawable.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }, config.drawableConfig.drawableLocation ?: 0)
        }
    }

    override fun configAgentCmp(config: ChatbarUnitConfig) = agentView.applyUnitConfig(config)

    override fun configEndCmp(config: ChatbarUnitConfig) = endView.applyUnitConfig(config)

    override var userTranscriptImage: Drawable?
        get() = transcriptView.drawable
        set(value) {
            transcriptView.setImageDrawable(value)
            updateViews()
        }

    override var cmpElevation: Float?
        get() = elevation
        set(value) {
            elevation = value ?: 0f
        }

    override val view: View
        get() = this

    override fun enable(enable: Boolean) = visibility(enable)

    override fun clear() {
        updateData(ChatbarData().apply { agentText = ""; endChatText = "" })
    }

    override fun setBackground(background: Drawable?) = super<LinearLayout>.setBackground(background)

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) = super<LinearLayout>.setPadding(left, top, right, bottom)

    override fun gravity(gravity: Int) {
        this.gravity = gravity or Gravity.CENTER_VERTICAL
    }

    override fun layoutGravity(gravity: Int) {
        (layoutParams as? FrameLayout.LayoutParams)?.gravity = gravity
    }

    override fun setMargin(left: Int, top: Int, right: Int, bottom: Int) {
        (layoutParams as? MarginLayoutParams)?.setMargins(left, top, right, bottom)
    }
}
