// Stand-in for a Firebase Auth user. A user with no linked provider is anonymous; the only
// provider here is Play Games, whose account name is the user's name.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private String playGamesAccount;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return playGamesAccount;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public boolean isAnonymous() {
        return playGamesAccount == null;
    }

    /** Links the credential; fails with a user collision when it is linked to another user. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser owner = auth.playGamesUsers.get(credential.account);
        if (owner != null && owner != this) {
            return Tasks.forException(new FirebaseAuthUserCollisionException(
                    "ERROR_CREDENTIAL_ALREADY_IN_USE",
                    "This credential is already associated with a different user account."));
        }
        // Relinks a user already linked to another account; Firebase fails that as a provider
        // already linked.
        auth.playGamesUsers.put(credential.account, this);
        playGamesAccount = credential.account;
        return Tasks.forResult(new AuthResult(this));
    }

    /** Unlinks the provider; fails when the user has none of it. */
    public Task<AuthResult> unlink(String providerId) {
        if (!AuthCredential.PROVIDER.equals(providerId) || playGamesAccount == null) {
            return Tasks.forException(new Exception("User was not linked to an account with the given provider."));
        }
        FirebaseAuth.getInstance().playGamesUsers.remove(playGamesAccount);
        playGamesAccount = null;
        return Tasks.forResult(new AuthResult(this));
    }
}
