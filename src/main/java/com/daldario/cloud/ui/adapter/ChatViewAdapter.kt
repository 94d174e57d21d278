package com.daldario.cloud.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.ElementControllerFactory
import com.daldario.cloud.ui.viewholder.DatestampHeaderViewHolder
import com.daldario.cloud.ui.viewholder.base.ChatComponentViewHolder
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

/**
 * The RecyclerView adapter for the chat view.
 * It is used to display the chat messages in the view.
 */
open class ChatViewAdapter : RecyclerView.Adapter<ChatComponentViewHolder> {

    private val logTag = ChatViewAdapter::class.simpleName
    private val loadingElementType = 1111
    var loading: Boolean = false
        private set

    /**
     * Getting the elements list in the chat.
     */
    protected var chatElements: MutableList<ChatElement> = mutableListOf()
    /**
     * The end of the chat, read on each use, so loading is inserted at the bottom by default.
     */
    private val insertionPos get() = chatElements.size
    private var loadingPosition = -1

    /**
     * The loading placeholder is recognised only by its eId, which always equals
     * loadingElementType as a string; writes to eId are ignored.
     */
    private val loadingElement = object : ChatElement(-1, StatementScope.UnknownScope) {
        override var eId: String
            get() = loadingElementType.toString()
            set(value) {}

    }
    protected var elementControllerFactory: ElementControllerFactory? = null

    constructor(controllerFactory: ElementControllerFactory) : super() {
        elementControllerFactory = controllerFactory
    }

