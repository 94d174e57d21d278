/*
 * Formats a timestamp as a medium-length date in the given locale, which defaults to the device
 * language; each call builds a new DateFormat.
 */
package com.daldario.cloud.ui.adapter

import com.daldario.cloud.ui.structure.configuration.DatestampFormatFactory
import com.daldario.cloud.ui.utils.getDeviceLanguage
import java.text.DateFormat
import java.util.Locale

class LocalizedDatestampFormatFactory(private val locale: Locale = getDeviceLanguage()): DatestampFormatFactory {
    override fun formatDate(datestamp: Long): String {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(datestamp)
    }
}
