/*
 * Receives a broadcast that carries a ready-built notification and its id in the two extras named
 * below, and posts it through the system notification service.
 */
package io.frameview.hangtag.httry1;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts the notification an alarm carries (HangTagApplication.setNewPurchaseNotification,
 * PaymentManager): the reminder that a parking session is about to end.
 */
public class NotificationPublisher extends BroadcastReceiver {

    public static final String NOTIFICATION_ID = "notification-id";
    public static final String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        // With no id extra, the id is 0.
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id that is already shown replaces that notification instead of adding a
        // second one.
        notificationManager.notify(id, notification);
    }
}
