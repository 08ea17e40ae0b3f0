// Replacement for Firestore's field values: the marker that deletes a field in an update.
package com.google.firebase.firestore;

public class FieldValue {
    private static final FieldValue DELETE = new FieldValue();

    public static FieldValue delete() {
        return DELETE;
    }
}
