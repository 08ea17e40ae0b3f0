// Replacement for Firestore's set options: merge.
package com.google.firebase.firestore;

public class w_2 {
    private static final w_2 MERGE = new w_2();

    public static w_2 c() {
        return MERGE;
    }
}
