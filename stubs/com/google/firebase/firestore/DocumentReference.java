// Replacement for a Firestore document reference: set with merge, get, delete and update.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    /** Sets the fields, merged into the document (SetOptions.merge() is the merge option). */
    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        // The options argument is ignored and this always merges; Firestore replaces the document
        // when no merge is asked.
        db.documents.computeIfAbsent(path, k -> new HashMap<>()).putAll(data);
        return Tasks.forResult(null);
    }

    /** Reads the document. */
    public Task<DocumentSnapshot> get() {
        Map<String, Object> fields = db.documents.get(path);
        return Tasks.forResult(new DocumentSnapshot(fields == null ? null : new HashMap<>(fields)));
    }

    /** Deletes the document. */
    public Task<Void> delete() {
        db.documents.remove(path);
        return Tasks.forResult(null);
    }

    /** Updates fields of an existing document; a value FieldValue.delete() deletes that field. */
    public Task<Void> update(Map<String, Object> updates) {
        Map<String, Object> fields = db.documents.get(path);
        if (fields == null) return Tasks.forException(new Exception("NOT_FOUND: No document to update: " + path));
        for (Map.Entry<String, Object> update : updates.entrySet()) {
            if (update.getValue() == FieldValue.delete()) fields.remove(update.getKey());
            else fields.put(update.getKey(), update.getValue());
        }
        return Tasks.forResult(null);
    }
}
