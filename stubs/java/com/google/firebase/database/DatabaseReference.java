// Stand-in for Firebase Realtime Database (see FirebaseDatabase): a path in the tree.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        // This stub accepts . # $ [ ] in a name, unlike the library, which throws on them.
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }
}
