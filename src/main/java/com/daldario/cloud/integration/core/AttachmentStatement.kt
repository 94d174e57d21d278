package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile

/**
 * The AttachmentStatement class is used by incoming to hold an incoming attachment statement
 */
open class AttachmentStatement @JvmOverloads constructor(
    text: String,
    timestamp: Long = SystemUtil.generateTimestamp(),
    scope: StatementScope = StatementScope.UnknownScope,
    val attachments : List<DownloadableFile> = listOf()
) : IncomingStatement(text, timestamp, scope)
