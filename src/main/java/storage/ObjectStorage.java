/*
 * Writes and reads objects with Java serialization, each stored under getFilesDir in a file named
 * by its key.
 */
package storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable objects in the app's private files, one file per key.
 */
public class ObjectStorage {

    public static void writeObject(Context context, String key, Object object) throws IOException {
        // An existing file for the key is overwritten; the stream is closed even when writing
        // fails.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), key)))) {
            out.writeObject(object);
        }
    }

    /**
     * Throws FileNotFoundException when nothing was written under the key.
     */
    public static Object readObject(Context context, String key) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir(), key)))) {
            // Returns a plain Object for the caller to cast; a stored class that cannot be loaded
            // throws ClassNotFoundException.
            return in.readObject();
        }
    }
}
