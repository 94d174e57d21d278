/*
 * A when expression over these values must cover all three or have an else.
 */
package com.daldario.cloud.integration.core

/**
 * Why a chat can't be started.
 */
enum class UnavailableReason {
    NoConnection,
    ServiceDisabled,
    Error
}
