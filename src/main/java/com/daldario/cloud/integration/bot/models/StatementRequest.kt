/*
 * Outgoing chat statement that is turned into a request URI. Builder-style setters fill the text,
 * callback, referer and a map of extra query parameters. buildUri joins these with the base URI,
 * the path and the conversation id. Subclasses change what is sent by overriding postKey,
 * postValue and encode. buildUri reads text as it stands, so encode must run first if the text
 * should go out tokenized.
 */
package com.daldario.cloud.integration.bot.models

import android.net.Uri
import android.util.Log
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil
import com.daldario.cloud.integration.bot.utils.StatementTokenizer
import com.daldario.cloud.integration.core.OutgoingStatement

@Suppress("UNUSED_PARAMETER")
open class StatementRequest : OutgoingStatement {
    @Transient
    open var encodedPath: String = "api/conversation/v1/statement"
        get() = field
        set(value) {
            field = value
        }

    @Transient
    var conversationId: String? = null

    @Transient
    var callback: OnStatementResponse? = null
        get() = field
        private set
    /**
     * Read from the queries map; only the private setEntities writes it, and that setter ignores
     * null.
     */
    val entities: String?
        get() = queries["entities"]
    @Transient
    protected var baseUri: Uri? = null
        get() = field
        set(value) {
            field = value
        }

    @Transient
    var queries = HashMap<String, String>()
        protected set

    constructor() : super()
    @JvmOverloads
    constructor(
        text: String,
        timestamp: Long = SystemUtil.generateTimestamp(),
        scope: StatementScope = StatementScope.UnknownScope
    ) : super(text, timestamp, scope)

    constructor(outgoingStatement: OutgoingStatement) : super(
        outgoingStatement.text,
        outgoingStatement.timestamp,
        outgoingStatement.scope
    ) {
        // A non-null producedBy is also added as the "src" query; producedBy is copied either way,
        // including null.
        outgoingStatement.producedBy?.also {
            appendQuery("src", it)
        }
            .let { producedBy = it }
        sId = outgoingStatement.sId
    }

    /**
     * Copies sId, callback and baseUri but not queries, conversationId or encodedPath.
     */
    constructor(statementRequest: StatementRequest) : super(
        statementRequest.text,
        statementRequest.timestamp,
        statementRequest.scope
    ) {
        sId = statementRequest.sId
        callback = statementRequest.callback
        baseUri = statementRequest.baseUri
    }

    constructor(base: Uri? = null) {
        baseUri = base
    }

    protected open val postKey: String
        get() = "statement"
    protected open val postValue: String
        get() = text

    fun appendQuery(key: String, value: String): StatementRequest {
        queries[key] = value
        return this
    }

    /**
     * Adds parameters in this order: postKey, then every entry of queries, then id. For example,
     * text "hi", referer x and id c1 give
     * api/conversation/v1/statement?statement=hi&referer=x&id=c1. The entries from queries come in
     * HashMap order.
     */
    open fun buildUri(): Uri.Builder {
        val uri = baseUri?.let {
            // Any query already on the base URI is dropped, so only this request's parameters
            // appear.
            it.buildUpon().clearQuery()
        } ?: Uri.Builder()
        uri.appendEncodedPath(encodedPath)
        postValue.takeUnless { it.isBlank() }?.let {
            uri.appendQueryParameter(postKey, it)
        }

        queries.forEach {
            uri.appendQueryParameter(it.key, it.value)
        }

        uri.appendQueryParameter("id", conversationId)

        return uri
    }

    fun callback(callback: OnStatementResponse?): StatementRequest {
        this.callback = callback
        return this
    }

    /**
     * Replaces text in place with the tokenizer output and returns the same object.
     */
    open fun encode(statementTokenizer: StatementTokenizer): StatementRequest {
        val encodedS = statementTokenizer.encode(text)
        text = encodedS
        Log.i("Statements.kt", "encodedStatement = $text")
        return this
    }

    fun referer(referer: String?): StatementRequest {
        return this.apply {
            this.referer = referer
        }
    }

    fun statement(statement: String): StatementRequest {
        text = statement
        return this
    }

    /**
     * Reads "MISSING" when no referer is set; assigning null keeps any existing referer.
     */
    private var referer: String?
        get() {
            return queries["referer"] ?: "MISSING"
        }
        set(value) {
            value?.let {
                queries["referer"] = it
            }
        }

    private fun setEntities(entities: String?) {
        entities?.let {
            queries["entities"] = it
        }
    }
}
