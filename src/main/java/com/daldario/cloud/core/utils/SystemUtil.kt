package com.daldario.cloud.core.utils

import java.util.UUID

object SystemUtil {
    private var lastMillis: Long = 0

    fun generateTimestamp() = System.currentTimeMillis()

    @Synchronized
    fun generateUniqueId(): String = UUID.randomUUID().toString()

    /**
     * Returns the current time in milliseconds, always greater than the previously returned value.
     */
    @Synchronized
    fun syncedCurrentTimeMillis(): Long {
        var millis = System.currentTimeMillis()
        // If the clock has not advanced or went back, step one past the last value, e.g. last
        // 1000, now 998 gives 1001.
        if (millis <= lastMillis)
            millis = lastMillis + 1
        lastMillis = millis
        return millis
    }
}
