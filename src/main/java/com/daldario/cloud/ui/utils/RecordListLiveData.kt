/*
 * LiveData that holds one RecordList and publishes it again after each change, so observers can
 * read lastActionRecord to see what changed. add, addAll and set start a new list when none is
 * held. The clear and remove calls do nothing without one. Most mutators publish only when the
 * list size shows a change.
 */
package com.daldario.cloud.ui.utils

import android.util.Log
import androidx.lifecycle.LiveData

open class RecordListLiveData<T>(private var id: String = String()) : LiveData<RecordList<T>>() {
    val currentList: RecordList<T>?
        get() {
            return super.getValue() as RecordList<T>?
        }

    val size: Int
        get() = currentList?.size ?: 0

    /**
     * Observers read lastActionRecord during dispatch. It is cleared afterwards so a later
     * redelivery, such as to an observer that becomes active, does not replay an old change.
     */
    public override fun setValue(value: RecordList<T>?) {
        Log.d("RecordLiveData::$id", "RecordList change: ${value?.lastActionRecord}")

        super.setValue(value)
        value?.lastActionRecord = null
    }

    fun addAll(index: Int, elements: Collection<T>) {
        val currentList = currentList ?: RecordList()

        if (currentList.addAll(index, elements)) {
            setValue(currentList)
        }
    }

    fun addAll(elements: Collection<T>) {
        addAll(size, elements)
    }

    fun add(index: Int, element: T) {
        val currentList = currentList ?: RecordList()
        val initialSize = currentList.size
        currentList.add(index, element)
        if (currentList.size > initialSize) {
            setValue(currentList)
        }
    }

    fun add(element: T) {
        add(size, element)
    }

    fun clear() {
        currentList?.let {
            it.clear()
            setValue(it)
        }
    }

    fun remove(element: T) {
        val currentList = currentList
        if (currentList?.remove(element) == true) {
            setValue(currentList)
        }
    }

    fun removeAll(elements: Collection<T>) {
        currentList?.let {
            val initialSize = it.size
            it.removeAll(elements)
            if (it.size < initialSize) {
                setValue(it)
            }
        }
    }

    /**
     * Publishes without checking, because an out-of-range index makes removeAt throw before this
     * point.
     */
    fun removeAt(index: Int) {
        currentList?.let {
            it.removeAt(index)
            setValue(it)
        }
    }

    fun removeLast(count: Int) {
        currentList?.let {
            val initialSize = it.size
            it.dropLast(count)
            if (it.size < initialSize) {
                setValue(it)
            }
        }
    }

    fun removeRange(start: Int, end: Int) {
        currentList?.let {
            it.removeRange(start, end)
            setValue(it)
        }
    }

    /**
     * Publishes only when the replaced element was not null.
     */
    operator fun set(index: Int, element: T) {
        val currentList = currentList ?: RecordList()
        if (currentList.set(index, element) != null) {
            setValue(currentList)
        }
    }
}
