package remoteconfig;

/**
 * Catching this also catches the fetch, throttle and status subtypes.
 */
public class RemoteConfigException extends common.BaseException {
    public RemoteConfigException(String message) {
        super(message);
    }

    public RemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
