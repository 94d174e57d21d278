/*
 * Builds a chat row as a ConstraintLayout made of view holders, each stored under an integer slot
 * id. A Builder collects holders and lets subclasses create default ones in prepareHolders. Its
 * build method then makes or reuses the view, updates each holder with the element data, adds each
 * holder's view under its slot id, and passes the result through customizeDisplay. After building,
 * update, clear, controller and options-adapter calls are forwarded to the stored holders, while
 * alignment and margin calls change the row's own layout. Outgoing builders contribute a bubble
 * slot, and incoming builders use the bubble or, if it is unset, the extended bubble.
 */
package com.daldario.cloud.ui.views.chatelement

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.daldario.cloud.core.utils.ViewHolder
import com.daldario.cloud.core.utils.getPx
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.adapter.QuickOptionsAdapter
import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

import java.util.ArrayList

internal open class ChatElementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ChatElementComponentHolder {
    protected var elementData: ContentChatElement? = null
    /**
     * Holders are keyed by the slot id their view was given, so applying another holder with the
     * same id replaces the entry.
     */
    protected var viewHolders: MutableMap<Int, ViewHolder> = mutableMapOf()

    init {
        // Defaults apply only when no layout params are set yet: full width, content height, a top
        // margin of getPx(16) and a bottom padding of getPx(2).
        if (layoutParams == null) {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, getPx(16), 0, 0)
            }
            setPadding(0, 0, 0, getPx(2))
        }
    }

    /**
     * When a view is passed here, build reuses it only if it is of the requested type; otherwise
     * build creates a new one.
     */
    open class Builder @JvmOverloads constructor(@PublishedApi internal var chatElementView: ChatElementView? = null) {

        data class ViewHolderData(var holder: ViewHolder?, val id: Int, val layoutParams: LayoutParams? = null) {
            val view get() = holder?.view
        }

        @PublishedApi
        internal val holders: ArrayList<ViewHolderData> = arrayListOf()

        // Hook for subclasses to create their holders before the view is built.
        @PublishedApi
        internal open fun prepareHolders(context: Context) {

        }

        /**
         * Holders added here come before those appended by prepareHolders, since build prepares
         * its holders just before applying them.
         */
        fun addHolder(viewHolder: ViewHolder, layoutParams: LayoutParams? = null, id: Int): Builder {
            holders.add(ViewHolderData(viewHolder, id, layoutParams))
            return this
        }

        fun ChatElementView.applyHolder(
            viewHolder: ViewHolder,
            id: Int,
            elementData: ContentChatElement? = null,
        ) {
            // The holder is updated before its view is attached, so the view is added already
            // filled.
            viewHolder.update(elementData)
            viewHolders[id] = viewHolder
            // A child with the view's current id or with the slot id is removed before re-adding. The view is then
            // given the slot id so viewHolders, findViewById and ConstraintSet all use the same
            // key.
            viewHolder.view?.let { view ->
                findViewById<View>(view.id)?.let {
                    removeView(it)
                }
                findViewById<View>(id)?.let {
                    removeView(it)
                }
                view.id = id
                addView(view)
            }
        }

        private fun getContainerLayout() {
        }

        inline fun <reified T : ChatElementView> build(context: Context, elementData: ContentChatElement? = null): T {
            prepareHolders(context)

            val chatElementView = chatElementView as? T ?: T::class.java.getConstructor(Context::class.java)
                .newInstance(context)

            // Entries whose holder is still null are skipped.
            holders.forEach {
                it.holder?.let { viewHolder ->
                    chatElementView.applyHolder(viewHolder, it.id, elementData)
                }
            }

            chatElementView.requestLayout()
            return customizeDisplay(chatElementView)
        }

        @PublishedApi
        internal open fun <T : ChatElementView> customizeDisplay(chatElementView: T): T {
            return chatElementView
        }
    }

    open class OutgoingBuilder : Builder() {

        /**
         * Stays null until bubbleView is called; while it is null, prepareHolders adds no bubble.
         */
        protected var bubbleHolder: ViewHolderData? = null

        fun bubbleView(
            holder: ViewHolder? = null,
            layoutParams: LayoutParams? = ViewsLayoutParams.bubbleDefaultLayoutParams,
        ): OutgoingBuilder {
            // With the default null holder, prepareHolders later creates one through Factory for
            // the bubble slot id.
            bubbleHolder = ViewHolderData(holder, R.id.chat_element_bubble_view, layoutParams)
            return this
        }

        override fun prepareHolders(context: Context) {
            bubbleHolder?.let { holder ->
                if (holder.holder == null) {
                    holder.holder = Factory.createComponent(holder.id, context, holder.layoutParams)
                }
                holders.add(holder)
            }
        }

        override fun <T : ChatElementView> customizeDisplay(chatElementView: T): T {
            return chatElementView
        }
    }

    open class IncomingBuilder : OutgoingBuilder() {

        protected var extendedBubbleHolder: ViewHolderData? = null

        /**
         * The plain bubble wins, and the extended bubble is used only when no bubble holder was
         * set, so at most one bubble is prepared.
         */
        protected open fun listHolders(): List<ViewHolderData> {
            return listOfNotNull(
                bubbleHolder ?: extendedBubbleHolder,
            )
        }

        override fun prepareHolders(context: Context) {
            listHolders().forEach { holder ->
                if (holder.holder == null) {
                    holder.holder = Factory.createComponent(holder.id, context, holder.layoutParams)
                }
                holders.add(holder)
            }
        }

        override fun <T : ChatElementView> customizeDisplay(chatElementView: T): T {
            return chatElementView
        }
    }

    override fun setQuickOptionsAdapter(adapter: QuickOptionsAdapter): ChatElementView {
        return this.also {
            // Only the first matching holder receives the adapter; if none matches, nothing
            // changes and the view is still returned.
            with(viewHolders.values.find { it is ElementOptionsHandler } as? ElementOptionsViewHolder) {
                this?.setOptionsAdapter(adapter)
            }
        }
    }

    override fun clear() {
        viewHolders.forEach { it.value.clear() }
    }

    override fun getView(): View? {
        return this
    }

    override fun setComponentAlignment(alignment: Int) {
        // Starts from a copy of the current constraints so that only the bias changes. With
        // Gravity.END, each holder view gets a bias of 1.0, which places it against the end side
        // when it is constrained on both sides. Any other alignment reapplies the copy unchanged.
        val constraints = ConstraintSet()
        constraints.clone(this)
        viewHolders.forEach {
            val viewId = it.value.view?.id
            if (viewId != null) {
                when (alignment) {
                    Gravity.END -> {
                        constraints.setHorizontalBias(viewId, 1.0f)
                    }
                }
            }
        }
        constraints.applyTo(this)
    }

    override fun setElementController(elementController: UIElementController?) {
        // Only holders that implement ElementControlledViewHolder receive the controller, and a
        // null controller is forwarded as is.
        viewHolders.forEach {
            if (it.value is ElementControlledViewHolder) {
                (it.value as ElementControlledViewHolder).setElementController(elementController)
            }
        }
    }

    override fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        (layoutParams as? LayoutParams)?.apply {
            setMargins(left, top, right, bottom)
        }
        // When the view is not shown, the new margins apply at its next layout pass.
        if (isShown) {
            requestLayout()
        }
    }

    override fun update(data: Any?): Unit? {
        // Data that is not a ContentChatElement returns null and touches no holder; Unit means
        // every holder was updated.
        val elementData = data as? ContentChatElement ?: return null
        viewHolders.forEach {
            it.value.update(elementData)
        }
        return Unit
    }
}
