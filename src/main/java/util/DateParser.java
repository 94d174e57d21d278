/*
 * Turns a lot-local timestamp text into a Joda DateTime, giving null for text it cannot read.
 */
package util;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import java.util.Locale;

/**
 * Reads the lot-local times the server sends, such as "2024-03-05T14:30:00".
 */
public class DateParser {

    /**
     * Null when the text is not such a time.
     */
    public static DateTime parseDateTime(String lotLocalTime) {
        try {
            // The pattern has no zone, so the result takes the default time zone; extra text such
            // as an offset makes the parse fail.
            return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").withLocale(Locale.US).parseDateTime(lotLocalTime);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
