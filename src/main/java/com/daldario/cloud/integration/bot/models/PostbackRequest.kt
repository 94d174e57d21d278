/*
 * Request that sends a postback rather than statement text: the base buildUri reads postKey and
 * postValue, so the query carries postback=<value>, and encode returns the request without
 * tokenizing.
 */
package com.daldario.cloud.integration.bot.models

import com.daldario.cloud.integration.bot.utils.StatementTokenizer

class PostbackRequest : StatementRequest() {
    var kind = "none"
        private set
    var postback = ""
        set(value) = value.takeIf { it.isNotBlank() && it != field }
            ?.let {
                field = it
                postbackArticleId = it.getArticleId()
            }
            ?: value.let { field = it }
    var postbackArticleId = "0"
        private set
    override fun encode(statementTokenizer: StatementTokenizer): StatementRequest {
        return this
    }

    override val postKey: String
        get() = "postback"
    override val postValue: String
        get() = postback

    fun kind(kind: String): PostbackRequest {
        this.kind = kind
        return this
    }

    fun postback(postbackText: String): PostbackRequest {
        this.postback = postbackText
        return this
    }

}