    constructor(adapter: ChatViewAdapter, factory: ElementControllerFactory?) : super() {
        chatElements.addAll(adapter.chatElements)
        elementControllerFactory = factory
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatComponentViewHolder {
        val viewHolder: ChatComponentViewHolder
        val parsedViewType: Int = parseViewType(viewType)
        // The controller is built from the raw view type (its scope), while the view holder choice
        // below uses the parsed type.
        val controller: UIElementController = produceController(viewType)
        val uiProvider = controller.elementUIProvider

        viewHolder = when (parsedViewType) {
            1 -> {
                uiProvider.outgoingUIProvider
                    .internal_getOutgoingViewHolder(parent.context, controller)
            }
            9 -> {
                uiProvider.uploadUIProvider
                    .internal_getOutgoingViewHolder(parent.context, controller)
            }
            8, 4 -> {
                uiProvider.systemUIProvider
                    .internal_getSystemViewHolder(parent.context, parsedViewType, controller)
            }
            7 -> {
                uiProvider.dividedSystemUIProvider
                    .internal_getSystemViewHolder(parent.context, controller)
            }
            2, 10, 11, 12 -> {
                uiProvider.incomingUIProvider
                    .internal_getIncomingViewHolder(parent.context, controller)
            }
            0 -> {
                val datestampFactory =
                    uiProvider.internal_getDatestampUIProvider().overrideFactory
                val itemView = datestampFactory
                    .create(parent.context, parent)

                DatestampHeaderViewHolder(itemView, controller)
            }
            13 -> {
                uiProvider.incomingUIProvider.quickReplyUIProvider
                    .internal_getQuickOptionsViewHolder(parent.context, controller)
            }
            loadingElementType -> {
                val waitingInfo =
                    uiProvider.overrideFactory.waitingProgressInfo()
                val view = inflate(waitingInfo.layoutRes, parent)
                uiProvider.internal_getProgressViewHolder(view)
            }
            else -> {
                // An unknown type gets a placeholder TextView instead of throwing.
                Log.w("ChatRecycler", "onCreateViewHolder: Unknown chat element")
                ChatComponentViewHolder(TextView(parent.context).apply {
                    text = "UNKNOWN_ELEMENT_MESSAGE"
                })
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ChatComponentViewHolder, position: Int) {
        // Only element holders receive data; the loading and fallback holders bind without it.
        if (holder is ChatElementViewHolder) {
            val element: ChatElement = chatElements[position]
            holder.bind(element, position, getLastUnremovablePosition())
        } else {
            holder.bind()
        }
    }

    override fun onViewDetachedFromWindow(holder: ChatComponentViewHolder) {
        holder.itemView.clearAnimation()
    }

    override fun onViewRecycled(holder: ChatComponentViewHolder) {
        holder.itemView.clearAnimation()
        holder.clear()
    }

    /**
     * JvmOverloads gives Java callers a one-argument form; calls are serialized on this adapter.
     */
    @JvmOverloads
    @Synchronized
    fun updateLoading(newValue: Boolean, position: Int = insertionPos) {
        val loadingOld = loading
        loading = newValue

        // Only a false-to-true change inserts, so repeated true calls never add a second
        // placeholder.
        if (newValue && !loadingOld) {
            Log.d(logTag, "adding loadingElement to position $position, loading set to $loading")
            loadingPosition = position
            chatElements.add(position, loadingElement)
            notifyItemInserted(position)
        } else if (!newValue && loadingOld && loadingPosition >= 0) {
            Log.v(logTag, "removing loadingElement from position $position, " +
                    "loading set to $loading")
            // amend may have replaced the list, so the entry is removed only if the recorded slot
            // still holds the placeholder; loadingPosition is reset either way.
            val oldPos = loadingPosition.takeIf {
                chatElements.getOrNull(it)?.eId == loadingElementType.toString()
            }
            oldPos?.let {
                chatElements.removeAt(it)
                notifyItemRemoved(loadingPosition) // this shifts the following elements
            }
            loadingPosition = -1
        }
    }

    /**
     * Gets the position of the last item in the Chat that the adapter might not remove.
     *
     * During pagination, the system may load an unknown number of items into the Chat.
     * This method helps finding the last position in the Chat that is _known_ not to be removed
     * during any subsequent amendment.
     *
     * @return A integer representing the 0-based index of the last position in the list that may not be removed
     */
    private fun getLastUnremovablePosition(): Int {
        if (itemCount == 0) return -1
        // Walks backwards; after previous(), nextIndex() is that element's index. For [A fixed, B
        // removable, C removable] this returns 0.
        val iterator = chatElements.listIterator(chatElements.size)
        while (iterator.hasPrevious()) {
            if (iterator.previous().isRemovable()) continue
            return iterator.nextIndex()
        }
        return -1
    }

    private fun toScope(viewType: Int): StatementScope {
        return ChatElement.valueToScope(viewType)
    }

    /**
     * Updates the list of elements TO the new list.
     *
     * @param elements The new items of the list
     * @return The new size of the list
     */
    open fun amend(elements: List<ChatElement>): Int {
        // Copies the caller's list. The placeholder is not re-added and loadingPosition keeps its
        // old value.
        chatElements = ArrayList(elements)
        return chatElements.size
    }

    override fun getItemCount(): Int {
        // While loading, the placeholder is part of the list and is counted as an item.
        return chatElements.size
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the eId hash; a position outside the list falls back to the position
        // itself.
        return chatElements.getOrNull(position)?.eId?.hashCode()?.toLong() ?: position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The loading type is reported only at the recorded placeholder position.
        return if (loading && position == loadingPosition) loadingElementType
        else chatElements[position].elementValue()
    }

    protected fun inflate(layout: Int, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(layout, parent, false)
    }

    protected fun parseViewType(viewType: Int): Int {
        // The loading type is passed through; every other value is mapped by valueToType.
        return if (viewType == loadingElementType) loadingElementType
        else ChatElement.valueToType(viewType)
    }

    protected fun produceController(viewType: Int): UIElementController {
        // Throws if the factory is null, which the copying constructor allows.
        return elementControllerFactory!!.produceController(toScope(viewType))
    }

    fun refresh(from: Int) {
        if (insertionPos > 0) {
            notifyItemRangeChanged(if (from > 1) from - 2 else 0, chatElements.size - 1)
        }
    }

    companion object {
        /**
         * Returns the elements of the passed list that are not in this adapter's chat elements
         */
        @Suppress("unused")
        fun ChatViewAdapter.diffFromElements(elements: List<ChatElement>): List<ChatElement> {
            return mutableListOf<ChatElement>().apply {
                addAll(elements)
                // Removes every entry equal to one in chatElements, including duplicates.
                removeAll(chatElements)
            }
        }
    }
}
