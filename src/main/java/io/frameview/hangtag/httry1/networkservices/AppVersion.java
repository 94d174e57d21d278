/*
 * Builds the client description that is sent to the server: app type, operating system, major and
 * minor version, language and the device's UTC offset in hours. The fields are final, and each
 * constructor fills all of them. getAppVersionAsMap turns them into string pairs for a request.
 */
package io.frameview.hangtag.httry1.networkservices;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class AppVersion {

    private static final int ANDROID = 0;
    private static final int APP_MAJOR_VERSION = 100;
    private static final int APP_MINOR_VERSION = 1;

    private static final int ENGLISH = 0;
    private static final int MOBILE_APP = 0;

    public final int AppType;
    public final int AppMajorVersion;
    public final int AppMinorVersion;
    public final int AppUTCOffSet;
    public final int OperatingSystem;
    public final int LanguageCode;

    /**
     * The minor version is fixed at 2 here, while the no-argument constructor uses
     * APP_MINOR_VERSION.
     */
    public AppVersion(int appMajorVersion) {

        AppType = MOBILE_APP;
        OperatingSystem = ANDROID;
        AppMajorVersion = appMajorVersion;
        AppMinorVersion = 2;
        LanguageCode = ENGLISH;
        AppUTCOffSet = getCurrentTimeZoneOffset();

    }

    public AppVersion() {

        AppType = MOBILE_APP;
        OperatingSystem = ANDROID;
        AppMajorVersion = APP_MAJOR_VERSION;
        AppMinorVersion = APP_MINOR_VERSION;
        LanguageCode = ENGLISH;
        AppUTCOffSet = getCurrentTimeZoneOffset();

    }

    public AppVersion(int appType, int operatingSystem, int appMajorVersion, int appMinorVersion, int languageCode, int appUTCOffSet ) {

        this.AppType = appType;
        this.OperatingSystem = operatingSystem;
        this.AppMajorVersion = appMajorVersion;
        this.AppMinorVersion = appMinorVersion;
        this.LanguageCode = languageCode;
        this.AppUTCOffSet = appUTCOffSet;

    }

    /**
     * The offset is truncated to whole hours toward zero: +5:30 is 19,800,000 ms, which gives 5,
     * and -3:30 gives -3. It uses the offset in force at this moment, so it changes across
     * daylight-saving switches.
     */
    public static int getCurrentTimeZoneOffset() {

        DateTimeZone tz = DateTimeZone.getDefault();
        long milliOffset = tz.getOffset(DateTime.now().getMillis());
        int timeZoneOffsetInHours = (int)TimeUnit.MILLISECONDS.toHours(milliOffset);
        return timeZoneOffsetInHours;
    }

    public HashMap<String, String> getAppVersionAsMap() {
        final HashMap<String, String> map = new HashMap<String, String>();
        // The offset is read again at call time rather than taken from AppUTCOffSet, so a value
        // passed to the six-argument constructor does not reach the map.
        int timeZoneOffset = getCurrentTimeZoneOffset();

        map.put("appType", String.valueOf(AppType));
        map.put("operatingSystem", String.valueOf(OperatingSystem));
        map.put("appMajorVersion", String.valueOf(AppMajorVersion));
        map.put("appMinorVersion", String.valueOf(AppMinorVersion));
        map.put("language", String.valueOf(LanguageCode));
        map.put("appUTCOffSet", String.valueOf(timeZoneOffset));

        return map;
    }
}
