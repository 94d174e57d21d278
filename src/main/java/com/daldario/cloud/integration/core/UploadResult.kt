/*
 * Pairs a file's upload info with an optional error in a DataStructure. The error defaults to
 * null, and toString prints both parts.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.utils.DataStructure
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.integration.utils.FileUploadInfo

open class UploadResult @JvmOverloads constructor(uploadInfo: FileUploadInfo, error: NRError? = null) : DataStructure<FileUploadInfo>(uploadInfo, error) {


    override fun toString(): String {
        return "uploadInfo:${data}, error:$error"
    }
}
