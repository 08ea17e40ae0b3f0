/*
 * Posts a notification when a scheduled broadcast arrives. The JSON string in the
 * NotificationClass_param extra is parsed for id, title and message. The notification is shown on
 * a high-importance channel that is created once per process and cached in a static field. Tapping
 * it reopens the app through the held activity's intent, or through the package launch intent when
 * no activity is held.
 */
package com.cocos.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.util.Map;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * Cached after first creation so later broadcasts in the same process skip creating it again.
     */
    static NotificationChannel channel;
    static final String sID = "channel_1";
    static final String sName = "Game Message";

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context app, Intent intent) {
        // The alarm may go off in a new process where init has not run and NotificationSDK keeps
        // no activity, so the notification is built from the receiver's own context.
        Activity activity = NotificationSDK.activity;
        if(intent == null) return;
        String params = intent.getStringExtra("NotificationClass_param");
        System.out.println(params);
        // A missing or empty extra posts nothing.
        if(params == null || params.isEmpty()) return;
        Map<String, Object> msg= Utils.toMap(params);
        // The id must be boxed as an Integer for this cast to succeed.
        int id = (int)msg.get("id");
        String title = (String)msg.get("title");
        String content = (String)msg.get("message");
        long time = ((Number)msg.get("time")).longValue();

        NotificationManager manager = (NotificationManager)app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent nfIntent = activity != null ? activity.getIntent() : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Every notification uses request code 1, so with FLAG_UPDATE_CURRENT each one updates the
        // same PendingIntent rather than creating another.
        PendingIntent pi = PendingIntent.getActivity(app, 1, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder;

        // From Android O a notification must name a channel; older versions use the builder
        // without one.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(NotificationReceiver.channel == null) {
                NotificationChannel channel = new NotificationChannel(NotificationReceiver.sID, NotificationReceiver.sName, NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                manager.createNotificationChannel(channel);
                NotificationReceiver.channel = channel;
            }
            builder = new Notification.Builder(app,NotificationReceiver.sID);
        }
        else {
            builder = new Notification.Builder(app);
        }
        Notification nt = builder
                .setContentTitle(title)
                .setContentText(content)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.systemicon)
                .setLargeIcon(BitmapFactory.decodeResource(app.getResources(),R.drawable.systemicon))
                .setAutoCancel(true)
                .setContentIntent(pi)
                .setNumber(1)
                .build();
        // Reusing the scheduling id means a later notification with the same id replaces the
        // earlier one.
        manager.notify(id, nt);
    }
}
