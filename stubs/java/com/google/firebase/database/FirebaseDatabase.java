// Stand-in for Firebase Realtime Database, which no registry serves. The tree lives on a server
// that answers GET <url>/<path>.json with the JSON at that path (the app's stand-in server does);
// <url> is the system property firebase.database.url. Queries run on that JSON here.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        // This stub needs no initialized FirebaseApp, while the library's getInstance throws when
        // the default app does not exist.
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * The root of the tree.
     */
    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
