/*
 * Classifies postback strings by marker and pulls an article id out of select, article or other
 * postbacks.
 */
@file:JvmName("PostbackKt")

package com.daldario.cloud.integration.bot.models

import android.text.TextUtils

/**
 * Returns the last numeric segment of a select, article or other postback, or "0".
 */
fun String?.getArticleId(): String {
    // Examples: "SELECT:12|34" splits into SELECT, 12, 34 and gives "34"; "hello" has no digit
    // segment and gives "0"; a null receiver gives "0".
    return when (this?.postbackKind()) {
        "select", "other", "article" -> {
            this?.let { afterMark->
                afterMark
                    .split(":", ",", "|", "/")
                    .findLast { TextUtils.isDigitsOnly(it) }

            } ?: "0"
        }
        else -> "0"
    }

}

/**
 * The first match wins, so "SELECT:ARTICLE:5" is "select"; blank strings give null.
 */
fun String.postbackKind() = when {
        contains("SELECT:") -> "select"
        contains("ARTICLE:") || contains("ARTICLE_VARIATION:") -> "article"
        contains("CONVERSATION:TREE") -> "tree"
        contains("CONVERSATION_PERSIST") -> "persistent"
        isNotBlank() -> "other"
        else -> null
    }
