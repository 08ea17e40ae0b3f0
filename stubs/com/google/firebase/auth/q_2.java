// Stand-in for a Firebase Auth user. A user with no linked provider is anonymous; the only
// provider here is Play Games, whose account name is the user's name.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class q_2 {
    private final String uid;
    private String playGamesAccount;

    q_2(String uid) {
        this.uid = uid;
    }

    public String u1() {
        return uid;
    }

    public String l() {
        return playGamesAccount;
    }

    public String r1() {
        return null;
    }

    public String p1() {
        return null;
    }

    public boolean v1() {
        return playGamesAccount == null;
    }

    /** Links the credential; fails with n_2 when it is linked to another user. */
    public Task<AuthResult> w1(b_2 credential) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        q_2 owner = auth.playGamesUsers.get(credential.account);
        if (owner != null && owner != this) {
            return Tasks.forException(new n_2("ERROR_CREDENTIAL_ALREADY_IN_USE",
                    "This credential is already associated with a different user account."));
        }
        auth.playGamesUsers.put(credential.account, this);
        playGamesAccount = credential.account;
        return Tasks.forResult(new AuthResult(this));
    }

    /** Unlinks the provider; fails when the user has none of it. */
    public Task<AuthResult> x1(String providerId) {
        if (!b_2.PROVIDER.equals(providerId) || playGamesAccount == null) {
            return Tasks.forException(new Exception("User was not linked to an account with the given provider."));
        }
        FirebaseAuth.getInstance().playGamesUsers.remove(playGamesAccount);
        playGamesAccount = null;
        return Tasks.forResult(new AuthResult(this));
    }
}
