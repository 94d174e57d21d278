/*
 * Quick option that also carries an optional chat statement and value, both null by default.
 */
package com.daldario.cloud.integration.bot.models

import com.daldario.cloud.core.model.ChatStatement

class StatementOption @JvmOverloads constructor(
    text: String,
    type: String,
    kind: String,
    var statement: ChatStatement? = null,
    var value: Any? = null
) : QuickOption(text, type, kind)
