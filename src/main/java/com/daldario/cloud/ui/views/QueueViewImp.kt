/*
 * Builds a horizontal strip of two text views from one layout: a left-aligned queue position label
 * and a right-aligned cancel label that stays hidden until an update supplies its text. The
 * notifier reacts to "queue_position" notifications carrying an `InQueueEvent` and rewrites both
 * labels. Clicking the cancel label reports a "Component" event to `eventListener`. Everything is
 * built in `init` only when the context is non-null; otherwise the lateinit labels stay unset and
 * any later styling or notification that touches them throws.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.daldario.cloud.core.utils.DispatchContinuation
import com.daldario.cloud.core.utils.Notifiable
import com.daldario.cloud.core.utils.Notification
import com.daldario.cloud.integration.core.InQueueEvent
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.CmpEvent
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.utils.placeDrawable
import com.daldario.cloud.ui.utils.setStyleConfig

class QueueViewImp(context: Context?) : StripView<LinearLayout, Unit>(), QueueCmpAdapter {
    private val viewsMargin = 6
    private lateinit var queueText: TextView
    private lateinit var cancelChat: TextView
    override var positionInChat = -1
    /**
     * Each read of `notifier` creates a new `Notifiable` object. It subscribes only to
     * "queue_position".
     */
    override val notifier: Notifiable
        get() = object : Notifiable {
            override fun notifications(): ArrayList<String> {
                return arrayListOf("queue_position")
            }

            override fun onNotify(notification: Notification, dispatcher: DispatchContinuation) {
                // Notifications with any other name, or whose data is not an `InQueueEvent`, are
                // ignored.
                if (notification.notification == "queue_position") {
                    (notification.data as? InQueueEvent)?.let {
                        Log.i(
                            TAG,
                            "got position update: position=${it.position}, enableCancel=${it.unavailableFormEnabled}"
                        )
                        // The format string receives the branded prefix and the position as text,
                        // so position 3 is passed as "3".
                        queueText.text =
                            queueText.context.getString(
                                R.string.queue_position_display,
                                it.positionBranded,
                                it.position.toString()
                            )
                        // Visibility depends only on `cancelWaitBranded`, not on
                        // `unavailableFormEnabled`. A null value sets GONE, so the hidden label
                        // takes no space in the row.
                        it.cancelWaitBranded?.let { text ->
                            cancelChat.text = text
                            cancelChat.visibility = View.VISIBLE
                        } ?: run {
                            cancelChat.visibility = View.GONE
                        }
                    }
                }
            }
        }

    /**
     * Sets gravity on the strip container, which positions both labels inside it.
     */
    override fun gravity(gravity: Int) {
        stripContainer.gravity = gravity
    }

    override fun locateOnTop() {
        this.layoutGravity(Gravity.TOP)
    }

    override fun setDrawable(drawableConfig: DrawableConfig) {
        // Does nothing when no drawable is given. Otherwise the drawable is sized to its intrinsic
        // bounds before placement, and the location defaults to 0 when unset.
        drawableConfig.drawable?.apply {
            drawableConfig.compoundDrawablesPadding?.let { queueText.compoundDrawablePadding = it.toInt() }
            drawableConfig.drawable?.let { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
            queueText.placeDrawable(drawableConfig.drawable, drawableConfig.drawableLocation ?: 0)
        }
    }

    override fun setTextStyle(styleConfig: StyleConfig) {
        queueText.setStyleConfig(styleConfig)
        cancelChat.setStyleConfig(styleConfig)
    }

    init {
        context?.let {
            stripContainer = LinearLayout(context).also {
                it.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                it.orientation = LinearLayout.HORIZONTAL
                // Together with the cancel label's weight of 1, this lets the cancel label take
                // all width left after the position label, so its right gravity pins its text to
                // the strip's far end.
                it.weightSum = 1F
            }
            queueText =
                LayoutInflater.from(context).inflate(R.layout.queue_strip_text, stripContainer, false)
                        as AppCompatTextView
            // Both labels are inflated with the container as parent but not attached, so they
            // receive `LinearLayout` params that the following blocks can adjust.
            cancelChat =
                LayoutInflater.from(context).inflate(R.layout.queue_strip_text, stripContainer, false)
                        as AppCompatTextView
            (queueText.layoutParams as? LinearLayout.LayoutParams)?.apply {
                gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            }
            queueText.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            stripContainer.addView(queueText)
            (cancelChat.layoutParams as? LinearLayout.LayoutParams)?.apply {
                weight = 1F
                // `setMargins` takes pixels, so the gap between the labels is 6 px regardless of
                // screen density.
                setMargins(viewsMargin, 0, 0, 0)
                gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            }
            cancelChat.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            // Hidden until a notification carries cancel text.
            cancelChat.visibility = View.GONE
            cancelChat.isClickable = true
            // Sends the "Component" key with a default `CmpEvent`. A click does nothing while no
            // listener is set.
            cancelChat.setOnClickListener { eventListener?.invoke("Component", CmpEvent()) }
            stripContainer.addView(cancelChat)
        }
    }

    companion object {
        const val TAG = "QueuePosition"
    }
}
