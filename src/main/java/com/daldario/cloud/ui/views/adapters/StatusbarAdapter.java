package com.daldario.cloud.ui.views.adapters;

import com.daldario.cloud.ui.structure.configuration.StyleConfig;
import com.daldario.cloud.ui.structure.configuration.TimestampStyle;
import com.daldario.cloud.ui.views.StatusIconConfig;

/**
 * The status bar of a chat element: its time and delivery status.
 */
public interface StatusbarAdapter {
    void clear();

    void enableStatus(boolean enable);

    void enableStatusbar(boolean enable);

    void enableTimestamp(boolean enable);

    /** The shown time, epoch milliseconds. */
    long getTime();

    void setTime(long value);

    /** Gives the timestamp view this id (for accessibility). */
    void setAccessibilityId(int id);

    void setDefaultTimestampStyle(TimestampStyle defaultTimestampStyle);

    /** Horizontal margins of the bar. */
    void setMargins(int start, int end);

    void setStatus(int status, String statusText);

    void setStatusIconConfig(StatusIconConfig statusIcon);

    void setStatusIconConfig(int statusIconStyle);

    void setStatusMargins(int left, int top, int right, int bottom);

    void setStatusTextStyle(StyleConfig textStyle);

    void setStatusbarAlignment(int alignment);

    void setTimestampStyle(TimestampStyle timestampStyle);
}
