/*
 * Keeps a chat list in which each day's messages follow a date header, inserting and removing
 * those headers as messages change. Each public edit runs inside record, which wraps the current
 * list in a RecordList, applies the edit and passes the result to onChanged. onChanged reads the
 * last recorded action and its index range, then routes it to addElements, removeElements,
 * updateElement or a clear. addElements and removeElements then edit liveChatData, using
 * adaptedChat and findHeader to find the header that already covers a position.
 */
package com.daldario.cloud.ui.adapter

import android.util.Log
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.getDayStart
import com.daldario.cloud.core.utils.isSameDay
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.DatestampHeader
import com.daldario.cloud.ui.structure.elements.findIndexedLastElement
import com.daldario.cloud.ui.utils.RangeAction
import com.daldario.cloud.ui.utils.RecordList
import com.daldario.cloud.ui.utils.RecordListLiveData

/**
 * [ChatRepositoryAdapter] with the functionality to add datestamp element (Today, Yesterday, etc.) into a chat
 * when first message appears for that date item in a given chat.
 *
 * @param formatDatestamp is a lambda for formatting a datestamp
 */
internal class DatestampRepositoryAdapter(
    var formatDatestamp: (date: Long) -> String = { it.toString() },
    override var liveChatData: RecordListLiveData<ChatElement> = RecordListLiveData("DatestampRepoAdapter")
) : ChatRepositoryAdapter {

    private val datestampTag = "DatestampRepoAdapter"

    // Points at this instance, so the adapter acts as its own repository adapter.
    override var repositoryAdapter: ChatRepositoryAdapter = this

    override fun addAll(elements: List<ChatElement>) {
        record {
            it.addAll(elements)
        }
    }

    override fun addAll(index: Int, elements: List<ChatElement>) {
        record {
            it.addAll(index, elements)
        }
    }

    override fun add(index: Int, chatElement: ChatElement) = record {
        it.add(index, chatElement)
    }

    // Clears the current value directly, then adds the new elements, so headers are worked out
    // again from an empty list; an empty input leaves the list empty.
    override fun refresh(elements: List<ChatElement>) {
        liveChatData.value?.clear()

        if (elements.isNotEmpty())
            addAll(elements)
    }

    override fun remove(element: ChatElement) {
        record {
            it.remove(element)
        }
    }

    override fun removeAll(elements: Collection<ChatElement>) {
        record {
            it.removeAll(elements)
        }
    }

    override fun removeAt(index: Int, predicate: ((ChatElement) -> Boolean)?) {
        record {
            it.removeAt(index)
        }
    }

    override fun removeLast(count: Int) = record {
        it.dropLast(count)
    }

    override fun set(index: Int, sElement: ChatElement?): Boolean {
        // A null element writes nothing and returns false, but onChanged still runs on the record.
        return record { chatRecord ->
            sElement?.let {
                chatRecord[index] = sElement
                true
            } ?: false
        }
    }

    // Runs block on a RecordList built from the live value, then hands that record to onChanged
    // before returning the block's result, so every public edit goes through header handling.
    private fun <T> record(block: (RecordList<ChatElement>) -> T): T {
        val chatRecord = RecordList(liveChatData.value)
        val result = block(chatRecord)
        onChanged(chatRecord)

        return result
    }

    /**
     * populate a new [DatestampHeader] appropriately in [liveChatData], for the first message of the date.
     *
     * @param index should be an order position at which the element will be inserted
     */
    @Suppress("NestedBlockDepth")
    private fun addElements(index: Int, elements: MutableList<ChatElement>?): Int {

        // Returns how many elements were inserted, headers included; null or empty input inserts
        // nothing and returns 0.
        if (elements.isNullOrEmpty()) return 0

        addHeaders(elements, index)

        val refElement = elements.first()

        var reqIndex = index

        // Inserting at the end or into an empty chat needs no adjustment against the existing
        // items.
        if (adaptedChat.isNotEmpty() && reqIndex != adaptedChat.size) {
            val refItem = adaptedChat[reqIndex]

            val refHeaderIndex = if (refItem.isHeader) {
                reqIndex
            } else {
                // Falls back to 0 when no header of the same day sits at or before the reference
                // item.
                findHeader(reqIndex, refItem.datestamp()) ?: 0
            }

            val addedHeader = if (refElement.isHeader) {
                refElement
            } else {
                null
            }

            when {
                // At position 0 with no leading header, the insertion moves one place later, after
                // the element already at the front.
                reqIndex == 0 -> {
                    if (addedHeader == null)
                        reqIndex++
                }
                addedHeader != null && reqIndex in 1 until adaptedChat.size -> {
                    // If the item at the insert point sits just after its header, a batch that
                    // starts with its own header is placed one step earlier, ahead of that header.
                    // If it sits two or more places after, e.g. header at 3 and item at 6, a
                    // header for that item's day is appended to the batch so the items that follow
                    // keep one.
                    when (reqIndex - refHeaderIndex) {
                        1 -> reqIndex--
                        in 2..Int.MAX_VALUE -> elements.add(createHeader(refItem.datestamp(), refItem.scope))
                    }
                }
            }

        }

        liveChatData.addAll(reqIndex, elements)

        return elements.size
    }

    /**
     *
     * @param chatList is a List of [ChatElement] to be added to the [liveChatData]
     * @param offset offset value to calculate datestamp header index
     */
    private fun addHeaders(chatList: MutableList<ChatElement>, offset: Int) {

        // Maps each header's timestamp() to its index in chatList, while lookups below use
        // datestamp(), so a header is found here only if its timestamp is the day start.
        val headers = chatList
            .mapIndexedNotNull { headerIndex, item -> if (item.isHeader) item.timestamp() to headerIndex else null }
            .toMap().toMutableMap()

        val headersCreated: MutableMap<Long, Int> = mutableMapOf()

        // Every header created in this call takes the scope of the first element.
        val scope = chatList[0].scope

        // The size is read on each pass, as every header inserted below lengthens the list.
        var chatIndex = -1
        while (++chatIndex < chatList.size) {
            if (chatList[chatIndex].isHeader)
                continue

            var datestamp = chatList[chatIndex].datestamp()

            // Each day gets at most one header per batch: a day already headed in the batch or
            // created earlier in the loop is skipped.
            if (findHeader(headersCreated, datestamp) != null || findHeader(headers, datestamp) != null)
                continue

            val headerIndex = chatIndex + offset
            // Checks the live chat for a same-day header at or before the place where this item
            // will land.
            val headerIndexRef = findHeader(headerIndex, datestamp)

            // if header exists, add to header map and continue
            if (headerIndexRef != null) {
                headers[datestamp] = headerIndexRef
                continue
            }

            val headerReq = createHeader(datestamp, scope)

            Log.d(datestampTag, "addHeaders: create header headers[$headerIndex] = $datestamp adding to sub on $chatIndex")
            // Inserting at chatIndex pushes the item to chatIndex + 1; the next pass reaches it
            // again and skips it, since its day is now in headersCreated.
            chatList.add(chatIndex, headerReq)
            headersCreated[datestamp] = headerIndex
        }
    }

    private fun createHeader(timestamp: Long, scope: StatementScope): DatestampHeader {
        with(formatDatestamp(timestamp)) {
            Log.d(datestampTag, "createHeader: create header for date: $this")
            return DatestampHeader(timestamp, this, scope)
        }
    }

    /**
     * @return the nearest header index before [index] only if it belongs to the same day as [datestamp]
     */
    private fun findHeader(index: Int, datestamp: Long): Int? {

        // Looks only backward from index, so a same-day header placed after it is not found.
        return findNearestHeader(index)?.takeIf {
            isSameDay(datestamp, adaptedChat[it].timestamp())
        }
    }

    private fun findHeader(headerArr: Map<Long, Int>, date: Long): Int? = headerArr[date]

    /**
     * Find the nearest header for a given [elementIndex]
     *
     * @return null if such index was not found
     */
    private fun findNearestHeader(elementIndex: Int): Int? {
        // The sublist covers positions 0 to elementIndex inclusive, capped at the list size; an
        // empty chat or a negative index gives null.
        val spaceList = adaptedChat.subListOrNull(0, Math.min(adaptedChat.size, elementIndex + 1)) ?: return null
        return spaceList.findIndexedLastElement { it.isHeader }?.first
    }

    /**
     * Utility function for removing items from [adaptedChat] with header awareness of their siblings
     *
     * @param startPosition first element `inclusive`
     * @param endPosition last element `inclusive`
     */
    @Suppress("ComplexMethod")
    private fun removeElements(startPosition: Int, endPosition: Int) {

        val chatList = liveChatData.value ?: return

        val checkOffset = endPosition + 1
        // The same-day header of the element just after the range, if such an element exists.
        val preHeaderIndex = if (checkOffset < chatList.size) findHeader(checkOffset, chatList[checkOffset].datestamp()) else null

        val headerIndexRef = findHeader(startPosition, chatList[startPosition].datestamp())

        // A lone header at startPosition is never removed on its own; any other range goes ahead.
        if (headerIndexRef == null || headerIndexRef != startPosition || endPosition != startPosition) {
            // Also removes the header just before the range, unless the element after the range
            // still depends on it.
            var startIndex = if (headerIndexRef != null &&
                headerIndexRef == startPosition - 1 &&
                headerIndexRef != preHeaderIndex
            ) {
                startPosition - 1
            } else {
                startPosition
            }

            var endIndex: Int = endPosition + 1

            if (preHeaderIndex != null && preHeaderIndex in startPosition..endPosition) {
                liveChatData.removeRange(startIndex, preHeaderIndex)
                // The kept header now sits at startIndex, and the rest of the range moved down with it.
                endIndex -= preHeaderIndex - startIndex
                startIndex++
            } else if (preHeaderIndex != null && startIndex > 1) {
                // Both indexes refer to chatList as it was before any removal, which holds because
                // nothing is removed in this branch before the final removeRange.
                val backHeaderIndex = findHeader(startIndex - 1, chatList[startIndex - 1].datestamp())

                // If the element after the range carries a second header with the same timestamp
                // as the one before the range, the range grows by one so that element is removed
                // as well.
                if (backHeaderIndex != preHeaderIndex && backHeaderIndex != null && chatList[backHeaderIndex].timestamp() == chatList[preHeaderIndex].timestamp())
                    endIndex++
            }

            liveChatData.removeRange(startIndex, endIndex)
        } else {
            Log.w(datestampTag, "Remove operation can't be activated on a header element")
        }
    }

    private fun onChanged(dataList: RecordList<ChatElement>?) {
        if (dataList == null) return

        // With no recorded action the name matches no branch below, so nothing changes.
        val lastAction = dataList.lastActionRecord ?: RangeAction("noChange", -1)

        val position = lastAction.value.first
        val endPosition = lastAction.value.last

        Log.d(datestampTag, "onChanged: got change: $lastAction, on range [$position - $endPosition] ")

        when (lastAction.action) {
            "update" -> {
                val updatedValues =
                    dataList.subList(position, endPosition + 1)
                updatedValues.forEachIndexed { index, chatItem ->
                    updateElement(position + index, chatItem)
                }
            }

            "remove" -> {
                // A start of -1 means the whole list is rebuilt: it is cleared, then the full
                // record is added back with headers.
                if (position == -1) {
                    liveChatData.value?.clear()
                    addElements(0, dataList)
                } else {
                    removeElements(position, endPosition)
                }
            }

            "put" -> {
                // Copied into a new mutable list so addHeaders can insert headers without changing
                // the record itself.
                val newValues =
                    dataList.subList(position, endPosition + 1).toMutableList()
                addElements(position, newValues)
            }

            "clear" -> liveChatData.clear()
        }

    }

    private fun updateElement(index: Int, element: ChatElement) {
        val targetItem = adaptedChat[index]

        // A change of day is done as a removal plus an insertion, each passing through record, so
        // the old day's header can go and the new day gets one; a same-day change replaces the
        // element in place.
        if (targetItem.datestamp() != element.datestamp()) {
            removeAt(index)
            add(index, element)
        } else {
            liveChatData[index] = element
        }
    }

    private fun RecordList<ChatElement>.subListOrNull(start: Int, end: Int): List<ChatElement>? =
        if (start >= 0 && start <= size && end >= 0 && end <= size && end > start) subList(start, end) else null

    // Truncates the timestamp to its day start and serves as the day key throughout, so two items
    // of the same day compare equal.
    fun ChatElement.datestamp(): Long = getDayStart(timestamp())

    // header elements are of element type 0
    private val ChatElement.isHeader: Boolean
        get() = elementType() == 0

    // Falls back to an empty RecordList when the live value is null, so index and size reads need
    // no null checks.
    private val adaptedChat: RecordList<ChatElement>
        get() = liveChatData.value ?: RecordList()

}
