/*
 * Keeps a list of uploads in progress, fed by upload notifications, and shows how many there are
 * in a centered white text view. An optional marquee text briefly fades out a message for each
 * upload start, end or failure. The init block builds the FrameLayout container and summary view,
 * then sets showNotifications to true so the marquee is added on top. Starting an upload adds its
 * info to the list; ending or failing removes it; each case then flashes a message and rewrites
 * the count. eventListener gets a component event when the list becomes empty, and progress
 * notifications are only logged.
 */
package com.daldario.cloud.ui.views

import kotlin.Unit
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.TextView

import com.daldario.cloud.core.utils.DispatchContinuation
import com.daldario.cloud.core.utils.Notifiable
import com.daldario.cloud.core.utils.Notification
import com.daldario.cloud.integration.utils.FileUploadInfo
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.CmpEvent
import com.daldario.cloud.ui.structure.ProgressNotification
import com.daldario.cloud.ui.structure.UploadNotification
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.utils.setStyleConfig

import java.util.ArrayList

import kotlin.properties.Delegates

/**
 * A strip view that displays file upload related information.
 *
 * This implementation is based on [com.daldario.cloud.ui.structure.UploadNotification] notifications.
 *
 * This strip supports two types of UI components: the **upload status bar**, and the **notification**
 * component.
 *
 * The upload status bar displays the number of active uploads. The notification briefly shows
 * a fading message as new upload statuses are received.
 */
class UploadsStrip(context: Context?) :
    StripView<FrameLayout, Unit>(), UploadsCmpAdapter {

    /**
     * Only a change to true does anything: it creates the marquee once. Setting it back to false
     * leaves the view in place, but marqueeMsg then stops showing messages.
     */
    override var showNotifications: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            // The null check means that setting true again never adds a second marquee.
            if (marquee == null) {
                // With attachToRoot false, inflate returns the TextView itself, so the cast holds;
                // it is attached by the addView call below.
                marquee = LayoutInflater.from(context)
                    .inflate(R.layout.marquee_text, stripContainer, false) as TextView
                // Stays hidden until the first message arrives.
                marquee?.visibility = View.INVISIBLE
                stripContainer.addView(marquee)
            }
        }
    }

    /**
     * Its size is the count shown in the summary. remove matches entries by equals, so an end for
     * info that isn't in the list leaves it unchanged.
     */
    private var uploads = ArrayList<FileUploadInfo>()
    private lateinit var uploadsSummary: TextView
    private var marquee: TextView? = null
    override var positionInChat = 3

    /**
     * Locks on the strip instance, the same lock updateData uses.
     */
    @Synchronized
    private fun marqueeMsg(msg: String) {
        if (showNotifications) {
            marquee?.let { marquee ->
                with(marquee) {
                    text = msg
                    isSelected = true // needed for marquee to resume operation
                    visibility = View.VISIBLE

                    // Fades from opaque to transparent over 1000 ms. fillAfter keeps the
                    // transparent end state, so the text stays invisible afterwards even though
                    // visibility is VISIBLE.
                    AlphaAnimation(1.0f, 0.0f).apply {
                        duration = 1000
                        fillAfter = true
                    }.also {
                        startAnimation(it)
                    }
                }
            }
        }
    }

    @Synchronized
    private fun updateData() {
        // The count is the format argument; for example, two active uploads give the summary
        // string formatted with 2.
        uploadsSummary.text =
            uploadsSummary.context.getString(R.string.file_uploads_summary, uploads.size)
    }

    /**
     * Resets the base strip, the summary text and the upload list without notifying eventListener.
     */
    override fun clear() {
        super<StripView>.clear()
        uploadsSummary.text = ""
        uploads.clear()
    }

    private val notifiable: Notifiable = object : Notifiable {
        // Shared by the end and failed cases, which differ only in the message resource.
        private fun uploadEnded(uploadInfo: FileUploadInfo, marqueeRes: Int) {
            uploads.remove(uploadInfo)
            marqueeMsg(uploadsSummary.context.getString(marqueeRes, uploadInfo.name))
            updateData()
            val listener = eventListener
            if (listener != null) {
                // Fires only when nothing is left; for example, with two started uploads the first
                // end leaves 1 and sends nothing, and the second leaves 0 and sends the event.
                if (uploads.size == 0) {
                    listener.invoke("Component", CmpEvent())
                }
            }
        }

        // The notification names this notifiable subscribes to.
        override fun notifications(): ArrayList<String> =
            arrayListOf("upload_start", "upload_end", "upload_progress", "upload_failed")

        override fun onNotify(notification: Notification, dispatcher: DispatchContinuation) {
            Log.d("uploadStrip", "got notification ${notification.notification}")
            // Each branch casts to the type it expects, UploadNotification or
            // ProgressNotification. Any other name falls through with no effect.
            when (notification.notification) {
                "upload_start" -> {
                    (notification as UploadNotification).let { n ->
                        uploads.add(n.uploadInfo)
                        marqueeMsg(
                            uploadsSummary.context
                                .getString(R.string.file_uploads_start, n.uploadInfo.name)
                        )
                        updateData()
                    }
                }
                "upload_end" -> {
                    uploadEnded(
                        (notification as UploadNotification).uploadInfo,
                        R.string.file_uploads_end
                    )
                }
                "upload_failed" -> {
                    uploadEnded(
                        (notification as UploadNotification).uploadInfo,
                        R.string.file_uploads_failed
                    )
                }
                "upload_progress" -> {
                    (notification as ProgressNotification).let { p ->
                        Log.i(
                            "UploadsString",
                            "got progress info for ${p.uploadInfo.name}: uploaded ${p.progress}%"
                        )
                    }
                }
            }
        }
    }

    override val notifier: Notifiable
        get() = notifiable

    init {
        // Views are created only when a context is given.
        context?.let { ctx ->
            stripContainer = FrameLayout(ctx).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            uploadsSummary = TextView(ctx).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
                textSize = 12f
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
            }
            stripContainer.addView(uploadsSummary)
            // Must follow the stripContainer assignment, because the observer inflates and adds
            // the marquee into it. Being added last, the marquee draws above the summary.
            showNotifications = true
        }
    }

    override fun gravity(gravity: Int) {
        (uploadsSummary.layoutParams as FrameLayout.LayoutParams).gravity = gravity
    }

    /**
     * The safe cast makes this a no-op when no marquee exists.
     */
    override fun notificationsGravity(gravity: Int) {
        (marquee?.layoutParams as? FrameLayout.LayoutParams)?.gravity = gravity
    }

    override fun notificationsTextStyle(styleConfig: StyleConfig) {
        marquee?.setStyleConfig(styleConfig)
    }
}
