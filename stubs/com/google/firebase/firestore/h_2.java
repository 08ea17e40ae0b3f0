// Replacement for a Firestore document snapshot.
package com.google.firebase.firestore;

import java.util.Map;

public class h_2 {
    private final Map<String, Object> fields;

    h_2(Map<String, Object> fields) {
        this.fields = fields;
    }

    /** The fields, or null when the document does not exist. */
    public Map<String, Object> d() {
        return fields;
    }
}
