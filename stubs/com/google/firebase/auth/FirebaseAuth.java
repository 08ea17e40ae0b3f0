// Stand-in for Firebase Auth, a sign-in service that is not rebuilt here: users live in memory.
// Anonymous sign-in makes a new user; a Play Games credential signs in the user linked to that
// account, or a new one.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** Play Games account to the user it is linked to. */
    final Map<String, FirebaseUser> playGamesUsers = new HashMap<>();
    private FirebaseUser current;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The current user, or null. */
    public FirebaseUser getCurrentUser() {
        return current;
    }

    /** The current user's uid, or null. */
    public String getUid() {
        return current == null ? null : current.getUid();
    }

    /** Signs in a new anonymous user. */
    public Task<AuthResult> signInAnonymously() {
        // Always makes a new user in this stub, unlike Firebase, which keeps an anonymous user
        // already signed in.
        current = new FirebaseUser(UUID.randomUUID().toString());
        return Tasks.forResult(new AuthResult(current));
    }

    /** Signs in with a credential. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = playGamesUsers.get(credential.account);
        if (user == null) {
            user = new FirebaseUser(UUID.randomUUID().toString());
            user.linkWithCredential(credential);
        }
        current = user;
        return Tasks.forResult(new AuthResult(user));
    }

    /** Signs out. */
    public void signOut() {
        current = null;
    }
}
