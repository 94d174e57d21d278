/*
 * Defines the layer that actually mutates the chat LiveData, with a writable liveChatData so a
 * repository can hand over its own. DummyAdapter applies each operation straight to that LiveData
 * without checks. Index and predicate checks are left to the caller, such as
 * ChatElementRepository.
 */
package com.daldario.cloud.ui.adapter

import com.daldario.cloud.core.utils.lazyM
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.utils.RecordList
import com.daldario.cloud.ui.utils.RecordListLiveData

interface ChatRepositoryAdapter: ChatRepository {
    override var liveChatData: RecordListLiveData<ChatElement>

    fun removeLast(count: Int) {}

    class DummyAdapter(liveChatData: RecordListLiveData<ChatElement> = RecordListLiveData()): ChatRepositoryAdapter {
        override var liveChatData: RecordListLiveData<ChatElement> = liveChatData
            set(value) {
                field = value
            }
        /**
         * Delegated to lazyM with an initializer that returns this adapter.
         */
        override var repositoryAdapter: ChatRepositoryAdapter by lazyM { this }

        override fun addAll(elements: List<ChatElement>) {
            liveChatData.addAll(elements)
        }

        override fun addAll(index: Int, elements: List<ChatElement>) {
            liveChatData.addAll(index, elements)
        }

        override fun add(index: Int, chatElement: ChatElement) {
            liveChatData.add(index, chatElement)
        }

        /**
         * A null element leaves the list unchanged and returns false.
         */
        override fun set(index: Int, sElement: ChatElement?): Boolean {
            return sElement?.let {
                liveChatData.set(index, sElement)
                true
            } ?: false
        }

        override fun getAt(index: Int): ChatElement? {
            return liveChatData.value?.getAt(index)
        }

        /**
         * Replaces the LiveData value with a new RecordList built from elements.
         */
        override fun refresh(elements: List<ChatElement>) {
            liveChatData.setValue(RecordList(elements))
        }

        override fun remove(element: ChatElement) {
            liveChatData.remove(element)
        }

        override fun removeAll(elements: Collection<ChatElement>) {
            liveChatData.removeAll(elements)
        }

        /**
         * Removes without consulting predicate or checking the range;
         * ChatElementRepository.removeAt does both before calling here.
         */
        override fun removeAt(index: Int, predicate: ((ChatElement) -> Boolean)?) {
            liveChatData.removeAt(index)
        }

        override fun removeLast(count: Int) {
            liveChatData.removeLast(count)
        }
    }
}
