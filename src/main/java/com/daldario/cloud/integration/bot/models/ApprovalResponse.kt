/*
 * Result of an approval call: a success flag and an optional new event id.
 */
package com.daldario.cloud.integration.bot.models

data class ApprovalResponse(var result: Boolean, val newEventId:String?)
