/*
 * Feedback tracking request that stores all of its fields as entries in the inherited queries map,
 * which becomes the request's query parameters for the feedback analytics path. Each property
 * reads and writes its map entry directly. Getters fall back to defaults such as "MISSING" or
 * "none" when the key is absent.
 */
package com.daldario.cloud.integration.bot.models

class FeedbackRequest(
    articleId: String,
    type: String,
    val statementResponse: StatementResponse,
) : StatementRequest() {

    var articleId: String
        get() = queries["articleId"] ?: ""
        set(value) {
            queries["articleId"] = value
        }
    var kb: String
        get() = queries["kb"] ?: "MISSING"
        set(value) {
            queries["kb"] = value
        }
    /**
     * The nullable setters skip null, so once a key is set it cannot be cleared through the
     * property.
     */
    var reason: String?
        get() = queries["feedbackReason"]
        set(value) {
            if (value != null) queries["feedbackReason"] = value
        }
    var requestText: String?
        get() = queries["text"]
        set(value) {
            if (value != null) queries["text"] = value
        }
    var type: String
        get() = queries["feedbackType"] ?: "none"
        set(value) {
            queries["feedbackType"] = value
        }
    var prevEventId: String?
        get() = queries["prevEventId"]
        set(value) {
            if (value != null) queries["prevEventId"] = value
        }
    var userText: String?
        get() = queries["feedbackText"]
        set(value) {
            if (value != null) queries["feedbackText"] = value
        }

    init {
        // This assignment has to come before the property writes below, because their setters put
        // their values into queries; assigning it afterwards would discard them.
        queries = hashMapOf("src" to "Bot")

        this.articleId = articleId
        this.type = type
        // When there is no statement request or it has no text, the setter receives null and the
        // "text" key stays absent.
        this.requestText = statementResponse.statementRequest?.text
        encodedPath = "api/analytics/v1/track/feedback"
    }

    companion object {
        const val ReasonWrongContent = "wrongContent"
        const val ReasonWrongAnswer = "wrongAnswer"
        const val TypeNone = "none"
        const val TypePositive = "positive"
        const val TypeNegative = "negative"
    }
}
