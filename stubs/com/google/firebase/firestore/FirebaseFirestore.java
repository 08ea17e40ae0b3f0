// Replacement for the Firestore server: a working store of documents in memory, keyed by path.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    final Map<String, Map<String, Object>> documents = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** The collection at this path. */
    public CollectionReference collection(String collection) {
        return new CollectionReference(this, collection);
    }
}
