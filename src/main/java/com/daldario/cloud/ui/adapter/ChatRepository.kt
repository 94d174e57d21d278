/*
 * Declares the chat list operations. Every function has a default body, and most are no-ops
 * returning false or null, so an implementer overrides only what it supports. liveChatData and
 * repositoryAdapter must be supplied, and the built-in helpers read or clear liveChatData
 * directly.
 */
package com.daldario.cloud.ui.adapter

import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.utils.RecordListLiveData

interface ChatRepository {

    val liveChatData: RecordListLiveData<ChatElement>
    /**
     * Interface properties hold no state, so by default this getter yields an empty lambda and the
     * setter discards the value.
     */
    var loadPrecedingChatData: () -> Unit
        get() = {}
        set(value) {}

    fun add(chatElement: ChatElement) {}
    fun addAll(elements: List<ChatElement>) {}
    fun remove(element: ChatElement) {}
    operator fun set(id: String, sElement: ChatElement?): Boolean { return false }
    fun remove(id: String) {}
    fun removeAll(elements: Collection<ChatElement>) {}
    /**
     * Clears the LiveData itself instead of going through repositoryAdapter.
     */
    fun clear() {
        liveChatData.clear()
    }
    fun destruct() {
        clear()
        loadPrecedingChatData = {}
    }

    fun add(index: Int, chatElement: ChatElement) {}
    fun remove(predicate: (ChatElement) -> Boolean) {}
    fun addAll(index: Int, elements: List<ChatElement>) {}
    operator fun set(index: Int, sElement: ChatElement?): Boolean { return false }
    fun dropLastWhile(predicate: (ChatElement) -> Boolean) {}

    fun find(predicate: ((ChatElement) -> Boolean)? = null): Pair<Int, ChatElement>? {
        return null
    }

    fun findLast(predicate: ((ChatElement) -> Boolean)? = null): Pair<Int, ChatElement>? {
        return null
    }
    /**
     * Returns null unless find is overridden.
     */
    fun getElement(id: String): ChatElement? {
        return find { it.eId == id }?.second
    }
    fun getAt(index: Int): ChatElement? {
        return null
    }
    fun removeAt(index: Int, predicate: ((ChatElement) -> Boolean)? = null) {}
    fun refresh(elements: List<ChatElement>) {}

    var repositoryAdapter: ChatRepositoryAdapter

    fun getChatData(): List<ChatElement> {
        return liveChatData.value ?: emptyList()
    }

    class DummyRepository: ChatRepository {
        override var repositoryAdapter: ChatRepositoryAdapter = ChatRepositoryAdapter.DummyAdapter()

        /**
         * Reads through the current adapter, so replacing repositoryAdapter also changes which
         * list is exposed.
         */
        override val liveChatData: RecordListLiveData<ChatElement>
            get() = repositoryAdapter.liveChatData
    }
}
