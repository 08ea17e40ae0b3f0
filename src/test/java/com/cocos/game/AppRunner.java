/*
 * Drives the whole app from the command line and asserts nothing. It starts AppActivity, runs each
 * semicolon-separated script call by reflection, and answers any sign-in screen that a call
 * opened. It then fires every scheduled alarm and prints the notifications left showing. Every Log
 * line is sent to stdout through ShadowLog, so the answers each call produces appear alongside the
 * printed calls.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches AppActivity under Robolectric, makes the script calls of -Dcalls
 * ("Class.method arg ...; ..."), answers the sign-in screen with -Daccount (cancelled when none),
 * then lets the scheduled alarms go off and prints the notifications shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // An unset or empty -Dcalls gives a single empty entry; that entry and any blank entries
        // between semicolons are skipped below.
        for (String call : System.getProperty("calls", "").split(";")) {
            // Splits the call into at most two parts: "CommonSDK.getBuildInfo 3" gives the name
            // "CommonSDK.getBuildInfo" and the argument text "3".
            String[] words = call.trim().split("\\s+", 2);
            if (words[0].isEmpty()) continue;
            System.out.println("> " + call.trim());
            call(words[0], words.length > 1 ? words[1] : "");
            // Runs the work that the call posted to the main looper, so a sign-in screen it starts
            // is open before it is answered.
            shadowOf(Looper.getMainLooper()).idle();
            // Runs after every call. It does nothing when no screen was started, and with no
            // -Daccount it cancels the screen.
            AppTest.chooseAccount(activity, System.getProperty("account"));
        }
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm;
        // getNextScheduledAlarm takes the alarm off the list, so the loop ends once none remain,
        // unless sending one schedules another.
        while ((alarm = alarms.getNextScheduledAlarm()) != null) {
            // An alarm that is already due waits 0 ms rather than a negative span.
            long wait = Math.max(0, alarm.triggerAtTime - System.currentTimeMillis());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
            // The shadow alarm manager only records alarms, so the PendingIntent is sent here by
            // hand, and the idle after it runs what the send posted.
            alarm.operation.send();
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (StatusBarNotification shown : activity.getSystemService(NotificationManager.class).getActiveNotifications()) {
            Notification n = shown.getNotification();
            System.out.println("notification " + shown.getId() + ": " + n.extras.getString(Notification.EXTRA_TITLE)
                    + " | " + n.extras.getString(Notification.EXTRA_TEXT));
        }
    }

    /** Calls the public static method as the engine's bridge does; the last argument takes the rest. */
    private static void call(String name, String arguments) throws Exception {
        // The name must contain a dot; without one indexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException.
        int dot = name.indexOf('.');
        Class<?> type = Class.forName("com.cocos.game." + name.substring(0, dot));
        for (Method method : type.getMethods()) {
            Class<?>[] parameters = method.getParameterTypes();
            // The first public static method with a matching name is used, whatever its parameter
            // count, so overloaded names are ambiguous.
            if (!method.getName().equals(name.substring(dot + 1)) || !Modifier.isStatic(method.getModifiers())) continue;
            // The split limit keeps spaces inside the last argument: with two parameters, "7
            // {\"a\": 1}" becomes "7" and "{\"a\": 1}". Too few words makes the loop below throw
            // ArrayIndexOutOfBoundsException.
            String[] words = parameters.length == 0 ? new String[0] : arguments.split("\\s+", parameters.length);
            Object[] values = new Object[parameters.length];
            for (int i = 0; i < values.length; i++) {
                // Only int and String parameters are supported: a non-number throws
                // NumberFormatException, and any other parameter type makes invoke throw
                // IllegalArgumentException.
                values[i] = parameters[i] == int.class ? Integer.valueOf(words[i]) : words[i];
            }
            Object result = method.invoke(null, values);
            // Only non-void results are printed, prefixed with "= ", as for canShowSplashScreen.
            if (method.getReturnType() != void.class) System.out.println("= " + result);
            return;
        }
        throw new IllegalArgumentException("no script call " + name);
    }
}
