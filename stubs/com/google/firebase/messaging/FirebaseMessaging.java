// Stand-in for Firebase Cloud Messaging's client: one token per install, and topic subscription.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = UUID.randomUUID().toString();
    private final Set<String> topics = new HashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The registration token. */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    /** Subscribes to a topic. */
    public Task<Void> subscribeToTopic(String topic) {
        // Any name is accepted here; Firebase rejects malformed topic names.
        topics.add(topic);
        return Tasks.forResult(null);
    }
}
