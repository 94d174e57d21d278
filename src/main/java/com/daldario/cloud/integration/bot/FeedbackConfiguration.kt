/*
 * Carries the feedback texts, icons and display types for the bot UI; Gson loads it, it is passed
 * between Android components as a Parcelable, and it is merged through Applyable. Assigning a new
 * dictionary fills the instant-feedback texts that are still empty from keyed entries. applyOther
 * copies every String and Int field of another instance that differs from a fresh instance's
 * value, using reflection. writeToParcel and the Parcel constructor must keep the same field
 * order. negativeOptions derives the two negative-feedback choices from the current texts, and
 * logFeedbackConfigurations prints the annotated fields with their descriptions.
 */
package com.daldario.cloud.integration.bot

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.daldario.cloud.core.utils.readSafeString
import com.daldario.cloud.integration.bot.annotations.FeedbackUse
import com.daldario.cloud.integration.core.configuration.Applyable

/**
 * The no-argument constructor gives every field the baseline that applyOther compares against, so
 * changing a default here changes which incoming values are treated as unset.
 */
class FeedbackConfiguration() : Parcelable, Applyable {

    /**
     * Setting the dictionary fills the empty texts from it.
     */
    @field:FeedbackUse(description = "some default texts are taken from this property")
    var dictionary: MutableMap<String, String> = mutableMapOf()
        set(value) {
            field = value
            // Only assigning a new map runs this; applyOther's putAll and the Parcel constructor's
            // readMap fill the existing map in place and leave the texts unfilled.
            fillDefaults(value)
        }

    /**
     * Feedback UI display type.
     */
    @SerializedName("feedbackType")
    @field:FeedbackUse(description = "Defines the feedback UI display type. can be icons or texts")
    var type: Int = TextualFeedback

    /**
     * In textual typed feedback,
     * the customised text that is displayed for the textual typed feedback.
     */
    @SerializedName("feedbackCustomiseText")
    @field:FeedbackUse(description = "In textual typed feedback, the label content before buttons")
    var customiseText: String = ""
        /**
         * Outside the module this text is read-only; within it, Gson, the reflection in applyOther
         * and the Parcel constructor set it.
         */
        internal set

    /**
     * In textual typed feedback,
     * the positive feedback text.
     */
    @SerializedName("feedbackPositiveButtonText")
    @field:FeedbackUse(description = "In textual typed feedback, the positive feedback text")
    var positiveButtonText: String = ""
        internal set

    /**
     * In textual typed feedback,
     * the negative feedback text.
     */
    @SerializedName("feedbackNegativeButtonText")
    @field:FeedbackUse(description = "In textual typed feedback, the negative feedback text")
    var negativeButtonText: String = ""
        internal set

    /**
     * The positive feedback icon.
     */
    @SerializedName("feedbackPositiveIcon")
    var positiveIcon: String = ""
        internal set

    /**
     * The negative feedback icon.
     */
    @SerializedName("feedbackNegativeIcon")
    var negativeIcon: String = ""
        internal set

    @field:FeedbackUse(description = "Displayed as bubbled text once bad feedback is selected.")
    var negativeFeedbackQuestion: String = ""

    /**
     * Filled from the dictionary key incorrectSearchResult when empty, and used as the text of the
     * first negative option.
     */
    @SerializedName("instantFeedbackInaccurateButtonText")
    @field:FeedbackUse(description = "Multiple choice search problem")
    var instantFeedbackInaccurateButtonText: String = ""
        internal set

    /**
     * Filled from missingOrIncorrectInfo when empty; it is the second negative option, with reason
     * wrongAnswer and no follow-up.
     */
    @SerializedName("instantFeedbackIrrelevantButtonText")
    @field:FeedbackUse(description = "Multiple choice problem with answer. will lead to the open text feedback.")
    var instantFeedbackIrrelevantButtonText: String = ""
        internal set

    /**
     * Filled from the dictionary key received when empty.
     */
    @SerializedName("instantFeedbackGeneralReplyText")
    @field:FeedbackUse(description = "will be displayed in an incoming bubble after user sent a feedback")
    var instantFeedbackGeneralReplyText: String = ""
        internal set

    /**
     * Filled from the dictionary key actionPrompt when empty.
     */
    @SerializedName("instantFeedbackNegativeFeedbackReplyText")
    @field:FeedbackUse(description = "will be displayed in an incoming bubble after user selected to give open text")
    var instantFeedbackNegativeFeedbackReplyText: String = ""
        internal set

    /**
     * Never filled from the dictionary; it becomes the follow-up prompt of the first negative
     * option.
     */
    @SerializedName("instantFeedbackTextualFeedbackRequestText")
    @field:FeedbackUse(description = "will be displayed in an incoming bubble after negative feedback - irrelevant answer had been chosen")
    var instantFeedbackTextualFeedbackRequestText: String = ""
        internal set

