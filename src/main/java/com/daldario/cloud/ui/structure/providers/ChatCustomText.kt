/*
 * Names the keys for custom chat texts, here only the no-answer key, with a source-retained
 * annotation that restricts annotated strings to those keys.
 */
package com.daldario.cloud.ui.structure.providers

import androidx.annotation.StringDef

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

object ChatCustomText {

    const val CustomNoAnswerText = "custom_no_answer_text"

    @StringDef(
        CustomNoAnswerText
    )
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.CLASS, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    annotation class CustomText

}
