/*
 * Memberless marker annotation that, with SOURCE retention, is not kept at runtime.
 */
package com.daldario.cloud.core.model

@Retention(AnnotationRetention.SOURCE)
annotation class StatementStatus
