/*
 * Schedules local notifications through AlarmManager; when an alarm fires, NotificationReceiver
 * gets the same JSON string and posts the notification. Scheduled ids are kept in memory and in
 * SharedPreferences so cancelAll can cancel alarms set by an earlier process as well. init records
 * the instance and activity, then cancels everything at once. The static setMessage and clear
 * delegate to that instance, so they depend on init having run.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.cocos.service.SDKWrapper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class NotificationSDK implements SDKWrapper.SDKInterface {
    private static NotificationSDK inst;
    public static Activity activity;
    private Context context;
    /**
     * Ids of alarms scheduled in this process, as strings; mirrored to SharedPreferences under
     * KEY_ALARM_ID.
     */
    static Set<String> pis = new HashSet<>();

    /**
     * params must be JSON with an integer id and a numeric time in seconds; title and message are
     * read later by the receiver from the same string.
     */
    private void _setMessage(String params) {
        Map<String, Object> msg= Utils.toMap(params);
        int id = (int)msg.get("id");
        long time = ((Number)msg.get("time")).longValue();

        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(activity, NotificationReceiver.class);
        intent.putExtra("NotificationClass_param", params);
        // The id is the request code, so scheduling the same id again yields the same
        // PendingIntent, updates its extras and replaces the pending alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        pis.add(String.valueOf(id));
        // Persisting the ids lets cancelAll find alarms that were set before the app was
        // restarted.
        SharedPreferences sp = activity.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putStringSet("KEY_ALARM_ID", new HashSet<>(pis));
        editor.commit();
        // time counts seconds from now: time 60 gives an alarm 60000 ms after the current
        // wall-clock time.
        long triggerAtTime = System.currentTimeMillis() + time * 1000;
        // RTC_WAKEUP fires at a wall-clock time and wakes the device; API 23 and later use
        // setExact, older versions set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExact(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
        }
    }
    private void cancelAll() {
        NotificationManager manager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        AlarmManager alman = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        SharedPreferences sp = activity.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION", Context.MODE_PRIVATE);
        // Reads the persisted set rather than pis, so ids scheduled by earlier processes are
        // cancelled too.
        Set<String> idSet = sp.getStringSet("KEY_ALARM_ID", null);
        if(idSet != null) {
            Iterator<String> etr = idSet.iterator();
            while(etr.hasNext()) {
                // The rebuilt intent carries no extras yet still matches the scheduled one, since
                // PendingIntent matching ignores extras and relies on component and request code.
                Intent intent = new Intent(activity, NotificationReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, Integer.valueOf(etr.next()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alman.cancel(pendingIntent);
            }
        }
        // After cancelling, both the in-memory and the persisted id sets are left empty.
        pis.clear();
        SharedPreferences.Editor editor=sp.edit();
        editor.putStringSet("KEY_ALARM_ID", new HashSet<>(pis));
        editor.commit();
    }
    private void test() {
        this._setMessage("{\"id\":1,\"time\":2,\"title\":\"fuck\",\"message\":\"fuck sss\"}");
    }
    public void setup() {
        this.cancelAll();
    }
    /**
     * Uses the instance set by init; before init, inst is null and this throws
     * NullPointerException.
     */
    public static void setMessage(String msg) {
        inst._setMessage(msg);
    }
    public static void clear() {
        inst.cancelAll();
    }

    @Override
    public void init(Context ctx){
        inst = this;
        activity = (Activity) ctx;
        context = ctx;
        // Each init cancels shown notifications and pending alarms, so scheduled messages do not
        // outlive the next init.
        this.setup();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { SDKWrapper.SDKInterface.super.onActivityResult(requestCode, resultCode, data); }
    @Override
    public void onNewIntent(Intent intent) { SDKWrapper.SDKInterface.super.onNewIntent(intent); }
    @Override
    public void onBackPressed() { SDKWrapper.SDKInterface.super.onBackPressed(); }
    @Override
    public void onRestart() { SDKWrapper.SDKInterface.super.onRestart(); }
    @Override
    public void onStart() { SDKWrapper.SDKInterface.super.onStart(); }
    @Override
    public void onStop() { SDKWrapper.SDKInterface.super.onStop(); }
    @Override
    public void onResume() { SDKWrapper.SDKInterface.super.onResume(); }
    @Override
    public void onPause() { SDKWrapper.SDKInterface.super.onPause(); }
    @Override
    public void onDestroy() { SDKWrapper.SDKInterface.super.onDestroy(); }
    @Override
    public void onSaveInstanceState(Bundle outState) { SDKWrapper.SDKInterface.super.onSaveInstanceState(outState); }
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) { SDKWrapper.SDKInterface.super.onRestoreInstanceState(savedInstanceState); }
    @Override
    public void onLowMemory() { SDKWrapper.SDKInterface.super.onLowMemory(); }
    @Override
    public void onConfigurationChanged(Configuration newConfig) { SDKWrapper.SDKInterface.super.onConfigurationChanged(newConfig); }
}
