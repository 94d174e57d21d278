/*
 * Turns an epoch-millisecond timestamp into display text. The default uses Date.toString(), which
 * follows the JVM default time zone.
 */
package com.daldario.cloud.ui.structure.configuration

import java.util.Date

interface DatestampFormatFactory {
    fun formatDate(datestamp: Long): String

    class Default : DatestampFormatFactory {
        override fun formatDate(datestamp: Long): String {
            return Date(datestamp).toString()
        }

    }
}
