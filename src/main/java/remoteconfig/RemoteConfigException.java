/*
 * Base remote-config exception whose two constructors pass the message and optional cause to
 * FirebaseException.
 */
package remoteconfig;

import com.google.firebase.FirebaseException;

public class RemoteConfigException extends FirebaseException {
    public RemoteConfigException(String message) {
        super(message);
    }

    public RemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
