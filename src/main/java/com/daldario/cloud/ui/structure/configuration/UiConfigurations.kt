/*
 * Collects shared constants: alignment values built from Android Gravity flags, and a table of
 * feature defaults with typed lookups.
 */
package com.daldario.cloud.ui.structure.configuration

import android.view.Gravity
import com.daldario.cloud.core.model.StatementScope
import kotlin.ranges.IntRange

class UiConfigurations {

    object StatusbarAlignment {
        const val AlignLTR = Gravity.START
        const val AlignRTL = Gravity.END
    }

    object Alignment {

        const val AlignCenterHorizontal = Gravity.CENTER_HORIZONTAL

        const val AlignCenterVertical = Gravity.CENTER_VERTICAL

        const val AlignCenter = Gravity.CENTER

        const val AlignStart = Gravity.START

        const val AlignEnd = Gravity.END

        const val AlignTop = Gravity.TOP

        const val AlignBottom = Gravity.BOTTOM

        /**
         * Combines the flags with bitwise or, so one value carries both the vertical and the
         * horizontal placement.
         */
        const val AlignTopLTR = Gravity.TOP or AlignStart

        const val AlignBottomLTR = Gravity.BOTTOM or AlignStart

        const val AlignTopRTL = Gravity.TOP or AlignEnd

        const val AlignBottomRTL = Gravity.BOTTOM or AlignEnd

    }

    object FeaturesDefaults {
        @JvmStatic
        val ReadmoreThresholdRange = IntRange(320, 640)
        const val DefaultDatePattern = "HH:mm"

        /**
         * The values have mixed types (Boolean, Int and a map of scopes), so callers must ask for
         * the type each key holds. ReadmoreThreshold takes the lower end of the range, 320.
         */
        private val FeaturesDefaults = mapOf(
            "TimestampDisplay" to true,
            "DatestampDisplay" to true,
            "FloatingDatestamp" to false,
            "askAgent" to true,
            "typingIndication" to true,
            "chatbar" to true,
            "endLiveChatSupport" to true,
            "ChatFastScroll" to true,
            "FastScrollDelta" to 3,
            "HistoryPreLoad" to 14,
            "ReadmoreThreshold" to ReadmoreThresholdRange.first,
            "file_upload_ftr" to true,
            "Autocomplete" to true,
            "FetchChatLogRequest" to mapOf(StatementScope.BoldScope to true, StatementScope.AsyncScope to true),
            "UserChatLogRequest" to false
        )

        /**
         * The cast to a type parameter is unchecked, so it yields null only for a missing key, not
         * for a value of another type.
         */
        @JvmStatic
        fun <T : Any?> getDefault(key: String) = FeaturesDefaults[key] as? T

        /**
         * A missing key gives false. For example, "FloatingDatestamp" gives false and "chatbar"
         * gives true.
         */
        @JvmStatic
        fun isEnabled(key: String) =
            getDefault<Boolean>(key)
                ?: false
    }
}
