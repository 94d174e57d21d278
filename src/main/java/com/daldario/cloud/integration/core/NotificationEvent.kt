/*
 * Carries a notification inside an event whose type string is "notification".
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.core.utils.Notification

class NotificationEvent(val notification: Notification) : Event("notification") {
}