    /**
     * Filled from actionButton when empty; it becomes the follow-up option of the first negative
     * option.
     */
    @SerializedName("instantFeedbackProvideFeedbackButtonText")
    @field:FeedbackUse(description = "will be displayed as a quick option when irrelevant after negative feedback - irrelevant answer had been chosen")
    var instantFeedbackProvideFeedbackButtonText: String = ""
        internal set

    /**
     * In textual typed feedback,
     * the disclaimer text that is displayed for the textual typed feedback.
     */
    @SerializedName("feedbackDisclaimerText")
    var disclaimerText: String = ""
        internal set

    /**
     * Feedback box text hint is the input line text that is displayed for the textual typed feedback.
     */
    @SerializedName("feedbackBoxText")
    var feedbackBoxTextHint: String = ""
        internal set

    /**
     * Submit negative Button Text is the bottom text that is displayed in the textual typed feedback.
     */
    @SerializedName("feedbackBottomText")
    var submitNegativeButtonText: String = ""
        internal set

    /**
     * Defaults to 0, which equals DIALOG_TYPE_TEXT_AND_MULTIPLE, so applyOther never copies an
     * incoming 0.
     */
    @SerializedName("feedbackDialogType")
    @field:FeedbackUse(description = "Defines the type of the bad feedback. Currently there is only one type support")
    var badFeedbackType: Int = 0

