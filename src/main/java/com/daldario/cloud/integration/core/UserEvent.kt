/*
 * Defines user interface actions as "user_action" events identified by an action string.
 * IncomingElementEvent builds on this class to tie an action to a particular statement.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.Event

/* ============================================================ C L A S S ====================================================================================================== */
/**
 *  Class which describes user related events
 * @property action type of user action performed in a ui
 */

/* ============================================================================================================================================================================= */
open class UserEvent @JvmOverloads constructor(
        val action: String,
        scope: StatementScope = StatementScope.UnknownScope,
        data: Any? = null,
        postEvent: (() -> Unit)? = null) : Event("user_action", scope, data, postEvent) {

        /**
         * These are the known action values. The raw strings often differ from the names:
         * ActionOptionSelection is "option_selection", ActionFileOpen is "attachment_open" and
         * ActionUserTyping is the camel-case "userTyping". Match on the constants rather than
         * retyping the strings.
         */
        companion object {
                const val QuickOptionSelection = "quick_option_selection"
                const val ActionOptionSelection = "option_selection"
                const val ActionUserTyping = "userTyping"
                const val ActionAttachmentDownload = "attachment_download"
                const val ActionFileOpen = "attachment_open"
                const val ActionFileUpload = "file_upload"
                const val ActionArticle = "open_article"
                const val ActionLinkedArticle = "linked_article"
                const val ActionFeedback = "feedback"
                const val ActionLink = "link_clicked"
                const val ActionPhone = "phone_number_clicked"

                /**
                 * Kept only in source, so it marks parameters or constructors that expect one of
                 * the action strings above. It cannot check values at runtime or through
                 * reflection.
                 */
                @Retention(AnnotationRetention.SOURCE)
                @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.CONSTRUCTOR)
                annotation class Actions
        }
}
