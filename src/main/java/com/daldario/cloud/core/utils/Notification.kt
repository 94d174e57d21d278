package com.daldario.cloud.core.utils

/**
 * The core notification object.
 * @property notification [String]: The string name of the notification.
 * @property data [Any]: <Optional> Any data that should be passed along with the notification
 */

open class Notification @JvmOverloads constructor(
    val notification: String,
    val data: Any? = null
)
