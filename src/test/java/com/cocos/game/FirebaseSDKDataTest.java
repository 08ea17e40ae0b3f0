/*
 * Checks FirebaseSDK's per-user data calls and its cloud messaging setup by reading the JSON
 * answer for each request id. Most tests first sign in anonymously through signIn and then write,
 * read or delete that user's fields. The asserts show that stored values come back as strings and
 * that each user's data is kept apart. The last test drives FCMService directly and checks its log
 * lines.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class FirebaseSDKDataTest extends AppTest {
    /**
     * Reads the signed-in user's data and asserts that the call succeeded. It returns null when
     * the answer has no data object, as happens for a user with nothing stored.
     */
    private static JSONObject data(int id) throws Exception {
        FirebaseSDK.getDataAsync(id);
        // answer returns the first logged line for an id, so each id is used only once per test.
        assertEquals(0, answer(id).getInt("code"));
        return answer(id).optJSONObject("data");
    }

    private static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) text.append(item.msg).append('\n');
        return text.toString();
    }

    @Test
    public void writtenFieldsAreMergedAsStrings() throws Exception {
        signIn(1, null);
        FirebaseSDK.writeDataAsync(2, "{\"lv\":3,\"name\":\"ann\"}");
        FirebaseSDK.writeDataAsync(3, "{\"lv\":4,\"vip\":true}");
        assertEquals(0, answer(3).getInt("code"));
        JSONObject fields = data(4);
        // The second write merges rather than replaces: lv changes from 3 to "4", name stays and
        // vip is added, for three fields, each stored in its string form.
        assertEquals(3, fields.length());
        assertEquals("4", fields.get("lv"));
        assertEquals("ann", fields.get("name"));
        assertEquals("true", fields.get("vip"));
    }

    @Test
    public void dataIsReadBackAndKeptPerUser() throws Exception {
        signIn(1, null);
        // A user with nothing written yet gets no data object.
        assertTrue(data(2) == null);
        FirebaseSDK.writeDataAsync(3, "{\"coins\":10}");
        assertEquals("10", data(4).getString("coins"));
        FirebaseSDK.logout();
        // A new anonymous sign-in after logout is a different user whose data is empty, so the
        // coins belong only to the first user.
        signIn(5, null);
        assertTrue(data(6) == null);
    }

    @Test
    public void deleteRemovesNamedFieldsOrTheDocument() throws Exception {
        signIn(1, null);
        FirebaseSDK.writeDataAsync(2, "{\"a\":1,\"b\":2,\"c\":3}");
        FirebaseSDK.deleteAsync(3, "[\"a\",\"b\"]");
        assertEquals(0, answer(3).getInt("code"));
        // Deleting a and b leaves only c, stored as the string "3".
        assertEquals("{\"c\":\"3\"}", data(4).toString());
        // A list that is not JSON throws out of the call instead of answering, and leaves the
        // stored fields unchanged.
        assertThrows(IllegalArgumentException.class, () -> FirebaseSDK.deleteAsync(5, "not a list"));
        assertEquals("{\"c\":\"3\"}", data(6).toString());
        // An empty list removes the whole document rather than no fields.
        FirebaseSDK.deleteAsync(7, "[]");
        assertTrue(data(8) == null);
    }

    @Test
    public void dataCallsFailWithoutAUserOrValidJson() throws Exception {
        FirebaseSDK.writeDataAsync(1, "{\"lv\":1}");
        FirebaseSDK.getDataAsync(2);
        FirebaseSDK.deleteAsync(3, "[]");
        // Before any sign-in, each of the three calls answers code -1 with "need auth".
        for (int id = 1; id <= 3; id++) {
            assertEquals(-1, answer(id).getInt("code"));
            assertEquals("need auth", answer(id).getString("message"));
        }
        signIn(4, null);
        // Malformed JSON from a signed-in user is answered with -1 and a non-empty message, unlike
        // the bad list given to deleteAsync, which throws.
        FirebaseSDK.writeDataAsync(5, "{lv");
        assertEquals(-1, answer(5).getInt("code"));
        assertTrue(answer(5).getString("message").length() > 0);
    }

    @Test
    public void cloudMessagingFetchesTheTokenAndSubscribes() throws Exception {
        FirebaseSDK.setupCloudMessage(1);
        // The token fetch and the subscription complete on the main looper, so idle must run
        // before the answer and the logs are checked.
        idle();
        assertEquals(0, answer(1).getInt("code"));
        assertTrue(logs(FirebaseSDK.TAG).contains("FirebaseMessaging getToken suc:"));
        assertTrue(logs(FirebaseSDK.TAG).contains("subscribeToTopic suc:"));
    }

    @Test
    public void pushServiceLogsTokensAndMessages() {
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        service.onNewToken("token-1");
        Bundle message = new Bundle();
        message.putString("from", "sender-1");
        message.putString("reward", "gem");
        message.putString("gcm.notification.body", "Your gems are ready");
        // The asserts expect "from" to give the sender, the gcm.notification.body key to give the
        // notification body, and only reward to appear in the data payload.
        service.onMessageReceived(new RemoteMessage(message));
        String logged = logs("FCMService");
        assertTrue(logged.contains("Refreshed token: token-1"));
        assertTrue(logged.contains("From: sender-1"));
        assertTrue(logged.contains("Message data payload: {reward=gem}"));
        assertTrue(logged.contains("Message Notification Body: Your gems are ready"));
    }
}
