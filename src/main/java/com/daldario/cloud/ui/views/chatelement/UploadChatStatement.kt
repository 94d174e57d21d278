package com.daldario.cloud.ui.views.chatelement

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil
import com.daldario.cloud.integration.core.OutgoingStatement
import com.daldario.cloud.integration.utils.FileUploadInfo

/**
 * A file the user uploads; its text is the file's name.
 */
class UploadChatStatement @JvmOverloads constructor(
    val uploadInfo: FileUploadInfo,
    scope: StatementScope = StatementScope.UnknownScope,
) : OutgoingStatement(uploadInfo.name, SystemUtil.generateTimestamp(), scope)
