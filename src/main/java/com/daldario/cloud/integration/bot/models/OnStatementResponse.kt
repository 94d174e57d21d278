/*
 * Response callback for statement calls. It supplies the Type and StatementResponseAdapter used to
 * parse the response, plus no-op handlers, so the Defaults class can be created as a listener that
 * ignores results.
 */
package com.daldario.cloud.integration.bot.models

import com.daldario.cloud.core.utils.network.OnDataResponse
import com.daldario.cloud.core.utils.network.Response
import com.daldario.cloud.integration.bot.utils.StatementResponseAdapter
import java.lang.reflect.Type

/**
 * Interface for handling [StatementResponse].
 */
interface OnStatementResponse : OnDataResponse<StatementResponse> {

    class Defaults : OnStatementResponse
    override val type: Type
        get() = StatementResponse::class.java
    /**
     * Each access builds a new adapter instance.
     */
    override val typeAdapter: Any
        get() = StatementResponseAdapter()

    override fun onResponse(response: Response<StatementResponse>) = Unit
    fun onResponse(response: StatementResponse) = Unit

}
