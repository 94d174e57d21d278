/*
 * Holds the styling that CustomedAutocompleteTextView applies: the input text style, hint color,
 * input background, the above and below popup drawables and an optional height used to cap the
 * input. A nested SuggestionUIConfig carries the row style. The Context constructor loads defaults
 * from app resources, while the copy constructor makes the new config refer to the same objects as
 * the source. SuggestionUIConfig installs a default SuggestionFactory that inflates the row layout
 * and writes text and style into the row's TextView; overrideFactory can be replaced with another
 * implementation.
 */
package com.daldario.cloud.ui.views.autocomplete

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.daldario.cloud.core.utils.findOptionalIncSelf
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.ViewInfo
import com.daldario.cloud.ui.utils.setStyleConfig

/**
 * AutocompleteVew UI Configuration
 */
open class CustomedAutocompleteUIConfig {
    /**
     * Suggestions rows styling
     */
    var suggestionUIConfig: SuggestionUIConfig

    /**
     * Input text view styling
     */
    var inputStyleConfig: StyleConfig

    /**
     * Height of the conversation fragment, used to limit the input view height
     */
    var conversationFragmentHeight: Int? = null

    /**
     * Background images (top, bottom) for displaying suggestion popup above or below the input view
     */
    var popupBackground: Pair<Drawable?, Drawable?>

    /**
     * Input text view background
     */
    var textViewBackground: Drawable

    /**
     * Input hint text color
     */
    var hintColor: Int

    /**
     * AutoSuggest UI configuration
     * @param context default init context
     */
    constructor(context: Context) {
        // Row styling builds its own defaults from the same context.
        suggestionUIConfig = SuggestionUIConfig(context = context)
        inputStyleConfig = StyleConfig(
            size = context.resources.getInteger(R.integer.autocomplete_input_text_size),
            color = ContextCompat.getColor(context, R.color.autocomplete_input),
            font = Typeface.DEFAULT
        )
        // The first drawable is used when the popup opens above the input, the second when it
        // opens below; either may be null if the resource cannot be loaded.
        popupBackground = ContextCompat.getDrawable(context, R.drawable.autocomplete_rounded_top) to
                ContextCompat.getDrawable(context, R.drawable.autocomplete_rounded_bottom)
        textViewBackground = ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent))
        hintColor = ContextCompat.getColor(context, R.color.autocomplete_hint)
    }

    /**
     * copy constructor
     * @param uiConfig source UIConfig
     */
    constructor(uiConfig: CustomedAutocompleteUIConfig) {
        // These are reference assignments, so both configs share the same StyleConfig, drawables
        // and suggestion config.
        suggestionUIConfig = uiConfig.suggestionUIConfig
        inputStyleConfig = uiConfig.inputStyleConfig
        popupBackground = uiConfig.popupBackground
        textViewBackground = uiConfig.textViewBackground
        hintColor = uiConfig.hintColor
    }

    /**
     * AutoSuggest rows UI configuration
     */
    class SuggestionUIConfig(context: Context) {

        companion object {
            /**
             * The default factory uses both values: create inflates layoutRes, and update looks up
             * innerActiveViewId.
             */
            internal val suggestionView = ViewInfo(
                R.layout.autocomplete_row,
                R.id.auto_row
            )
        }

        /**
         * Default StyleConfig for suggestion view
         */
        var rowStyleConfig: StyleConfig = StyleConfig(
            size = 14,
            color = ContextCompat.getColor(context, R.color.autocomplete_input)!!,
            font = Typeface.DEFAULT
        )

        /**
         * Set in init below and can be replaced with another implementation.
         */
        var overrideFactory: SuggestionFactory

        interface SuggestionFactory {
            fun create(context: Context, parent: ViewGroup): View

            /**
             * With the default null style only the text is changed.
             */
            fun update(view: View, text: Spannable?, style: StyleConfig? = null)
        }

        init {
            overrideFactory = object : SuggestionFactory {
                override fun create(context: Context, parent: ViewGroup): View =
                    LayoutInflater.from(context).inflate(suggestionView.layoutRes, parent, false)

                override fun update(view: View, text: Spannable?, style: StyleConfig?) {
                    (view.findOptionalIncSelf(suggestionView.innerActiveViewId) as? TextView)
                        ?.apply {
                            this.text = text
                            // A null style keeps the row's current styling.
                            style?.let { setStyleConfig(it) }
                        }
                }
            }
        }
    }
}
