/*
 * Turns a delayed broadcast into a status-bar notification, unless the package named in the extras
 * is at the top of the running task. The extras carry id, icon, app_name, msg and package_name as
 * char sequences, and tapping the notification opens SeawarActivity in a new task.
 */
package com.ralrelix.games.seawar;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

public class DelayNotificationReceiver extends BroadcastReceiver {  
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        Bundle bundle = intent.getExtras();
        // Without extras there is no notification data, so nothing is shown.
        if(bundle == null) {
            return;
        }
        
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for one task returns only the front task; if its top activity belongs to
        // package_name, the game is in front and the notification is dropped.
        List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1);
        if (task.size()>0) {

            if (task.get(0).topActivity.getPackageName().equals(bundle.getCharSequence("package_name"))) {
                Log.e("testerr:", "app is running!");
                return; // 屏蔽掉程序在运行时接收的通知
            }
        }
        // 从bundle中取出通知的信息
        int id = Integer.parseInt(bundle.getCharSequence("id").toString());
        // id and icon arrive as text, so a non-numeric value throws NumberFormatException and a
        // missing key fails on toString.
        int icon = Integer.parseInt(bundle.getCharSequence("icon").toString());
        String name = bundle.getCharSequence("app_name").toString();
        String msg = bundle.getCharSequence("msg").toString();
        
        Notification baseNF = new Notification(icon, name, when);
        baseNF.icon = icon;
        baseNF.tickerText = msg;
        baseNF.defaults |= Notification.DEFAULT_SOUND;
        baseNF.defaults |= Notification.DEFAULT_LIGHTS;
        // Auto-cancel removes the notification once the user taps it.
        baseNF.flags |= Notification.FLAG_AUTO_CANCEL;

        Intent openintent = new Intent(context, SeawarActivity.class);
        openintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi= PendingIntent.getActivity(context, 0, openintent, 0);
        baseNF.setLatestEventInfo(context, name, msg, pi);
        // Posting with an id already in use replaces the earlier notification with that id.
        nm.notify(id, baseNF);

    }
}
