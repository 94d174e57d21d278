/*
 * Open notification base that attaches a FileUploadInfo to a named notification.
 */
package com.daldario.cloud.ui.structure

import com.daldario.cloud.core.utils.Notification
import com.daldario.cloud.integration.utils.FileUploadInfo

open class UploadNotification(name: String, val uploadInfo: FileUploadInfo): Notification(name)
