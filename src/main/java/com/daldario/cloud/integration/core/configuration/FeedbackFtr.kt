package com.daldario.cloud.integration.core.configuration

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.daldario.cloud.integration.bot.FeedbackConfiguration

/**
 * Represents Feedback settings parsed in the ChatBot response
 *
 * @param enabled If `true`, enables the feedback functionality.
 * @param instantFeedback If `true` displays feedback question after every bot answer, otherwise, displays feedback question only at the end of the conversation.
 * @param timeout When the bot show the feedback screen in timed mode.
 * @param feedbackText Title for feedback input dialog.
 */
class FeedbackFtr(
        @SerializedName("feedbackEnabled") var enabled: Boolean? = null,
        @SerializedName("feedbackPerAnswer") var instantFeedback: Boolean? = null,
        @SerializedName("feedbackTimeout") var timeout: Int? = null,
        var feedbackText: String? = null,
        var feedbackConfig: FeedbackConfiguration = FeedbackConfiguration()
): Parcelable, Applyable {

    override fun applyOther(other: Any?) {
        // A non-FeedbackFtr argument leaves this instance untouched.
        val ftr = if (other is FeedbackFtr) other else null
        ftr?.also {
            // Only non-null fields of the other instance overwrite, so unset values never clear
            // existing ones.
            it.enabled?.let { enabled = it }
            it.instantFeedback?.let { instantFeedback = it  }
            it.timeout?.let { timeout = it }
            it.feedbackText?.let { feedbackText = it }
            // The feedback configuration is merged in place instead of replaced.
            feedbackConfig.applyOther(it.feedbackConfig)
        }
    }

    /** @suppress */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null while enabled is unset; false when disabled or when instantFeedback is unset.
     */
    val isInstantFeedbackEnabled: Boolean?
        get() =
            enabled?.let {
                enabled == true && instantFeedback == true
            }

    /**
     * True only for enabled feedback with instantFeedback explicitly false; an unset
     * instantFeedback gives false, not timed mode.
     */
    val isTimedFeedbackEnabled: Boolean?
        get() =
            enabled?.let {
                enabled == true && instantFeedback == false
            }


    /** @suppress */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable field is written as a 1/0 presence flag followed by its value; the order
        // must match createFromParcel exactly.
        out.apply {

            enabled?.also {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)

            instantFeedback?.also {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)

            timeout?.also {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            writeString(feedbackText)

            writeParcelable(feedbackConfig, flags)
        }
    }

    /** @suppress*/
    class Creator : Parcelable.Creator<FeedbackFtr> {
        /** @suppress*/
        override fun createFromParcel(parcel: Parcel): FeedbackFtr {
            // Arguments are evaluated in order, so each presence flag is read just before its
            // value; a 0 flag skips the value read entirely.
            return FeedbackFtr(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readParcelable<FeedbackConfiguration>(FeedbackFtr::class.java.classLoader) as FeedbackConfiguration
            )
        }
        /** @suppress*/
        override fun newArray(size: Int) = arrayOfNulls<FeedbackFtr>(size)
    }

    /** @suppress*/
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackFtr> = Creator()
    }
}
