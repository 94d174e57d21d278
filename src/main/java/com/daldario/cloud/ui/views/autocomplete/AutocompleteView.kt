package com.daldario.cloud.ui.views.autocomplete

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.daldario.cloud.ui.databinding.AutocompleteViewBinding
import com.daldario.cloud.ui.structure.providers.AutocompleteProvider

/**
 * An input row with autocompletion: an upload button, the input with its suggestions dropdown and
 * a back image. A picked suggestion goes to [listener]; [uiConfig] styles the row and the input.
 */
open class AutocompleteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: AutocompleteViewBinding = AutocompleteViewBinding.inflate(LayoutInflater.from(context), this)

    open var listener: AutocompleteListener? = null

    open var uiConfig: AutocompleteViewUIConfig = AutocompleteViewUIConfig(context)
        set(value) {
            field = value
            updateUI()
        }

    /** The input's text. */
    val text: CharSequence
        get() = binding.inputView.text ?: ""

    fun setText(text: CharSequence) {
        binding.inputView.setText(text)
    }

    var isAutocompleteEnabled: Boolean
        get() = binding.inputView.autocompleteEnabled
        set(value) {
            binding.inputView.autocompleteEnabled = value
        }

    /** The source of suggestions; null stops suggesting. */
    fun setAutocomplete(provider: AutocompleteProvider?) {
        binding.inputView.aProvider = provider
    }

    init {
        orientation = HORIZONTAL
        binding.inputView.listener = object : CustomedAutocompleteTextView.DropdownListener {
            override fun onDismiss() {
                background = uiConfig.noPopupBackground
            }

            override fun onOpen(upperDropdown: Boolean?) {
                // The dropdown's own background (popupBackground) frames the suggestions.
                background = null
            }

            override fun onSelection(selected: Spannable) {
                listener?.onSelection(selected)
            }
        }
    }

    /** Applies [uiConfig]: the input's styling, then this row's padding, margins and background. */
    open fun updateUI() {
        val config = uiConfig
        binding.inputView.uiConfig = config
        config.padding.takeIf { it.size == 4 }?.let { setPadding(it[0], it[1], it[2], it[3]) }
        config.margin.takeIf { it.size == 4 }?.let { margin ->
            (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(margin[0], margin[1], margin[2], margin[3])
        }
        background = config.noPopupBackground
    }

    /** Clears the input's suggestions and provider. */
    open fun clear() {
        binding.inputView.clear()
    }
}
