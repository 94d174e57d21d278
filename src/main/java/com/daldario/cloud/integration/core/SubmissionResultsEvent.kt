/*
 * Reports a form submission as a "data" event. It tags the event with one of the SubmissionType
 * strings and carries the submitted data.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.utils.Event

class SubmissionResultsEvent(val submissionType: String, submissionData: Any?) : Event("data", data = submissionData) {

    object SubmissionType {
        const val PostChatFormSubmission = "postchatSubmission"
        const val UnavailabilityFormSubmission = "unavailabilitySubmission"
    }
}
