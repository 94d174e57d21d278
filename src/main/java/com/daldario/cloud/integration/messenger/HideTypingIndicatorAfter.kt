package com.daldario.cloud.integration.messenger

import kotlinx.coroutines.delay

/**
 * Hides the typing indicator once [duration] milliseconds have passed.
 */
internal suspend fun MessengerChat.hideTypingIndicatorAfter(duration: Long) {
    // Cancelling the calling job before the duration elapses leaves the indicator shown.
    delay(duration)
    hideTypingIndicator()
}
