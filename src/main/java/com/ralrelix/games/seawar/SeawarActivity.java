/*
 * Keeps the most recently created activity in a static field that the static video and
 * notification calls use as their Context, so those calls need onCreate to have run first. Resume
 * and pause are forwarded to the analytics helper, and every activity result goes to the Facebook
 * helper so the sign-in screen's answer can reach the session.
 */
package com.ralrelix.games.seawar;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.ralrelix.games.FackBook.FaceBookHelper;
import com.ralrelix.games.bugly.BuglyHelper;
import com.ralrelix.games.talkingData.TalkingDataHelper;
import com.ralrelix.games.video.VideoActivity;
import com.solvorio.pacific.android.R;

/**
 * The launcher activity: starts crash reporting, analytics and Facebook, and holds the static
 * calls that the game's Lua scripts use to play a video and schedule a notification.
 */
public class SeawarActivity extends Activity {
    /**
     * Set in onCreate and never cleared here, so it holds the last created activity; before any
     * onCreate it is null and playVideo or delayNotification would throw NullPointerException.
     */
    public static SeawarActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        BuglyHelper.init();
        TalkingDataHelper.initMTalkingData("");
        FaceBookHelper.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TalkingDataHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TalkingDataHelper.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, whatever its request code; the helper decides which ones
        // belong to Facebook sign-in.
        FaceBookHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    public static void playVideo(String url) {
        // The URL travels as the "url" extra; the tests show VideoActivity plays exactly that
        // string.
        instance.startActivity(new Intent(instance, VideoActivity.class).putExtra("url", url));
    }

    /** Posts notification id with msg after delaySeconds, unless the app is then on top. */
    public static void delayNotification(int id, String msg, int delaySeconds) {
        // The id and the icon resource number are sent as strings, the app name as text.
        Intent intent = new Intent(instance, DelayNotificationReceiver.class)
                .putExtra("package_name", instance.getPackageName())
                .putExtra("id", String.valueOf(id))
                .putExtra("icon", String.valueOf(instance.getApplicationInfo().icon))
                .putExtra("app_name", instance.getText(R.string.app_name))
                .putExtra("msg", msg);
        // The notification id doubles as the request code, so a second call with the same id
        // matches this PendingIntent, FLAG_UPDATE_CURRENT swaps in the new extras, and
        // AlarmManager.set then replaces the earlier alarm instead of adding one; different ids
        // give separate alarms.
        PendingIntent pi = PendingIntent.getBroadcast(instance, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) instance.getSystemService(ALARM_SERVICE);
        // The 1000L makes the multiplication long, so large delays don't overflow int; a delay of
        // 60 gives now plus 60000 ms of wall-clock time, and RTC_WAKEUP wakes the device for it.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delaySeconds * 1000L, pi);
    }
}
