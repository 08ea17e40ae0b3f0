/*
 * Checks CommonSDK's script calls through the answers logged for their request ids. The first test
 * also checks that AppActivity's start left all three SDKs ready, with one call made to each.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import org.json.JSONObject;
import org.junit.Test;

public class CommonSDKTest extends AppTest {
    @Test
    public void startInitsTheThreeSdks() throws Exception {
        CommonSDK.isNetworkAvailable(1);
        NotificationSDK.setMessage("{\"id\":1,\"time\":60,\"title\":\"t\",\"message\":\"m\"}");
        FirebaseSDK.loginIsAnonymous(2);
        idle();
        assertTrue(answer(1).has("netWorkAvailable"));
        // Only checks that an alarm exists, not its time; peek leaves it scheduled.
        assertNotNull(shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        assertEquals(0, answer(2).getInt("error"));
        assertTrue(answer(2).getJSONObject("data").getBoolean("isAnonymous"));
    }

    @Test
    public void splashScreenShowsOnce() {
        assertTrue(CommonSDK.canShowSplashScreen());
        // The answer is expected to flip to false after the first true.
        assertFalse(CommonSDK.canShowSplashScreen());
    }

    @Test
    public void buildInfoAgreesWithTheManifest() throws Exception {
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        CommonSDK.getBuildInfo(3);
        JSONObject build = answer(3);
        // Each value is compared with what the package manager reports for the installed app,
        // while build_type is compared with a fixed "debug".
        assertEquals(info.versionCode, build.getInt("version_code"));
        assertEquals(info.versionName, build.getString("version_name"));
        assertEquals(info.packageName, build.getString("app_id"));
        assertEquals("debug", build.getString("build_type"));
    }

    @Test
    public void networkStateFollowsTheActiveNetwork() throws Exception {
        CommonSDK.isNetworkAvailable(4);
        ConnectivityManager cm = activity.getApplicationContext().getSystemService(ConnectivityManager.class);
        // Clearing the active network of the application context's ConnectivityManager turns the
        // next check to false; call 4 ran before this and still sees a network.
        shadowOf(cm).setActiveNetworkInfo(null);
        CommonSDK.isNetworkAvailable(5);
        // No idle precedes these reads, so both answers must already have been logged during the
        // calls.
        assertTrue(answer(4).getBoolean("netWorkAvailable"));
        assertFalse(answer(5).getBoolean("netWorkAvailable"));
    }

    @Test
    public void reviewFlowCompletes() throws Exception {
        CommonSDK.launchReviewFlow(6);
        // The review flow completes on the main looper, so idle runs it before the answer is read;
        // code 0 is the expected result.
        idle();
        assertEquals(0, answer(6).getInt("code"));
    }
}
