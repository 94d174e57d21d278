package com.daldario.cloud.integration.bot.annotations

/**
 * Marks a feedback configuration field and says what it is for; read at run time when the
 * configuration is logged.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FeedbackUse(val description: String)
