package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Launches AppActivity as Android does and reads the answers that the script side gets. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The sign-in stand-ins keep their state in memory for the whole run.
        FirebaseSDK.logout();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The answer to request id, as the script side gets it. */
    protected static JSONObject answer(int id) throws Exception {
        // The comma keeps request 3 from matching the answer to 30.
        String call = "JSBridge.resolve(" + id + ",";
        // All answers of the test stay logged, so ids must be unique within a test; the first
        // match wins.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CocosJavascriptJavaBridge")) {
            if (item.msg.startsWith(call)) {
                // Drops the trailing ");" to leave only the JSON.
                return new JSONObject(item.msg.substring(call.length(), item.msg.length() - 2));
            }
        }
        throw new AssertionError("no answer to request " + id);
    }

    /** Answers the open sign-in screen as the user would: with the account, or cancelled (null). */
    protected static boolean chooseAccount(Activity activity, String account) {
        // The screen is taken off the started list, so each is answered at most once.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        if (screen == null) return false;
        // A cancel carries no data; GoogleSignInApi then reports status 12501.
        Intent data = account == null ? null : new Intent().putExtra("account", account);
        shadowOf(activity).receiveResult(screen.intent,
                account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        // Idle so the work the result starts has run before answers are read.
        idle();
        return true;
    }

    protected boolean chooseAccount(String account) {
        return chooseAccount(activity, account);
    }

    /** Signs in through the app's own calls: anonymous for null, else with the Play Games account. */
    protected String signIn(int id, String account) throws Exception {
        if (account == null) FirebaseSDK.loginIsAnonymous(id);
        else FirebaseSDK.loginAsync(id);
        // The Play Games screen is started only once the main looper has run.
        idle();
        if (account != null) chooseAccount(account);
        // Returns the signed-in user's id from the answer.
        return answer(id).getJSONObject("data").getString("id");
    }
}
