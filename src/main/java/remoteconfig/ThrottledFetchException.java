/*
 * Signals a throttled fetch and stores the time, in milliseconds, at which throttling ends; the
 * one-argument constructor supplies a default message.
 */
package remoteconfig;

public class ThrottledFetchException extends RemoteConfigException {
    private final long throttleEndTimeMillis;

    public ThrottledFetchException(long throttleEndTimeMillis) {
        this("Fetch was throttled.", throttleEndTimeMillis);
    }

    public ThrottledFetchException(String detailMessage, long throttleEndTimeMillis) {
        super(detailMessage);
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }
}
