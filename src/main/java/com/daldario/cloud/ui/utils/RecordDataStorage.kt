package com.daldario.cloud.ui.utils

/**
 * A collection that remembers its last change, so observers can apply just that change.
 */
interface RecordDataStorage<K> {
    var lastActionRecord: ActionRecord<K>?
}
