package com.daldario.cloud.integration.messenger.attachment

/**
 * Ends a download whose failure was already reported as an ERROR status.
 */
internal class AttachmentFetcherException : Exception()
