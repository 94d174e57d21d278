/*
 * Enumerates seven named reasons for an ending, in declaration order.
 */
package com.daldario.cloud.integration.core;

public enum EndedReason {
    Unknown,
    Operator,
    Visitor,
    Disconnected,
    SessionLimitReached,
    Logout,
    App
}
