/*
 * Bot reply model: the inherited text plus an optional error, a statement, the originating
 * request, an article id, multi-answers, tokens, actions and an options handler. Gson can fill the
 * annotated fields. isEmpty weighs the text, options, multi-answers and statement together to
 * decide whether the response carries any content.
 */
package com.daldario.cloud.integration.bot.models

import androidx.annotation.StringDef
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.SystemUtil
import com.daldario.cloud.integration.bot.utils.LinkedArticleHandler
import com.daldario.cloud.integration.core.IncomingStatement
import com.google.gson.annotations.SerializedName

class StatementResponse @JvmOverloads constructor(
    text: String = "",
    timestamp: Long = SystemUtil.generateTimestamp(),
    scope: StatementScope = StatementScope.NanoBotScope
) : IncomingStatement(text, timestamp, scope) {
    companion object {
        const val Error = "error"
        const val Live = "live"
        const val Normal = "normal"
        const val FeedbackResponse = "feedbackResponse"
        const val MissingEntities = "missingClientEntities"
        const val ContextDialog = "contextDialog"
        const val MultiChoice = "multichoice"

        /**
         * Limits annotated strings to Live, Error, ContextDialog, Normal, FeedbackResponse and
         * MultiChoice, and keeps the annotation at runtime.
         */
        @Retention(AnnotationRetention.RUNTIME)
        @StringDef(
            Live,
            Error,
            ContextDialog,
            Normal,
            FeedbackResponse,
            MultiChoice
        )
        internal annotation class ResponseType
    }

    var error: NRError? = null
    var statement: String? = null
    var statementRequest: StatementRequest? = null
    var articleId = "0"

    /**
     * Gson accepts either "multiAnswers" or "items".
     */
    @SerializedName(value = "multiAnswers", alternate = ["items"])
    var multiAnswers: ArrayList<MultiAnswerItem> = arrayListOf()
    var tokens = arrayOf<NRToken>()
    val actions = arrayListOf<NRAction>()
    var optionsHandler = ResponseOptionsHandler()

    /**
     * True only when all four are empty; a blank text alone is not enough.
     */
    fun isEmpty(): Boolean {
        return text.isBlank() && !optionsHandler.hasOptions() && multiAnswers.isEmpty() && statement.isNullOrEmpty()
    }

    override var text: String
        get() = super.text
        set(value) {
            // Blank text is stored as ""; other text goes through
            // LinkedArticleHandler.updateLinkedArticles, and its result is stored, falling back to
            // "".
            super.text = value.takeIf { it.isNotBlank() }?.let {
                LinkedArticleHandler.updateLinkedArticles(it)
            } ?: ""
        }

    /**
     * Replaces the handler's persistent list directly, bypassing persistInlineOptions.
     */
    fun setPersistentOptions(options: List<QuickOption>) {
        optionsHandler.persistentOptions = options
    }
}
