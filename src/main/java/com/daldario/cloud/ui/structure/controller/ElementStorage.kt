package com.daldario.cloud.ui.structure.controller

/**
 * Every method defaults to a no-op or an empty result, so implementers override only what they
 * support.
 */
internal interface ElementStorage<ID, ELEMENT> {
    fun store (id: ID, element: ELEMENT) {
        //Should override store
    }
    fun get(id: ID): ELEMENT? {
      //Should override get
      return null
    }

    /**
     * An end of -1 means up to the last element.
     */
    fun getRange(start: Int = 0, end: Int = -1): List<ELEMENT> {
        //Should override getRange
        return emptyList<ELEMENT>()
    }

    fun remove(id: ID) {
        //Should override remove
    }

    fun update(id: ID, element: ELEMENT) {
        //Should override update
    }

    fun store (elements: Map<ID, ELEMENT>) {
        //Should override store
    }

    fun clear() { }
}
