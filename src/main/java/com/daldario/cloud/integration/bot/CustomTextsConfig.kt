/*
 * Holds a Gson-read no-answer message and substitutes the given query for each quoted '{QUERY}'
 * placeholder.
 */
package com.daldario.cloud.integration.bot

import com.google.gson.annotations.SerializedName

class CustomTextsConfig {
    @SerializedName("customNoAnswersText")
    private var customNoAnswersText = ""

    fun getCustomNoAnswerText(query: String): String? {
        return customNoAnswersText.replace("'{QUERY}'", query)
    }
}
