/*
 * Checks FirebaseSDK's sign-in, link, unlink and logout calls as the script side sees them,
 * through the answer for each request id. Calls that open the sign-in screen need an idle before
 * chooseAccount answers it. chooseAccount's boolean tells whether a screen was open at all, which
 * is how the tests tell interactive from silent sign-in. User answers carry error 0 and a data
 * object holding the id, name and isAnonymous.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class FirebaseSDKSignInTest extends AppTest {
    private static JSONObject user(int id) throws Exception {
        // Sign-in answers report failure under error, not under the code field that the data calls
        // use.
        assertEquals(0, answer(id).getInt("error"));
        return answer(id).getJSONObject("data");
    }

    @Test
    public void loginSignsInWithTheChosenPlayGamesAccount() throws Exception {
        FirebaseSDK.loginAsync(1);
        idle();
        // The screen's result names the account "ann", and that name is expected back as the
        // user's name.
        assertTrue(chooseAccount("ann"));
        assertFalse(user(1).getBoolean("isAnonymous"));
        assertEquals("ann", user(1).getString("name"));
    }

    @Test
    public void cancelledLoginFallsBackToAnonymous() throws Exception {
        FirebaseSDK.loginAsync(1);
        idle();
        // A cancelled screen is still expected to end signed in, anonymously, with error 0.
        chooseAccount(null);
        assertTrue(user(1).getBoolean("isAnonymous"));
    }

    @Test
    public void loginLinksAnAnonymousUser() throws Exception {
        String uid = signIn(1, null);
        String linked = signIn(2, "bea");
        // Signing in with Play Games while anonymous keeps the same uid, so the anonymous user is
        // upgraded rather than replaced.
        assertEquals(uid, linked);
        assertFalse(user(2).getBoolean("isAnonymous"));
    }

    @Test
    public void currentUserIsTheSignedInOne() throws Exception {
        FirebaseSDK.getCurrentUserAsync(1);
        String uid = signIn(2, null);
        FirebaseSDK.getCurrentUserAsync(3);
        // Asked before any sign-in, the answer carries data as JSON null rather than leaving the
        // key out.
        assertEquals(JSONObject.NULL, answer(1).get("data"));
        assertEquals(uid, user(3).getString("id"));
    }

    @Test
    public void logoutSignsOutOfFirebaseAndGoogle() throws Exception {
        signIn(1, "cid");
        FirebaseSDK.logout();
        FirebaseSDK.getCurrentUserAsync(2);
        assertEquals(JSONObject.NULL, answer(2).get("data"));
        FirebaseSDK.loginAsync(3);
        idle();
        // GoogleSignInClient's silent sign-in reuses the account signed in last, so logout has to
        // clear it for a screen to open here.
        assertTrue("the next login needs the sign-in screen", chooseAccount("cid"));
    }

    @Test
    public void linkNeedsASignedInUser() throws Exception {
        FirebaseSDK.linkWithPlayService(1);
        idle();
        // Linking with nobody signed in is answered with error -1 and "not login".
        assertEquals(-1, answer(1).getInt("error"));
        assertEquals("not login", answer(1).getString("message"));
    }

    @Test
    public void linkKeepsAPlayGamesUserAsItIs() throws Exception {
        String uid = signIn(1, "dan");
        FirebaseSDK.linkWithPlayService(2);
        idle();
        // A Play Games user opens no screen, so chooseAccount finds none and the uid stays the
        // same.
        assertFalse(chooseAccount("other"));
        assertEquals(uid, user(2).getString("id"));
    }

    @Test
    public void linkUpgradesAnAnonymousUser() throws Exception {
        String uid = signIn(1, null);
        FirebaseSDK.linkWithPlayService(2);
        idle();
        chooseAccount("eve");
        assertEquals(uid, user(2).getString("id"));
        // The anonymous user keeps its uid and gains the chosen account.
        assertFalse(user(2).getBoolean("isAnonymous"));
    }

    @Test
    public void linkToAnAccountOfAnotherUserSignsInAsThatUser() throws Exception {
        String owner = signIn(1, "fay");
        FirebaseSDK.logout();
        signIn(2, null);
        FirebaseSDK.linkWithPlayService(3);
        idle();
        assertTrue(chooseAccount("fay"));
        // Linking to fay, whom another user already owns, opens the screen once; the follow-up
        // sign-in is silent because fay was signed in last, and the answer carries the owner's
        // uid.
        assertFalse("the second sign-in is silent", chooseAccount("fay"));
        assertEquals(owner, user(3).getString("id"));
    }

    @Test
    public void cancelledLinkReportsTheStatusCode() throws Exception {
        signIn(1, null);
        FirebaseSDK.linkWithPlayService(2);
        idle();
        chooseAccount(null);
        assertEquals(-1, answer(2).getInt("error"));
        // 12501 is the status that GoogleSignInApi gives a cancelled screen, appended after the
        // colon.
        assertEquals("Sign-in failed:12501", answer(2).getString("message"));
    }

    @Test
    public void unlinkRemovesThePlayGamesAccount() throws Exception {
        FirebaseSDK.unlinkWithPlayService(1);
        assertEquals("not login", answer(1).getString("message"));
        String uid = signIn(2, null);
        FirebaseSDK.unlinkWithPlayService(3);
        // Unlinking an anonymous user is not an error; the answer is exactly {"error":0}, with no
        // data.
        assertEquals("{\"error\":0}", answer(3).toString());
        signIn(4, "gus");
        FirebaseSDK.unlinkWithPlayService(5);
        idle();
        assertEquals(uid, user(5).getString("id"));
        // After linking gus, unlink needs an idle and gives back the same uid, anonymous again.
        assertTrue(user(5).getBoolean("isAnonymous"));
    }
}
