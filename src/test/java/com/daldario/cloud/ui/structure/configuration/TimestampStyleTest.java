/*
 * One test writes a TimestampStyle into a Parcel, rewinds it and reads it back through CREATOR. It
 * then checks each of the five values: pattern, size, colour, font style and locale.
 */
package com.daldario.cloud.ui.structure.configuration;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcel;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimestampStyleTest {

    @Test
    public void aTimestampStyleComesBackWholeFromAParcel() {
        TimestampStyle style = new TimestampStyle("HH:mm", 12, Color.GRAY, Typeface.DEFAULT_BOLD, Locale.FRANCE);
        Parcel parcel = Parcel.obtain();
        style.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed; otherwise the read would start at the end of what was written.
        parcel.setDataPosition(0);

        TimestampStyle read = TimestampStyle.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("HH:mm", read.getTimePattern());
        assertEquals(Integer.valueOf(12), read.getSize());
        assertEquals(Integer.valueOf(Color.GRAY), read.getColor());
        // The font is compared by its style, BOLD for DEFAULT_BOLD, rather than by identity.
        assertEquals(Typeface.BOLD, read.getFont().getStyle());
        assertEquals(Locale.FRANCE, read.getLocale());
    }
}
