package com.daldario.cloud.ui.views.autocomplete

import android.content.Context
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter

/**
 * The suggestions of an autocomplete input. The list is the provider's answer as it is, so the
 * filter keeps every item; rows are built and filled by the [uiConfig]'s factory.
 */
internal class AutocompleteAdapter(context: Context, layout: Int) : ArrayAdapter<Spannable>(context, layout) {

    var uiConfig: CustomedAutocompleteUIConfig.SuggestionUIConfig? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val items = mutableListOf<Spannable>()

    fun update(suggestions: List<Spannable>) {
        items.clear()
        items.addAll(suggestions)
        notifyDataSetChanged()
    }

    override fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Spannable? = items.getOrNull(position)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val config = uiConfig ?: return super.getView(position, convertView, parent)
        val view = convertView ?: config.overrideFactory.create(context, parent)
        config.overrideFactory.update(view, getItem(position), config.rowStyleConfig)
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply {
            values = items.toList()
            count = items.size
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (count > 0) notifyDataSetChanged() else notifyDataSetInvalidated()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence = resultValue as? CharSequence ?: ""
    }
}
