package com.daldario.cloud.integration.messenger.translations

import com.google.gson.annotations.SerializedName

/**
 * Translations repository interface
 */
internal interface TranslationsRepository {
    companion object {
        /**
         * Used as the default fallbackLanguage, so a failing language is retried once in en-us.
         */
        const val defaultLanguage = "en-us"
    }
    
    /**
     * Loads the translations for the given language, trying the fallback language
     * and then the bundled translations file when fetching fails.
     *
     * @param language  language to load. Ex: ar, de, ja
     * @param fallbackLanguage  language to try when loading [language] fails, defaults to en-us
     */
    suspend fun load(language: String, fallbackLanguage: String? = defaultLanguage): TranslationsResponse
    
    /**
     * Fields are mutable with defaults so the JSON parser can fill them; absent keys leave the
     * language null and each text null.
     */
    class TranslationsResponse {
        @SerializedName("language")
        var language: String? = null
        
        @SerializedName("conversations")
        var conversations: Conversations = Conversations()
    }
    
    /**
     * Each text is optional; a missing key in the fetched JSON leaves that entry null.
     */
    class Conversations {
        @SerializedName("startConversationMessage")
        var startConversationMessage: String? = null
        
        @SerializedName("conversationStartedMessage")
        var conversationStartedMessage: String? = null
        
        @SerializedName("inputMessagePlaceholder")
        var inputMessagePlaceholder: String? = null
        
        @SerializedName("conversationRecoveryFailure")
        var conversationRecoveryFailure: String? = null
        
        @SerializedName("conversationHasEnded")
        var conversationHasEnded: String? = null
        
        @SerializedName("startNewConversation")
        var startNewConversation: String? = null
        
        @SerializedName("conversationHasResumed")
        var conversationHasResumed: String? = null
        
        @SerializedName("startNew")
        var startNew: String? = null
        
        @SerializedName("resumeConversation")
        var resumeConversation: String? = null
        
        @SerializedName("startNewConverstaionError")
        var startNewConverstaionError: String? = null
    }
}