    /**
     * Copies every String and Int field of [other] whose value differs from a fresh instance's value.
     */
    @Throws(IllegalAccessException::class)
    override fun applyOther(other: Any?) {
        (other as? FeedbackConfiguration)?.let { configuration ->
            FeedbackConfiguration().let { default ->
                FeedbackConfiguration::class.java.declaredFields
                    .filter { it.type == String::class.java || it.type == Int::class.javaPrimitiveType }
                    .forEach { field ->
                        val feedbackValue = field[configuration]
                        // Both values come back boxed, so the comparison below uses equals for
                        // Strings and Ints alike.
                        val defaultValue = field[default]
                        // A field counts as set in other only when it differs from the fresh
                        // instance, so other can never reset a field to its default: other.type =
                        // 0 differs from the default 1 and is copied, while other.customiseText =
                        // "" matches the default and this instance keeps its own text.
                        if (feedbackValue != defaultValue) {
                            // Writes the backing field directly, bypassing any property setter.
                            field[this] = feedbackValue
                        }
                    }
                // The dictionary is taken over only when this one is empty, and its entries are
                // added in place, so the dictionary setter and its default filling do not run.
                if (dictionary.isEmpty() && configuration.dictionary.isNotEmpty())
                    dictionary.putAll(configuration.dictionary)
            }
        }
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds a single message listing each field annotated with FeedbackUse, with its current
     * value and description, then the derived negative options, and logs it at info level under
     * the tag feedback.
     */
    @Throws(IllegalAccessException::class)
    fun logFeedbackConfigurations() {
        val builder = StringBuilder()
            .append("\n############################################\n")
            .append("\n>>> Feedback configurations texts: <<<\n\n")
        builder.append(
            FeedbackConfiguration::class.java.declaredFields
                .filter { it.isAnnotationPresent(FeedbackUse::class.java) }
                .map { field ->
                    field.getAnnotation(FeedbackUse::class.java)?.let { use ->
                        "${field.name} = ${field[this]}\n\t(desc= ${use.description})"
                    }
                }.joinToString("\n\n")
        )
        builder.append("\n\n############################################\n")
            .append("\n>>> Negative feedback options: <<<\n\n")
        // The list is appended through its toString, so the options appear as one bracketed,
        // comma-separated line.
        builder.append(
            negativeOptions.map {
                "text = ${it.text}, actionPrompt = ${it.actionPrompt}, actionOption = ${it.actionOption}"
            }
        )
        builder.append("\n\n############################################\n")
        Log.i("feedback", builder.toString())
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable mechanism looks up; it also holds the shared constants.
     */
    companion object CREATOR : Parcelable.Creator<FeedbackConfiguration> {
        /**
         * Values for type; TextualFeedback is the default.
         */
        const val IconicFeedback = 0
        const val TextualFeedback = 1
        const val NotAllowed = "Feedback is not allowed"
        /**
         * Values for badFeedbackType.
         */
        const val DIALOG_TYPE_UNKNOWN = -1
        const val DIALOG_TYPE_TEXT_AND_MULTIPLE = 0
        const val DIALOG_TYPE_MULTIPLE_CHOICE = 1
        const val DIALOG_TYPE_OPEN_TEXT = 2

        /**
         * Source-only marker, so it is not visible at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class FeedbackDialogType

        override fun createFromParcel(parcel: Parcel): FeedbackConfiguration {
            return FeedbackConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<FeedbackConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in the same order writeToParcel writes. Fields not written keep their defaults.
     */
    constructor(parcel: Parcel) : this() {
        // The two Ints come first, matching writeToParcel; adding or reordering a read here
        // without the same change there shifts every later value.
        type = parcel.readInt()
        badFeedbackType = parcel.readInt()
        negativeButtonText = parcel.readSafeString()
        positiveButtonText = parcel.readSafeString()
        customiseText = parcel.readSafeString()
        instantFeedbackProvideFeedbackButtonText = parcel.readSafeString()
        instantFeedbackTextualFeedbackRequestText = parcel.readSafeString()
        instantFeedbackIrrelevantButtonText = parcel.readSafeString()
        instantFeedbackInaccurateButtonText = parcel.readSafeString()
        instantFeedbackGeneralReplyText = parcel.readSafeString()
        instantFeedbackNegativeFeedbackReplyText = parcel.readSafeString()
        // readMap adds entries to the existing map instead of assigning dictionary, so
        // fillDefaults does not run for parcelled instances.
        parcel.readMap(dictionary, String::class.java.classLoader)
        positiveIcon = parcel.readSafeString()
        negativeIcon = parcel.readSafeString()
        disclaimerText = parcel.readSafeString()
        feedbackBoxTextHint = parcel.readSafeString()
        submitNegativeButtonText = parcel.readSafeString()
        negativeFeedbackQuestion = parcel.readSafeString()
    }

    /**
     * Each instant-feedback text keeps a non-empty value and otherwise takes the keyed entry, or
     * empty when the key is missing; with instantFeedbackGeneralReplyText empty and
     * dictionary["received"] = "Thanks", it becomes "Thanks".
     */
    private fun fillDefaults(dictionary: Map<String, String>) {
        instantFeedbackProvideFeedbackButtonText.let {
            if (it.isEmpty()) {
                instantFeedbackProvideFeedbackButtonText = dictionary["actionButton"] ?: ""
            }
        }
        instantFeedbackIrrelevantButtonText.let {
            if (it.isEmpty()) {
                instantFeedbackIrrelevantButtonText = dictionary["missingOrIncorrectInfo"] ?: ""
            }
        }
        instantFeedbackInaccurateButtonText.let {
            if (it.isEmpty()) {
                instantFeedbackInaccurateButtonText = dictionary["incorrectSearchResult"] ?: ""
            }
        }
        instantFeedbackGeneralReplyText.let {
            if (it.isEmpty()) {
                instantFeedbackGeneralReplyText = dictionary["received"] ?: ""
            }
        }
        instantFeedbackNegativeFeedbackReplyText.let {
            if (it.isEmpty()) {
                instantFeedbackNegativeFeedbackReplyText = dictionary["actionPrompt"] ?: ""
            }
        }
        // Unlike the texts above, this one is replaced regardless of its current value and becomes
        // empty when dialogTitle is absent.
        negativeFeedbackQuestion = dictionary["dialogTitle"] ?: ""
    }

    /**
     * Rebuilt from the current texts on every read, so later text changes show up on the next
     * call. The first option, wrongContent, carries a follow-up prompt and option; the second,
     * wrongAnswer, has neither.
     */
    val negativeOptions: Array<NegativeOptionAction>
        get() = arrayOf(
            NegativeOptionAction(
                text = instantFeedbackInaccurateButtonText,
                reason = "wrongContent",
                actionPrompt = instantFeedbackTextualFeedbackRequestText,
                actionOption = instantFeedbackProvideFeedbackButtonText
            ),
            NegativeOptionAction(
                text = instantFeedbackIrrelevantButtonText,
                reason = "wrongAnswer"
            )
        )

    /**
     * This write order is the format the Parcel constructor reads back; flags are not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(type)
            writeInt(badFeedbackType)
            writeString(negativeButtonText)
            writeString(positiveButtonText)
            writeString(customiseText)
            writeString(instantFeedbackProvideFeedbackButtonText)
            writeString(instantFeedbackTextualFeedbackRequestText)
            writeString(instantFeedbackIrrelevantButtonText)
            writeString(instantFeedbackInaccurateButtonText)
            writeString(instantFeedbackGeneralReplyText)
            writeString(instantFeedbackNegativeFeedbackReplyText)
            // Written as a generic map; the reader supplies String's class loader to restore the
            // entries.
            writeMap(dictionary)
            writeString(positiveIcon)
            writeString(negativeIcon)
            writeString(disclaimerText)
            writeString(feedbackBoxTextHint)
            writeString(submitNegativeButtonText)
            writeString(negativeFeedbackQuestion)
        }
    }

    /**
     * One negative-feedback choice: its display text, a reason code, and an optional follow-up
     * prompt and option that stay null when the choice has none.
     */
    class NegativeOptionAction(
        var text: String,
        var reason: String,
        var actionPrompt: String? = null,
        var actionOption: String? = null
    )

}
