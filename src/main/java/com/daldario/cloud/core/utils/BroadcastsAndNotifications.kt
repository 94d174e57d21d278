/*
 * Sends and receives in-process broadcasts through LocalBroadcastManager, using the notification
 * string as the intent action. A receiver returned by registerCast keeps getting events until it
 * is passed to unregisterCast.
 */
package com.daldario.cloud.core.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Each map entry becomes a String extra, and a null map sends only the action. The send is
 * asynchronous, unlike broadcastSync.
 */
fun Context.broadcast(notification: String, data: Map<String, String>? = null) {
    val intent = Intent(notification)

    if (null != data) {
        for ((key, value) in data) {
            intent.putExtra(key, value)
        }
    }

    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
}

fun Context.broadcastSync(notification: String) {
    LocalBroadcastManager.getInstance(this).sendBroadcastSync(Intent(notification))
}

fun Context.registerCast(onNotify: (Intent, Context) ->Unit, vararg notifications: String): BroadcastReceiver {

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                // The filter already limits delivery to these actions, so this check repeats it. A
                // null context or intent drops the event without calling onNotify.
                if(context != null && notifications.contains(it.action)) {
                    onNotify(it, context)
                }
            }
        }
    }

    val filter = IntentFilter()
    notifications.forEach { filter.addAction(it) }
    LocalBroadcastManager.getInstance(this).registerReceiver(
        receiver, filter
    )

    return receiver
}

fun Context.unregisterCast(castReceiver: BroadcastReceiver) {
    LocalBroadcastManager.getInstance(this)
        .unregisterReceiver(castReceiver)
}
