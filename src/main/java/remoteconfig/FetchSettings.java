/*
 * Holds remote-config fetch settings that are set once through the nested builder. The builder
 * starts with a 60-second timeout and the library's default minimum interval. build copies the
 * builder's current values, so the builder can be changed and reused afterwards.
 */
package remoteconfig;

public class FetchSettings {
    public static class FetchSettingsBuilder {
        private long fetchTimeoutSeconds;
        private long minimumFetchIntervalSeconds;

        public FetchSettingsBuilder() {
            // No builder method changes this value, so every FetchSettings has a 60-second
            // timeout.
            fetchTimeoutSeconds = 60;
            minimumFetchIntervalSeconds = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
        }

        public FetchSettings build() {
            return new FetchSettings(this);
        }

        public FetchSettingsBuilder setMinimumFetchInterval(long minimumFetchIntervalSeconds) {
            // Zero is accepted; a negative value such as -1 throws IllegalArgumentException, and
            // that message includes the rejected value.
            if (minimumFetchIntervalSeconds >= 0) {
                this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
                return this;
            }
            throw new IllegalArgumentException("Minimum interval between fetches has to " + "be a non-negative number. " +
                    minimumFetchIntervalSeconds + " is an invalid argument");
        }
    }

    private final long fetchTimeoutSeconds;
    private final long minimumFetchIntervalSeconds;

    private FetchSettings(FetchSettingsBuilder builder) {
        this.fetchTimeoutSeconds = builder.fetchTimeoutSeconds;
        this.minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public long getFetchTimeout() {
        return this.fetchTimeoutSeconds;
    }

    public long getMinimumFetchInterval() {
        return this.minimumFetchIntervalSeconds;
    }
}
