/*
 * Carries one page of chat statements plus a flag telling whether more can be fetched, with value
 * equality over both fields.
 */
package com.daldario.cloud.integration.core.history

import com.daldario.cloud.core.model.ChatStatement

data class ChatDataResponse(
    val statements: List<ChatStatement>,
    val hasMore: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatDataResponse) return false

        if (statements != other.statements) return false
        if (hasMore != other.hasMore) return false

        return true
    }

    override fun hashCode(): Int {
        var result = statements.hashCode()
        // Mixes the flag in as 1 or 0; for example, a list hash of 5 with hasMore true gives
        // 31*5+1 = 156.
        result = 31 * result + (if (hasMore) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ChatDataResponse(statements=[${
            statements.mapIndexed { index, statement -> "statement_$index:${statement.text}, " }
                .joinToString()
        }], hasMore=$hasMore)]}"
    }

}
