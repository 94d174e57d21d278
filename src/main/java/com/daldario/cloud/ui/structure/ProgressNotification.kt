/*
 * Upload notification named "upload_progress" that adds an integer progress value.
 */
package com.daldario.cloud.ui.structure

import com.daldario.cloud.integration.utils.FileUploadInfo

class ProgressNotification(uploadInfo: FileUploadInfo, val progress: Int) : UploadNotification("upload_progress", uploadInfo)
