// Replacement for Firestore's field values: the marker that deletes a field in an update.
package com.google.firebase.firestore;

public class l_2 {
    private static final l_2 DELETE = new l_2();

    public static l_2 a() {
        return DELETE;
    }
}
