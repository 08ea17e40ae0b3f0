// Replacement for a Firestore document reference: set with merge, get, delete and update.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    private final FirebaseFirestore db;
    private final String path;

    g_2(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    /** Sets the fields, merged into the document (w_2.c() is the merge option). */
    public Task<Void> p(Map<String, Object> data, w_2 options) {
        db.documents.computeIfAbsent(path, k -> new HashMap<>()).putAll(data);
        return Tasks.forResult(null);
    }

    /** Reads the document. */
    public Task<h_2> h() {
        Map<String, Object> fields = db.documents.get(path);
        return Tasks.forResult(new h_2(fields == null ? null : new HashMap<>(fields)));
    }

    /** Deletes the document. */
    public Task<Void> f() {
        db.documents.remove(path);
        return Tasks.forResult(null);
    }

    /** Updates fields of an existing document; a value l_2.a() deletes that field. */
    public Task<Void> r(Map<String, Object> updates) {
        Map<String, Object> fields = db.documents.get(path);
        if (fields == null) return Tasks.forException(new Exception("NOT_FOUND: No document to update: " + path));
        for (Map.Entry<String, Object> update : updates.entrySet()) {
            if (update.getValue() == l_2.a()) fields.remove(update.getKey());
            else fields.put(update.getKey(), update.getValue());
        }
        return Tasks.forResult(null);
    }
}
