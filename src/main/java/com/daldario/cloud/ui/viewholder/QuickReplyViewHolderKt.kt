/*
 * Converts between the core QuickReplyOption model and the bot QuickOption model, keeping list
 * order. Only text, payload and type survive a round trip; the other QuickOption constructor
 * arguments are fixed at "13" and null.
 */
package com.daldario.cloud.ui.viewholder

import com.daldario.cloud.core.model.QuickReplyOption
import com.daldario.cloud.integration.bot.models.QuickOption

fun List<QuickReplyOption>.toQuickOptions(): List<QuickOption> = mutableListOf<QuickOption>().apply {
    this@toQuickOptions.forEach {
        add(
            QuickOption(it.text, "13", null).apply {
                quickReplyType = it.type
                payload = it.payload
            }
        )
    }
}

fun QuickOption.toQuickReplyOption() = QuickReplyOption(text, payload, quickReplyType)
