/*
 * Reports a file upload as an "upload" event with a description and a mutable progress value.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.utils.Event

class UploadEvent(val desc: String, data: Any? = null) : Event("upload", data = data) {

    /**
     * Gives null whenever data is not an UploadResult, because the safe cast fails quietly.
     */
    val results: UploadResult?
        get() {
            return (data as? UploadResult)
        }

    var progress = 0

}
