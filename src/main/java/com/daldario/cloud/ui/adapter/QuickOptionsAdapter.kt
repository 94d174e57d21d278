/*
 * RecyclerView adapter that shows the quick options of a chat statement and reports selections.
 * Every holder gets the adapter's own optionActionListener. That listener refreshes the list,
 * sends a user_action event carrying the statement and the option, and then notifies externally
 * added listeners held by weak reference. Each holder's view type is the option's channel type,
 * which drives icon loading. A UI provider supplies the layout, the margins and the card style.
 */
package com.daldario.cloud.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.utils.EventListener
import com.daldario.cloud.core.utils.weakRef
import com.daldario.cloud.integration.bot.models.QuickOption
import com.daldario.cloud.integration.core.IncomingElementEvent
import com.daldario.cloud.ui.structure.configuration.QuickReplyUIProvider
import com.daldario.cloud.ui.views.OptionActionListener
import com.google.android.material.card.MaterialCardView
import java.lang.ref.WeakReference

class QuickOptionsAdapter(
    private var quickOptions: List<QuickOption>?,
    private var chatStatement: ChatStatement,
    private val quickOptionUIProvider: QuickReplyUIProvider,
    private val eventListener: EventListener
) :
    RecyclerView.Adapter<OptionItemViewHolder>() {

    /**
     * Weak references mean registering a listener does not keep it alive; collected entries stay
     * in the list and are skipped on dispatch.
     */
    private var actionListeners: ArrayList<WeakReference<OptionActionListener>>? = null

    // internal selfListener
    val optionActionListener = object : OptionActionListener {

        /**
         * Fire onSelected to external listeners
         *
         * @param option    selected option
         * @param position  item position
         */
        @SuppressLint("NotifyDataSetChanged")
        override fun onSelected(option: QuickOption, position: Int) {

            // request internally for UI reload
            notifyDataSetChanged()

            // report the selection as a user action
            eventListener.handleEvent(
                "user_action",
                IncomingElementEvent(
                    chatStatement,
                    "quick_option_selection",
                    data = option
                )
            )

            // pass through to the external listeners
            actionListeners?.forEach {
                // get returns null for a collected listener, so that entry is skipped.
                it.get()?.onSelected(option, position)
            }
        }
    }

    /**
     * A null list counts as zero items.
     */
    override fun getItemCount() =
        quickOptions?.run {
            size
        } ?: kotlin.run { 0 }

    override fun onBindViewHolder(holder: OptionItemViewHolder, position: Int) {
        quickOptions?.run {
            // An out-of-range position is only logged, but the card style and margin below are
            // still applied to the holder.
            if(position in indices) {
                holder.bind(this[position], this@QuickOptionsAdapter.getItemViewType(position))
            } else {
                val msg = "onBindViewHolder: position is outOfRange ($position/${this.size})"
                Log.e("QuickOptionsAdapter", msg)
            }

            // set UI
            setCardView(holder)
            (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = if (position == 0) quickOptionUIProvider.startMargin else quickOptionUIProvider.optionsMargin
        } ?: Log.e("QuickOptionsAdapter", "onBindViewHolder: quickOptions list is null")
    }

    override fun getItemViewType(position: Int): Int {
        // get is called without a bounds check, so position must be valid; an option without a
        // channel gives type 0.
        return quickOptions?.get(position)?.let {
            it.nRchannel?.getChannelType()
        } ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val overrideFactory = quickOptionUIProvider.overrideFactory

        // The override factory supplies the layout and the id of the clickable text view; if that
        // view is missing, the holder constructor throws.
        val view = inflater.inflate(overrideFactory.info().layoutRes, parent, false)
        return OptionItemViewHolder(
            view,
            overrideFactory.info().innerActiveViewId,
            viewType,
            overrideFactory::generateDefaultChannelImage
        ).apply {
            this.listener = optionActionListener
        }
    }

    private fun setCardView(holder: OptionItemViewHolder) {
        quickOptionUIProvider.optionsStyleConfig.color?.run {
            // Example: black at alpha 63 blended halfway with an opaque configured color gives a
            // stroke with alpha about 159, a darker edge of that color.
            val shadowColor = ColorUtils.setAlphaComponent(Color.BLACK, 63)
            val strokeColor =
                ColorUtils.blendARGB(shadowColor, this, 0.5f)
            (holder.itemView as MaterialCardView).setStrokeColor(strokeColor)
        }

        quickOptionUIProvider.optionsStyleConfig.size?.run {
            // The single-argument setTextSize takes scaled pixels.
            holder.textView.setTextSize(this.toFloat())
        }
    }

    fun addOptionSelectedListener(listener: OptionActionListener) {
        if (actionListeners == null) {
            actionListeners = ArrayList()
        }

        actionListeners?.add(listener.weakRef())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(quickOptions: List<QuickOption>?, chatStatement: ChatStatement? = null) {
        // A null list becomes an empty one, so later reads of the list see no null from here.
        this.quickOptions = (quickOptions ?: ArrayList())
        // A null statement keeps the current one.
        chatStatement?.run {
            this@QuickOptionsAdapter.chatStatement = this
        }
        notifyDataSetChanged()
    }

    fun clear() {
        // No notify is sent here, so the rows on screen change only after a later notify, such as
        // from setItems.
        quickOptions = ArrayList()
        chatStatement = ChatStatement()
    }
}
