/*
 * Holds a titled list of articles parsed by Gson and turns it into a bot statement with one
 * persistent postback option per titled question.
 */
package com.daldario.cloud.integration.bot.models

import com.google.gson.annotations.SerializedName

/**
 * A group of frequently asked questions from the bot configuration ("faqData").
 */
class FaqDataResponse {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("faqs")
    var faqs: List<ArticleResponse>? = null

    /**
     * Recomputed on each read: a null list counts as empty and untitled articles are dropped, so
     * isEmpty is true for a group of untitled ones.
     */
    private val questions: List<ArticleResponse>
        get() = faqs.orEmpty().filter { !it.title.isNullOrBlank() }

    fun isEmpty(): Boolean = questions.isEmpty()

    /**
     * The group as a bot answer: its title, with one persistent option per question whose
     * postback asks for the question's article.
     */
    fun toStatementResponse(): StatementResponse = StatementResponse(title ?: "").apply {
        // For example, an article with id 12 gets the postback ARTICLE:12.
        setPersistentOptions(questions.map { faq ->
            QuickOption(faq.title, QuickOption.OptionType.TypePostback, QuickOption.OptionKind.KindPersistent)
                .apply { postback = "ARTICLE:${faq.id}" }
        })
    }
}
