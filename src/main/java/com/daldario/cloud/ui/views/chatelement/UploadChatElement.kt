/*
 * Gives the element model the upload's file type and size by reading them from the statement the
 * element was built with.
 */
package com.daldario.cloud.ui.views.chatelement

import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.LocalChatElement
import com.daldario.cloud.ui.structure.elements.UploadElementModel

/**
 * The chat element of an upload (element type [ChatElement.UploadElement]).
 */
internal class UploadChatElement(statement: UploadChatStatement) :
    LocalChatElement(ChatElement.UploadElement, statement), UploadElementModel {

    /**
     * The cast relies on chatStatement being the UploadChatStatement passed to the constructor.
     * Every read of type or size goes back to that statement.
     */
    private val uploadInfo get() = (chatStatement as UploadChatStatement).uploadInfo

    override val elemFileType: String
        get() = uploadInfo.type

    override val elemSize: Int
        get() = uploadInfo.size
}
