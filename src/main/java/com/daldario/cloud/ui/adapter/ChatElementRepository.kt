/*
 * Keeps an ordered list of chat elements in a LiveData, sending every change through a
 * ChatRepositoryAdapter and reading straight from the LiveData value. Setting repositoryAdapter
 * hands it the same LiveData, so whatever the adapter writes is what later index checks and
 * lookups see. Insert paths pass each element through addPredicate first, and index-based paths
 * clamp or reject indices against the current size before delegating.
 */
package com.daldario.cloud.ui.adapter

import android.util.Log
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.StickyElement
import com.daldario.cloud.ui.structure.elements.findIndexedElement
import com.daldario.cloud.ui.structure.elements.findIndexedLastElement
import com.daldario.cloud.ui.utils.RecordList
import com.daldario.cloud.ui.utils.RecordListLiveData

class ChatElementRepository : ChatRepository {

    private val logTag = "ChatElementRepository"

    /**
     * When the LiveData has no value yet, reads see a fresh empty list: lookups find nothing and
     * inserts land at index 0.
     */
    private val currentChatData: RecordList<ChatElement>
        get() = liveChatData.value ?: RecordList()

    override val liveChatData = RecordListLiveData<ChatElement>(logTag)

    override var repositoryAdapter: ChatRepositoryAdapter =
        ChatRepositoryAdapter.DummyAdapter(liveChatData)
        set(value) {
            field = value
            // Gives the new adapter this repository's LiveData so both share one list. Without
            // this, the adapter would write to a list this repository never reads.
            value.liveChatData = liveChatData
        }

    override var loadPrecedingChatData: () -> Unit = {}

    // Non-removable elements are accepted only when no element with the same id is present.
    var addPredicate: (ChatElement) -> Boolean = {
        it.isRemovable() || currentChatData.toList().indexOfFirst { v -> v.eId == it.eId } == -1
    }

    /**
     * Example: for [A, B, S1, S2] where S1 and S2 are sticky, a normal element goes to index 2 and
     * a sticky one goes to 4. With an empty list or an all-sticky list, indexOfLast returns -1, so
     * a normal element goes to index 0.
     */
    override fun add(chatElement: ChatElement) {
        if (!addPredicate.invoke(chatElement)) {
            return
        }
        // Sticky elements go to the end; others are placed before the trailing sticky elements.
        val idx =
            if (chatElement is StickyElement) currentChatData.size
            else currentChatData.indexOfLast { it !is StickyElement } + 1
        Log.d(logTag,"inserting element on $idx")
        repositoryAdapter.add(idx, chatElement)
    }

    /**
     * Each element is checked against the list as it stood before the batch. Two non-removable
     * elements with the same id in one batch therefore both pass.
     */
    override fun addAll(elements: List<ChatElement>) {
        val filteredElements = elements.filter {
            addPredicate.invoke(it)
        }
        repositoryAdapter.addAll(filteredElements)
    }

    override fun remove(element: ChatElement) {
        repositoryAdapter.remove(element)
    }

    /**
     * Finds the first element with this id. A null sElement reuses the found element, writing it
     * back in place. Returns true whenever the id is found, whatever the index-based set returns.
     */
    override fun set(id: String, sElement: ChatElement?): Boolean {
        return find { it.eId == id }?.let {
            (sElement ?: it.second).also { element ->
                Log.e("ChatFragment","updateElement: element was found, activating set()")
                set(it.first, element)
            }
            true
        } ?: run {
            Log.e("ChatFragment","updateElement: element was not found")
            false
        }
    }

    override fun remove(id: String) {
        currentChatData.findIndexedLastElement(id)?.let {
            repositoryAdapter.removeAt(it.first)
        }
    }

    override fun remove(predicate: (ChatElement) -> Boolean) {
        repositoryAdapter.removeAll(currentChatData.filter(predicate))
    }

    override fun addAll(index: Int, elements: List<ChatElement>) {
        val filteredElements = elements.filter {
            addPredicate.invoke(it)
        }
        repositoryAdapter.addAll(index, filteredElements)
    }

    override fun set(index: Int, sElement: ChatElement?): Boolean {
        return index.takeIf { it in currentChatData.indices }?.let {
            repositoryAdapter.set(it, sElement)
            true
        } ?: false
    }

    override fun add(index: Int, chatElement: ChatElement) {
        if (!addPredicate.invoke(chatElement)) {
            return
        }
        // An index outside the current range, including one equal to size, appends the element at
        // the end. Unlike add(chatElement), this ignores sticky placement.
        repositoryAdapter.add(index.takeIf { it in currentChatData.indices } ?: currentChatData.size, chatElement)
    }

    fun count(): Int {
        return currentChatData.size
    }

    override fun dropLastWhile(predicate: (ChatElement) -> Boolean) {
        // Removes everything from the first element matching predicate to the end. With 10
        // elements and the first match at index 7, dropTill is 3; with no match it is 0.
        val dropTill = currentChatData.size - (currentChatData.findIndexedElement(predicate)?.first ?: currentChatData.size)
        repositoryAdapter.removeLast(dropTill)
    }

    override fun find(predicate: ((ChatElement) -> Boolean)?): Pair<Int, ChatElement>? {
        return predicate?.let { currentChatData.findIndexedElement { el -> predicate.invoke(el) } }
    }

    override fun findLast(predicate: ((ChatElement) -> Boolean)?): Pair<Int, ChatElement>? {
        return predicate?.let { currentChatData.findIndexedLastElement { el -> predicate.invoke(el) } }
    }

    override fun getAt(index: Int): ChatElement? {
        return currentChatData.getAt(index)
    }

    /**
     * Locks on this repository, which serializes only removeAt calls. An out-of-range index does
     * nothing, and a null predicate removes the element unconditionally.
     */
    @Synchronized
    override fun removeAt(index: Int, predicate: ((ChatElement) -> Boolean)?) {
        val checkedIndex = index.takeIf { it in currentChatData.indices }
        checkedIndex?.let {
            val element = getAt(checkedIndex)
            element?.let {
                if (predicate == null || predicate.invoke(element)) {
                    repositoryAdapter.removeAt(checkedIndex)
                    Log.d(logTag,"item removed on $index")
                }
            }
        }
    }

    override fun refresh(elements: List<ChatElement>) {
        repositoryAdapter.refresh(elements)
    }

}
