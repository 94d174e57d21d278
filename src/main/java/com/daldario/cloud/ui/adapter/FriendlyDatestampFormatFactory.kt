/*
 * Formats a timestamp as a relative label for recent days, or else with the parent's fixed
 * pattern. formatDate counts the days between now and the datestamp. A difference of 0 or 1 maps
 * to a today or yesterday resource name, and 2 through 7 maps to a weekday resource name. The
 * optional context then resolves that name to text.
 */
package com.daldario.cloud.ui.adapter

import android.content.Context
import com.daldario.cloud.core.utils.getDaysBetween
import com.daldario.cloud.core.utils.getStringResource
import java.util.Calendar

class FriendlyDatestampFormatFactory(
    var context: Context? = null
) : SimpleDatestampFormatFactory() {

    private fun getDateString(resourceName: String): String {
        // Without a context, or when the lookup yields null, the label is an empty string, not a
        // fallback date.
        return context?.getStringResource(resourceName)?.toString() ?: ""
    }

    private fun getDayOfWeek(dayOfWeek: Int): String {
        return when(dayOfWeek) {
            Calendar.SUNDAY -> "R.string.datestamp_sunday"
            Calendar.MONDAY -> "R.string.datestamp_monday"
            Calendar.TUESDAY -> "R.string.datestamp_tuesday"
            Calendar.WEDNESDAY -> "R.string.datestamp_wednesday"
            Calendar.THURSDAY -> "R.string.datestamp_thursday"
            Calendar.FRIDAY -> "R.string.datestamp_friday"
            Calendar.SATURDAY -> "R.string.datestamp_saturday"
            else -> ""
        }
    }

    override fun formatDate(datestamp: Long): String {
        val calendarDate: Calendar = Calendar.getInstance()
        val calendarToday: Calendar = Calendar.getInstance()

        calendarDate.timeInMillis = datestamp

        // A difference that is negative or above 7 matches no branch and falls through to the
        // parent pattern; for example, 3 shows the weekday name and 9 shows the full date.
        val differenceDays = getDaysBetween(calendarToday.timeInMillis, calendarDate.timeInMillis)

        if (differenceDays <= 7) {
            when(differenceDays) {
                0L -> return getDateString("R.string.datestamp_today")
                1L -> return getDateString("R.string.datestamp_yesterday")
                in 2L..7L -> return getDateString(getDayOfWeek(calendarDate.get(Calendar.DAY_OF_WEEK)))
            }
        }

        return super.formatDate(datestamp)
    }
}
