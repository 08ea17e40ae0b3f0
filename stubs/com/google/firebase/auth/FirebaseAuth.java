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
    final Map<String, q_2> playGamesUsers = new HashMap<>();
    private q_2 current;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The current user, or null. */
    public q_2 e() {
        return current;
    }

    /** The current user's uid, or null. */
    public String a() {
        return current == null ? null : current.u1();
    }

    /** Signs in a new anonymous user. */
    public Task<AuthResult> h() {
        current = new q_2(UUID.randomUUID().toString());
        return Tasks.forResult(new AuthResult(current));
    }

    /** Signs in with a credential. */
    public Task<AuthResult> i(b_2 credential) {
        q_2 user = playGamesUsers.get(credential.account);
        if (user == null) {
            user = new q_2(UUID.randomUUID().toString());
            user.w1(credential);
        }
        current = user;
        return Tasks.forResult(new AuthResult(user));
    }

    /** Signs out. */
    public void j() {
        current = null;
    }
}
