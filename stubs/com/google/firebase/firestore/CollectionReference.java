// Replacement for a Firestore collection reference.
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore db;
    private final String path;

    CollectionReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    /** The document with this id. */
    public g_2 a(String id) {
        return new g_2(db, path + "/" + id);
    }
}
