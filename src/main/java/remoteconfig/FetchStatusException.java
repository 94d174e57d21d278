/*
 * Remote-config exception that carries an HTTP status code along with its message and optional
 * cause.
 */
package remoteconfig;

public class FetchStatusException extends RemoteConfigException {
    private final int httpStatusCode;

    public FetchStatusException(int statusCode, String message) {
        super(message);
        this.httpStatusCode = statusCode;
    }

    public FetchStatusException(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.httpStatusCode = statusCode;
    }

    public int getHttpStatusCode() {
        return this.httpStatusCode;
    }
}
