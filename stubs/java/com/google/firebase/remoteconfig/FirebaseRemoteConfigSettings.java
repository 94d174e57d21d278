// Stand-in for Firebase Remote Config (see FirebaseRemoteConfig): its settings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        private long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            // The interval is dropped here, while the library's settings keep it and fetch applies
            // it.
            return new FirebaseRemoteConfigSettings();
        }
    }
}
