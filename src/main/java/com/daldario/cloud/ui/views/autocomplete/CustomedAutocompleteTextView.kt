/*
 * Extends AutoCompleteTextView so that typed text is sent to an AutocompleteProvider and its
 * results are shown in an AutocompleteAdapter dropdown, styled from a
 * CustomedAutocompleteUIConfig. Each text change reaches onTextChanged, which asks the provider
 * for suggestions. The callback switches to the main thread and applies the results only if their
 * query still matches the current text. The discardText flag is shared by replaceText, setTextOnly
 * and onRestoreInstanceState, and makes the next text change skip the provider once. Whether the
 * dropdown may show depends on autocompleteEnabled, which combines enabledFlag with the provider's
 * paused state; the popup side is tracked in isPopupAboveAnchor and reported through
 * DropdownListener.
 */
package com.daldario.cloud.ui.views.autocomplete

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.daldario.cloud.core.model.ErrorListener
import com.daldario.cloud.core.utils.isPortraitMode
import com.daldario.cloud.core.utils.runMain
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.providers.AutocompleteProvider
import com.daldario.cloud.ui.utils.setStyleConfig
import kotlin.properties.Delegates

/**
 * Autocomplete input text view with configurable UI
 */
class CustomedAutocompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    /**
     * AutoCompleted suggestions dropdown window position listener
     */
    interface DropdownListener {
        /**
         * callback for dismissing of suggestions dropdown
         */
        fun onDismiss()

        /**
         * callback for showing of suggestions dropdown
         *
         * @param upperDropdown true if suggestions presented above input. false if below, null if undetected
         */
        fun onOpen(upperDropdown: Boolean?)

        /**
         * callback for selection of one of suggested values
         *
         * @param selected selected suggestions value
         */
        fun onSelection(selected: Spannable)
    }

    /**
     * UI configuration
     */
    var uiConfig: CustomedAutocompleteUIConfig = CustomedAutocompleteUIConfig(context)
        set(value) {
            // Styling is reapplied only when a new config is assigned here; changing fields of the
            // current config in place does not restyle the view.
            field = value
            updateUI()
        }

    /**
     * Input error listener for provider errors
     */
    var errorListener: ErrorListener? = null

    /**
     * Suggestions dropdown position listener
     */
    var listener: DropdownListener? = null

    /**
     * When true, selecting a suggestion sets it as the input text, otherwise the input is set to empty string
     */
    var useSelectedTextOnSelection: Boolean = false

    private fun clearSuggestions() {
        getAutoAdapter()?.clear()
        // Any exception from dismissing the popup is swallowed, so clearing still finishes after
        // the adapter is emptied.
        try {
            dismissDropDown()
        } catch (e: Exception) {
            /* ignore */
        }
    }

    /**
     * Removes the adapter entirely and pauses the provider, so autocompleteEnabled reads false
     * until enableAutocomplete runs.
     */
    private fun disableAutocomplete() {
        clearSuggestions()
        setAdapter(null)
        aProvider?.paused = true
    }

    private fun enableAutocomplete() {
        aProvider?.paused = false
        // A new adapter is built only when disableAutocomplete removed the old one, and it takes
        // the current suggestionUIConfig.
        if (adapter == null) {
            setAutocompleteAdapter(context)
        }
    }

    private var enabledFlag = true

    private fun getAutoAdapter() = adapter as? AutocompleteAdapter

    private fun setAutocompleteAdapter(context: Context) {
        setAdapter(
            AutocompleteAdapter(context, R.layout.autocomplete_row)
                .apply { uiConfig = this@CustomedAutocompleteTextView.uiConfig.suggestionUIConfig }
        )
    }

    private fun setListeners() {
        setOnDismissListener {
            Log.d("autocomplete", "popup dismiss")
            // Resetting to null makes the next open count as a change, so onOpen fires again even
            // when the popup reopens on the same side.
            isPopupAboveAnchor = null
            listener?.onDismiss()
        }
        setOnItemClickListener { _, _, position, _ ->
            val selected = adapter.getItem(position) as? Spannable
            listener?.apply { if (selected != null) onSelection(selected) }
            clearSuggestions()
        }
    }

    private fun setMaxHeight() {
        val height = uiConfig.conversationFragmentHeight
        when {
            // With no known fragment height the input is capped at 4 lines; otherwise, for
            // example, a height of 1000 gives a maximum of 200.
            height == null || height == 0 -> maxLines = 4
            else -> setMaxHeight((height * 0.2).toInt()) /*use max 20% of height*/
        }
    }

    private fun setSuggestions(suggestions: List<Spannable>) {
        getAutoAdapter()?.update(suggestions)
    }

    private fun updateUI() {
        val ui = uiConfig
        setStyleConfig(ui.inputStyleConfig)
        setMaxHeight()
        getAutoAdapter()?.apply { uiConfig = ui.suggestionUIConfig }
        // Built as a state list so the popup uses the first drawable when it opens above the input
        // and the second otherwise.
        setDropDownBackgroundDrawable(getDropdownDrawable(ui.popupBackground))
        setHintTextColor(ui.hintColor)
        background = ui.textViewBackground
    }

    /**
     * UI reset without changing current listeners
     */
    fun clear() {
        clearSuggestions()
        // If a provider was set, assigning null re-enters clear through the aProvider setter once;
        // the second pass stops because the value no longer changes.
        aProvider = null
    }

    private var discardText: Boolean = false

    /**
     * changes input text without triggering provider autocompletion event
     */
    override fun replaceText(text: CharSequence) {
        // The flag is set before super.replaceText so that the resulting onTextChanged sends no
        // provider request for the chosen suggestion; when useSelectedTextOnSelection is false,
        // the field is emptied instead.
        discardText = true
        super.replaceText(if (useSelectedTextOnSelection) text else "")
    }

    /**
     * changes input text without triggering autocompletion event
     */
    fun setTextOnly(text: CharSequence) {
        clearSuggestions()
        discardText = true
        setText(text)
        // Moves the caret to the end of the new text.
        setSelection(text.length)
    }

    companion object {
        const val InstanceState = "instanceState"
        const val TextState = "textState"
        const val DropdownState = "dropdownState"

        @Suppress("HardCodedStringLiteral")
        fun getDropdownDrawable(drawables: Pair<Drawable?, Drawable?>): StateListDrawable {
            val drawable = StateListDrawable()
            val (above, below) = drawables
            // StateListDrawable picks the first entry that matches, so the above_anchor entry must
            // come before the empty catch-all state, or the below drawable would always win.
            drawable.addState(intArrayOf(android.R.attr.state_above_anchor), above)
            drawable.addState(intArrayOf(), below)
            return drawable
        }
    }

    init {
        setAnimation(null)
        setDropDownHeight(-2)
        dropDownHorizontalOffset = left
        setDropDownVerticalOffset(0)
        // Suggestions may appear after a single typed character.
        threshold = 1
        setAutocompleteAdapter(context)
        setListeners()
        setDropDownBackgroundDrawable(getDropdownDrawable(uiConfig.popupBackground))
        setStyleConfig(uiConfig.inputStyleConfig)
    }

    /**
     * onOpen fires only on a non-null change: for example, null to true calls onOpen(true) and
     * sets offset -2, while true to true does nothing.
     */
    var isPopupAboveAnchor: Boolean? by Delegates.observable(null) { _, oldValue, newValue ->
        if (newValue != null && oldValue != newValue) {
            listener?.onOpen(newValue)
            setDropDownVerticalOffset(
                if (newValue == true) -2 else 0
            )
        }
    }

    override fun showDropDown() {
        Log.v("autocomplete", "popup open: isPopupShowing = $isPopupShowing")
        // While autocompletion is disabled, or the provider is missing or paused, the popup is
        // never shown.
        if (!autocompleteEnabled) {
            return
        }
        super.showDropDown()
        // Reads the popup side only after super has shown and placed it; this stays null if the
        // popup cannot be reached.
        isPopupAboveAnchor = internalPopup()?.isAboveAnchor
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        // default focus handling is intentionally skipped
    }

    override fun onRestoreInstanceState(state: Parcelable?) { //changing orientation goes here too
        // State that is not a Bundle goes through the default restore path.
        if (state !is Bundle) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(null)
        // Set to true only when a portrait save recorded the popup as closed, so the restored text
        // triggers no request; an open popup or a landscape save (key absent) lets the restored
        // text fetch suggestions again.
        discardText = state.containsKey(DropdownState) && !state.getBoolean(DropdownState)
        setText(state.getString(TextState))
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable(InstanceState, super.onSaveInstanceState())
        bundle.putString(TextState, text.toString())
        // The dropdown flag is saved only in portrait.
        if (isPortraitMode(context)) {
            bundle.putBoolean(DropdownState, isPopupShowing)
        }
        return bundle
    }

    /**
     * current suggestions data provider
     */
    var aProvider: AutocompleteProvider? = null
        set(value) {
            // Reassigning the same provider is a no-op; assigning null clears suggestions.
            if (value != field) {
                field = value
                if (value == null) {
                    clear()
                }
            }
        }

    /**
     * true when autocompletion is enabled and a non-paused provider is set
     */
    var autocompleteEnabled: Boolean
        get() = enabledFlag && !(aProvider?.paused ?: true)
        set(value) {
            // When the effective state already matches, only the flag is stored: for example, with
            // no provider, setting false skips disableAutocomplete because autocompleteEnabled is
            // already false.
            if (autocompleteEnabled == value) {
                enabledFlag = value
                return
            }
            enabledFlag = value
            if (!value) {
                disableAutocomplete()
            } else {
                enableAutocomplete()
            }
        }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {
        // The flag is one-shot and consumes exactly one text change.
        if (discardText) {
            discardText = false
            return
        }
        when {
            // With blank text, the adapter is cleared only when the change inserted no characters,
            // such as deleting back to empty; typing a space leaves the old suggestions.
            text.isNullOrBlank() -> if (after == 0) {
                getAutoAdapter()?.clear()
            }
            else                 -> aProvider?.produce(text.toString()) { result ->
                if (result.error != null) {
                    // The error listener runs on whatever thread the provider calls back on; only
                    // clearing the suggestions is moved to the main thread.
                    errorListener?.onError(result.error!!)
                    runMain { clearSuggestions() }
                } else runMain {
                    // Drops stale results, so a response for "ab" is ignored once the text has
                    // become "abc".
                    if (result.data != null && this.text.toString() == result.query) {
                        setSuggestions(result.data!!)
                    }
                }
            }
        }
    }

}
