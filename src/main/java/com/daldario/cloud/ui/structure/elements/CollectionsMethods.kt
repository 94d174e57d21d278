/*
 * Search helpers over chat element lists that return the match together with its index, or null
 * when nothing matches.
 */
package com.daldario.cloud.ui.structure.elements

/**
 * Matches on eId and returns the last occurrence, so when ids repeat, the element at the highest
 * index wins.
 */
fun List<ChatElement>.findIndexedLastElement(id: String): Pair<Int, ChatElement>? {
    return findIndexedLastElement { it.eId == id }
}

fun List<ChatElement>.findIndexedLastElement(predicate: (ChatElement) -> Boolean): Pair<Int, ChatElement>? {
    val foundIndex = indexOfLast(predicate)
    return this.takeIf { foundIndex != -1 }?.let { Pair(foundIndex, it[foundIndex]) }
}

/**
 * Returns a new mutable list of matches in their original order; the source list is left
 * unchanged.
 */
fun List<ChatElement>.findAll(predicate: (ChatElement) -> Boolean): MutableList<ChatElement> {
    return mutableListOf<ChatElement>().apply {
        this@findAll.forEach {
            if (predicate(it)) this.add(it)
        }
    }
}

fun List<ChatElement>.findIndexedElement(predicate: (ChatElement) -> Boolean): Pair<Int, ChatElement>? {
    val foundIndex = this.indexOfFirst(predicate)
    return this.takeIf { foundIndex != -1 }?.let { Pair(foundIndex, it[foundIndex]) }
}
