package com.daldario.cloud.integration.messenger.translations

import serialization.JsonFieldName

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
        @JsonFieldName("language")
        var language: String? = null
        
        @JsonFieldName("conversations")
        var conversations: Conversations = Conversations()
    }
    
    /**
     * Each text is optional; a missing key in the fetched JSON leaves that entry null.
     */
    class Conversations {
        @JsonFieldName("startConversationMessage")
        var startConversationMessage: String? = null
        
        @JsonFieldName("conversationStartedMessage")
        var conversationStartedMessage: String? = null
        
        @JsonFieldName("inputMessagePlaceholder")
        var inputMessagePlaceholder: String? = null
        
        @JsonFieldName("conversationRecoveryFailure")
        var conversationRecoveryFailure: String? = null
        
        @JsonFieldName("conversationHasEnded")
        var conversationHasEnded: String? = null
        
        @JsonFieldName("startNewConversation")
        var startNewConversation: String? = null
        
        @JsonFieldName("conversationHasResumed")
        var conversationHasResumed: String? = null
        
        @JsonFieldName("startNew")
        var startNew: String? = null
        
        @JsonFieldName("resumeConversation")
        var resumeConversation: String? = null
        
        @JsonFieldName("startNewConverstaionError")
        var startNewConverstaionError: String? = null
    }
}
