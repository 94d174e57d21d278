package com.daldario.cloud.integration.messenger

/**
 * Whether files may be sent, and the MIME types allowed ("image/png", "application/pdf"...).
 */
class FileAttachmentSettings(val enabled: Boolean, val allowedFileTypes: List<String>)
