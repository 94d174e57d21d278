package com.daldario.cloud.core.model

/**
 * General class for quick reply options in chat - you can provide user with ready templates for reply.
 *
 * @param text String of template being displayed before sending.
 * @param payload String of template sent as the reply.
 * @param type Type of quick reply option
 */
data class QuickReplyOption (
  val text: String,
  val payload: String,
  val type: String
)
