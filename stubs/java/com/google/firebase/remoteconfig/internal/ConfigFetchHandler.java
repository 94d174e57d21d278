// Stand-in for Firebase Remote Config (see FirebaseRemoteConfig): the default that the first
// commit's remoteconfig.FetchSettings reads.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;
}
