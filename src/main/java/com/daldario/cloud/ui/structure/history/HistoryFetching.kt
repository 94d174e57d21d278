/*
 * Defines the fetch directions, Newer as 1 and Older as -1, plus a source-only annotation that
 * limits Int parameters to those values.
 */
package com.daldario.cloud.ui.structure.history

import androidx.annotation.IntDef

object HistoryFetching {
    const val Newer = 1
    const val Older = -1

    @IntDef(
        Newer,
        Older
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class FetchDirection
}
