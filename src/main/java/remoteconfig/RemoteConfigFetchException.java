/*
 * Remote-config fetch failure that carries a message and an optional cause.
 */
package remoteconfig;

public class RemoteConfigFetchException extends RemoteConfigException {
    public RemoteConfigFetchException(String message) {
        super(message);
    }

    public RemoteConfigFetchException(String message, Throwable cause) {
        super(message, cause);
    }
}
