/*
 * Checks NotificationSDK's local notifications. setMessage takes JSON with an id, a delay in
 * seconds, a title and a text, and sets an alarm; the notification appears once that alarm's
 * PendingIntent is sent. The shadow alarm manager only records alarms, so fireAlarms sends each
 * one and idles the main looper. The tests cover showing, replacement by id, clearing,
 * cancellation at start from saved ids, and showing with no activity held.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

public class NotificationSDKTest extends AppTest {
    private static String message(int id, String text) {
        // A time of 30 means a delay of 30000 ms, as the first test checks.
        return "{\"id\":" + id + ",\"time\":30,\"title\":\"Game\",\"message\":\"" + text + "\"}";
    }

    private ShadowAlarmManager alarms() {
        return shadowOf(activity.getSystemService(AlarmManager.class));
    }

    private StatusBarNotification[] shown() {
        return activity.getSystemService(NotificationManager.class).getActiveNotifications();
    }

    /** Lets every scheduled alarm go off. */
    private void fireAlarms() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm;
        // getNextScheduledAlarm removes the alarm it returns, so the loop ends once all have been
        // sent.
        while ((alarm = alarms().getNextScheduledAlarm()) != null) {
            alarm.operation.send();
            idle();
        }
    }

    @Test
    public void scheduledNotificationIsShownWhenItsAlarmGoesOff() throws Exception {
        long before = System.currentTimeMillis();
        NotificationSDK.setMessage(message(3, "Come back"));
        long delay = alarms().peekNextScheduledAlarm().triggerAtTime - before;
        // The trigger must fall between before+30000 and now+30000, which allows for the time
        // setMessage itself took: with before at 1000 and now at 1005, it lies in 31000 to 31005.
        assertTrue(delay >= 30000 && delay <= System.currentTimeMillis() - before + 30000);
        fireAlarms();
        StatusBarNotification[] shown = shown();
        assertEquals(1, shown.length);
        // The notification id is the message id.
        assertEquals(3, shown[0].getId());
        assertEquals("Game", shown[0].getNotification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", shown[0].getNotification().extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void theSameIdReplacesItsAlarm() throws Exception {
        NotificationSDK.setMessage(message(3, "first"));
        NotificationSDK.setMessage(message(4, "other"));
        NotificationSDK.setMessage(message(3, "second"));
        // Three calls leave two alarms because the second id-3 message replaces the first, so
        // "first" is never shown.
        assertEquals(2, alarms().getScheduledAlarms().size());
        fireAlarms();
        assertEquals(2, shown().length);
        for (StatusBarNotification n : shown()) {
            String text = n.getNotification().extras.getString(Notification.EXTRA_TEXT);
            assertEquals(n.getId() == 3 ? "second" : "other", text);
        }
    }

    @Test
    public void clearRemovesNotificationsAndAlarms() throws Exception {
        NotificationSDK.setMessage(message(3, "shown"));
        fireAlarms();
        NotificationSDK.setMessage(message(4, "pending"));
        // clear is expected to remove the shown notification 3 and the pending alarm 4, and to
        // empty the saved id set.
        NotificationSDK.clear();
        assertEquals(0, shown().length);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertTrue(activity.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION", 0)
                .getStringSet("KEY_ALARM_ID", null).isEmpty());
    }

    @Test
    public void startCancelsAlarmsSavedByAnEarlierRun() {
        NotificationSDK.setMessage(message(5, "old"));
        NotificationSDK.pis.clear(); // a new process knows only the saved ids
        // The second launch inits NotificationSDK again; with pis empty, alarm 5 can only be found
        // through the saved ids.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void alarmIsShownInAProcessWhereInitHasNotRun() throws Exception {
        NotificationSDK.setMessage(message(6, "after restart"));
        NotificationSDK.activity = null; // a new process holds no activity
        // Firing with activity set to null is still expected to show notification 6.
        fireAlarms();
        assertEquals(1, shown().length);
        assertEquals(6, shown()[0].getId());
    }

    @Test
    public void receiverDropsAnIntentWithoutPayload() {
        // An intent with no extras is expected to show nothing and not to throw.
        new NotificationReceiver().onReceive(activity, new Intent(activity, NotificationReceiver.class));
        assertEquals(0, shown().length);
    }
}
