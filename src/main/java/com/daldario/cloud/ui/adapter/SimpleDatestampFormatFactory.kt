/*
 * Formats timestamps with a date pattern in the device language, by default weekday, day, month
 * and year; subclasses can change the pattern.
 */
package com.daldario.cloud.ui.adapter

import com.daldario.cloud.ui.structure.configuration.DatestampFormatFactory
import com.daldario.cloud.ui.utils.getDeviceLanguage
import java.text.SimpleDateFormat

open class SimpleDatestampFormatFactory: DatestampFormatFactory {

    protected var dateFormatPattern = "EEE, d MMM, yyyy"
        set(value) {
            field = value
            datestampDateFormat = SimpleDateFormat(field, getDeviceLanguage())
        }

    protected var datestampDateFormat = SimpleDateFormat(dateFormatPattern, getDeviceLanguage())

    override fun formatDate(datestamp: Long): String {
        return datestampDateFormat.format(datestamp)
    }
}
