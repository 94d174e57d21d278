/*
 * ArrayList that records its last change as a RangeAction of "put", "remove", "update" or "clear"
 * with the affected index range, so an observer can react to that change. A range of -1..-1 means
 * the positions are not tracked or cover the whole list. A rejected or failed change sets the
 * record to null. The add methods never insert null elements or elements that insertionPredicate
 * rejects.
 */
package com.daldario.cloud.ui.utils

open class RecordList<T> : ArrayList<T>, RecordDataStorage<IntRange> {

    var insertionPredicate: ((T) -> Boolean)? = null

    override var lastActionRecord: ActionRecord<IntRange>? = null

    constructor() : super()

    @Suppress("unused")
    constructor(items: Collection<T>?) : this() {
        items?.let { addAll(it) }
    }

    override fun add(index: Int, element: T) {
        // Rejected or null elements clear the last recorded action
        if (insertionPredicate?.invoke(element) == false || element == null) {
            lastActionRecord = null
            return
        }

        val previousSize = size
        super.add(index, element)
        // The size check records only an insertion that actually happened.
        if (size > previousSize) lastActionRecord = RangeAction("put", index)
    }

    /**
     * Appends at the end, so adding two items to a list of size 3 records put 3..4. The addAll
     * methods do not consult insertionPredicate.
     */
    override fun addAll(elements: Collection<T>): Boolean {
        return addAll(size, elements)
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        val actionCompleted = super.addAll(index, elements)
        lastActionRecord = if (actionCompleted) {
            RangeAction("put" to (index until index + elements.size))
        } else {
            null
        }
        return actionCompleted
    }

    override fun add(element: T): Boolean {
        if (insertionPredicate?.invoke(element) == false || element == null) {
            lastActionRecord = null
            return false
        }

        val actionCompleted = super.add(element)
        if (actionCompleted) {
            lastActionRecord = RangeAction("put", size - 1)
        }
        return actionCompleted
    }

    override fun clear() {
        lastActionRecord = RangeAction("clear", -1)
        super.clear()
    }

    override fun remove(element: T): Boolean {
        val elementIndex = indexOf(element)
        return if (elementIndex > -1) {
            removeAt(elementIndex)
            true
        } else {
            lastActionRecord = null
            false
        }
    }

    /**
     * Clamps count to 0..size. With size 5 and count 2, startPos is 3, and remove 3..4 is recorded
     * before the two items go. With count 7, all five go and 0..4 is recorded.
     */
    fun dropLast(count: Int) {
        var valueToRemove = count
        when {
            valueToRemove > size -> valueToRemove = size
            valueToRemove < 0 -> valueToRemove = 0
        }

        if (valueToRemove == 0) {
            lastActionRecord = null
            return
        }

        val startPos = size - valueToRemove
        lastActionRecord = RangeAction("remove" to (startPos..size - 1))
        super.removeRange(startPos, size)
    }

    @Suppress("unused")
    fun getAt(index: Int): T? {
        return if(index in indices) {
            this[index]
        } else {
            null
        }
    }

    /**
     * An absent element has indexOf and lastIndexOf both -1, so it also goes to remove, which
     * records null. Any other case records remove -1..-1, because the removed positions may be
     * scattered.
     */
    override fun removeAll(elements: Collection<T>): Boolean {
        // A single element held once goes through remove so that its exact index is recorded.
        if (elements.size == 1 && indexOf(elements.single()) == lastIndexOf(elements.single())) {
            return remove(elements.single())
        }

        lastActionRecord = RangeAction("remove", -1)
        return super.removeAll(elements.toSet())
    }

    override fun removeAt(index: Int): T {
        lastActionRecord = RangeAction("remove", index)
        return super.removeAt(index)
    }

    /**
     * The end index is exclusive, so removeRange(2, 5) records remove 2..4.
     */
    public override fun removeRange(index: Int, endIndex: Int) {
        lastActionRecord = RangeAction("remove" to (index until endIndex))
        super.removeRange(index, endIndex)
    }

    override fun set(index: Int, element: T): T {
        lastActionRecord = RangeAction("update", index)
        return super.set(index, element)
    }
}
