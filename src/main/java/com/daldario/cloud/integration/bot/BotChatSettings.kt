/*
 * Gson-read chat settings for the bot integration, extending ChatSettings with FAQ groups,
 * autocomplete, agent, feedback and custom-text options. isEnabled resolves a fixed set of feature
 * names from these fields and passes every other name to the superclass. applyOther runs the
 * superclass merge first and then merges feedback.
 */
package com.daldario.cloud.integration.bot

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.integration.bot.models.FaqDataResponse
import com.daldario.cloud.integration.bot.models.StatementResponse
import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.integration.core.configuration.FeedbackFtr

open class BotChatSettings : ChatSettings() {
    @Expose
    @SerializedName("faqData")
    internal var faqData: Any? = null

    internal var faqGroups: Array<FaqDataResponse>? = null
        private set

    /**
     * Gson reads either key into this property and writes it back under mobileWidgetEnabled.
     */
    @SerializedName("mobileWidgetEnabled", alternate = ["chatEnabled"])
    override var enabled: Boolean? = null

    /**
     * The getter turns an unset value into false, so it never returns null.
     */
    @SerializedName("autocompleteEnabled")
    var autocompleteEnabled: Boolean? = null
        get() = field ?: false

    internal var askAgent: Boolean? = null

    var feedback = FeedbackFtr()
    internal var requireAPIKey: Boolean? = null
    var customTextsConfig = CustomTextsConfig()

    @Throws(IllegalAccessException::class)
    override fun applyOther(other: Any?) {
        super.applyOther(other)
        // Feedback is merged field by field through its own applyOther instead of being replaced;
        // any other argument type gets only the superclass merge.
        if (other is BotChatSettings) {
            feedback.applyOther(other.feedback)
        }
    }

    fun faqGroups(value: Array<FaqDataResponse>?) {
        this.faqGroups = value
    }

    /**
     * Retrieve the statement response for the FAQs, which are collected from the FAQ groups.
     * Only the first non-empty group is used.
     *
     * @return the statement response for the FAQs, null if no FAQs available.
     */
    val FAQs: StatementResponse?
        get() = faqGroups?.takeIf { it.isNotEmpty() }?.firstOrNull { !it.isEmpty() }?.toStatementResponse()

    /**
     * Because autocompleteEnabled never yields null, default is unused for Autocomplete; unknown
     * names reach the superclass with scope as a StatementScope, or null when it is another type.
     */
    override fun isEnabled(feature: String, default: Boolean?, scope: Any?): Boolean? {
        return when (feature) {
            "Autocomplete" -> autocompleteEnabled ?: default
            "TimedFeedback" -> feedback.isTimedFeedbackEnabled ?: default
            "InstantFeedback" -> feedback.isInstantFeedbackEnabled ?: default
            "askAgent" -> askAgent ?: default
            else -> super.isEnabled(feature, default, scope as? StatementScope)
        }
    }
}
