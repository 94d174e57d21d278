/*
 * View holder for one quick option. It shows the option text and, for a non-zero channel type, a
 * channel icon, and it forwards clicks on the text view to the listener with the adapter position.
 */
package com.daldario.cloud.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.daldario.cloud.integration.bot.models.QuickOption
import com.daldario.cloud.ui.views.OptionActionListener

class OptionItemViewHolder(
    itemView: View,
    optionActionId: Int
) : OptionBaseViewHolder(itemView) {

    private var option: QuickOption? = null
    internal val textView: TextView = itemView.findViewById(optionActionId)!!
    internal var listener: OptionActionListener? = null
    private var getDrawableFun: ((context: Context, channelType: Int) -> Drawable?)? = null
    private var optionChannelType: Int = 0

    init {
        // Clicks before the first bind are ignored, because option stays null until bind sets it.
        textView.setOnClickListener {
            option?.run {
                listener?.onSelected(this, adapterPosition)
            }
        }
    }

    /**
     * Stores the fallback icon generator that bind passes to applyOptionIcon.
     */
    constructor(
        itemView: View,
        optionActionId: Int,
        optionChannelType: Int,
        getDrawable: ((context: Context, channelType: Int) -> Drawable?)? = null
    ) : this(itemView, optionActionId) {
        getDrawableFun = getDrawable
        this.optionChannelType = optionChannelType
    }

    fun bind(quickOption: QuickOption, optionChannelType: Int) {
        option = quickOption
        textView.text = quickOption.text ?: ""

        // The adapter reports a type of 0 when the option has no channel, and that type skips the
        // icon request.
        if(optionChannelType != 0) {
            applyOptionIcon(this.getDrawableFun, optionChannelType, quickOption.nRchannel.icon, textView)
        }
    }

    override fun clear() {
        clear(textView)
    }
}
