// Replacement for a Firestore document snapshot.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> fields;

    DocumentSnapshot(Map<String, Object> fields) {
        this.fields = fields;
    }

    /** The fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return fields;
    }
}
