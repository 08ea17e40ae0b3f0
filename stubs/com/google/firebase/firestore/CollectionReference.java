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
    public DocumentReference document(String id) {
        return new DocumentReference(db, path + "/" + id);
    }
}
