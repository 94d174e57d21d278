/*
 * One constant per translated conversation string, named exactly like the fields and JSON keys of
 * TranslationsRepository.Conversations.
 */
package com.daldario.cloud.integration.messenger.translations

internal enum class TranslationsKeys {
    startConversationMessage,
    conversationStartedMessage,
    inputMessagePlaceholder,
    conversationRecoveryFailure,
    conversationHasEnded,
    startNewConversation,
    conversationHasResumed,
    startNew,
    resumeConversation,
    startNewConverstaionError
}
