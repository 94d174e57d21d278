package com.daldario.cloud.core.utils

import com.google.gson.annotations.SerializedName
import android.util.Log
import com.daldario.cloud.core.model.StatementScope
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

/**
 * [NRError] is wrapper around different types of errors that can happen like
 * * [Exception]
 * * custom errors
 * * error inside response of network call
 * @property [errorCode] custom errorCode which user has choices from generally we return [GeneralError], [ExceptionError], [ForbiddenError], [ClientError] etc.
 * @property reason generally errorMessage of [Exception] or something related customized reason
 * @property description description of the error, read from the "error" field when parsed from json
 * @property data here object of class return as Data in response of network call
 */
open class NRError @JvmOverloads constructor(
    var errorCode: String = GeneralError,
    var reason: String? = Unknown,
    @field:SerializedName("error") var description: String? = null,
    var data: Any? = null
) {

    /** Scope of the error */
    var scope: StatementScope = StatementScope.UnknownScope

    /** constructor for error with [errorCode], [description] and [data] it auto setup reason to null */
    constructor(errorCode: String, description: String?, data: Any? = null) :
            this(errorCode, null, description,data)

    /** constructor copying the code, reason and description of [error] with the given [data] */
    constructor(error: NRError, data: Any?) :
            this(error.errorCode, error.reason, error.description, data)

    /** constructor for error from [exception], its message becomes the description and reason is set to null */
    constructor(exception: Throwable) :
            this(ExceptionError, null, exception.message, null)

    /**
     * Replaces data in place and returns this same instance for chaining.
     */
    fun data(data: Any? = null): NRError {
        this.data = data
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NRError

        if (errorCode != other.errorCode) return false
        if (reason != other.reason) return false
        if (description != other.description) return false
        if (data != other.data) return false
        // Scope takes part in equality but not in the hash code, which remains consistent.
        if (scope != other.scope) return false

        return true
    }

    /**
     * Only errorCode and reason are hashed; equal errors still hash alike.
     */
    override fun hashCode(): Int {
        var result = errorCode.hashCode()
        result = 31 * result + (reason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "errorCode: [$errorCode], reason: [$reason], description: [$description]"
    }

    companion object {
        /** Default general error */
        const val GeneralError = "general_error"
        const val ConfigurationsError = "configuration_error"
        const val ClientError = "client_error"
        const val ServerError = "server_error"
        const val ConnectionError = "connection_not_available_error"
        const val TimeOutError = "timeout_error"
        const val FeedbackError = "feedback_error"
        const val SessionExpirationError = "session_expired"
        const val UploadError = "upload_error"
        const val LiveStatementError = "live_statement_error"

        const val ForbiddenError = "forbidden_error"

        /** Manual exception error */
        const val ExceptionError = "exception_error"
        /**
         * The value matches the Java error class name rather than following the snake_case form of
         * the others.
         */
        const val OutOfMemoryError = "OutOfMemoryError"

        const val MissingRequestParamsError = "missing_params_error"
        const val EmptyError = "empty_response_error"
        const val StatementError = "statement_error"

        const val ArticleError = "article_error"
        const val AttachmentRefreshError = "attachment_refresh_error"
        const val AttachmentOpenError = "attachment_open_error"
        const val AttachmentDownloadError = "attachment_download_error"
        const val MalformedAccessKey = "malformed_access_key_error"
        const val ConnectionException = "Connection_exception"

        /** Unknown error */
        const val Unknown = "Unknown"
        const val EmptyResponse = "Empty response"
        const val Canceled = "Canceled"
        const val ConversationCreationError = "conversation_creation_error"
        const val ConversationNotFound = "Conversation_not_found"
        const val CustomAttributesError = "custom_attributes_error"
        const val ConversationAutoStartError = "conversation_autostart_error"
        const val LanguageChangeError = "language_change_error"

        /** for form api */
        const val FormSubmissionError = "form_submission_error"
        const val FormLoadError = "form_load_error"
        const val DataLoadError = "data_load_error"

        const val NotEnabled = "ServiceDisabled"
        const val ServiceUnavailable = "ServiceUnavailable"

        /** client not authenticated error */
        const val ClientNotAuthenticatedError = "client_not_authenticated_error"

        /** access control error */
        const val AccessControlError = "access_control_error"

        /** not found error */
        const val NotFoundError = "not_found_error"

        /** illegal state error */
        const val IllegalStateError = "illegal_state_error"

        /** Error occurred during session logout */
        const val AuthLogoutError = "auth_logout_error"

        const val TrackingError = "tracking_error"

        /**
         * Kept as the HTTP status text for payload too large, not a named code.
         */
        const val SizeExceedsLimitError = "413"

    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class ErrorCode

    @Retention(AnnotationRetention.SOURCE)
    annotation class ErrorReason
}

/**
 * Builds an [NRError] from an error response of the connection, or null when the response code is not
 * mapped to an error.
 */
@Throws(IOException::class)
fun HttpURLConnection.getError(): NRError? {
    // Stays null when the response code has no mapped error.
    var error: NRError? = null
    val errorCode = when (responseCode) {
        // Specific codes come before the ranges, because a when statement takes the first match;
        // 403 would otherwise fall into ClientError.
        403 -> NRError.ForbiddenError
        404 -> NRError.NotFoundError
        in 400..451 -> NRError.ClientError
        // Checked before the 500..510 range for the same reason.
        504 -> NRError.TimeOutError
        in 500..510 -> NRError.ServerError
        else -> null
    }
    if (errorCode != null) {
        val stream = ByteArrayOutputStream()
        try {
            val buffer = ByteArray(1024)
            var read = 0
            // Copies the error body in chunks of up to 1024 bytes until end of stream.
            while (read != -1) {
                // A null errorStream throws here and falls back to the catch branch.
                read = errorStream.read(buffer, 0, 1024)
                if (read != -1) {
                    stream.write(buffer, 0, read)
                }
            }
            error = if (stream.size() > 0) {
                // Decoded with the platform default charset.
                val element = JsonParser.parseString(String(stream.toByteArray()))
                // The JSON "error" field fills description; the status code mapping and HTTP
                // message then replace errorCode and reason.
                Gson().fromJson(element, NRError::class.java).apply {
                    this.errorCode = errorCode
                    reason = responseMessage
                }
            } else {
                // An empty body keeps the numeric status as the reason, e.g. "500".
                NRError(errorCode, responseCode.toString(), "something went wrong")
            }
        } catch (e: Exception) {
            // Any read or parse failure still returns an error built from the mapped code.
            error = NRError(errorCode, responseMessage)
        } finally {
            stream.flush()
            // Closing the stream gives the connection back for reuse.
            errorStream?.close()
        }
    }
    return error
}

/**
 * The IOException branch has to come after SocketTimeoutException, which is a subclass of it.
 */
fun Throwable.toNRError(): NRError {
    return when (this) {
        is SocketTimeoutException -> {
            Log.e("ConnectionTimeout", "connection got timedout: $message")
            // The error code here is ConnectionException and the reason names the timeout; the
            // fields are not swapped.
            NRError(NRError.ConnectionException, NRError.TimeOutError,
                "Connection with destination failed due to timeout error")
        }
        is IOException -> {
            Log.e("ConnectionError", "connection can't be established with destination: $message")
            NRError(NRError.ConnectionException, NRError.ConnectionError,
                "connection can't be established with destination")
        }
        is OutOfMemoryError -> {
            Log.e("Error", "<< OutOfMemory >>: $localizedMessage")
            // The description stays null; the message goes into reason.
            NRError(NRError.OutOfMemoryError, localizedMessage)
        }
        else -> NRError(NRError.GeneralError, message)
    }
}
