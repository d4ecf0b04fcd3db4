/*
 * Checks SeawarActivity under Robolectric, reading back what the stubs log under each tag. Startup
 * must set a new default uncaught-exception handler and log TalkingData init, resume and pause;
 * that handler must log a crash and then chain to the one before it. playVideo must open
 * VideoActivity, which finishes on skip or on completion. delayNotification must schedule an alarm
 * whose broadcast becomes a notification only when the app is not the top task. Tests that change
 * the process-wide default handler put the earlier one back at the end.
 */
package com.ralrelix.games.seawar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.ralrelix.games.video.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SeawarActivityTest {
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startSetsUpReportingAnalyticsAndFacebook() {
        // The default handler is shared by the whole process and the stub crash reporter replaces
        // it on each start, so it is saved here and restored last.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        ActivityController<SeawarActivity> app = Robolectric.buildActivity(SeawarActivity.class).setup();
        // Pausing produces the third expected TalkingData line.
        app.pause();

        assertSame(app.get(), SeawarActivity.instance);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() != before);
        // This is the whole TalkingData log, in order: init from onCreate, then resume and pause.
        assertEquals(List.of("init YOUR_TALKINGDATA_APP_ID channel 100", "resume SeawarActivity",
                "pause SeawarActivity"), logs("TalkingData"));
        assertTrue(logs("TGA").contains("int curActivity"));
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void uncaughtExceptionIsReportedThenHandedOn() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        // Installed before setup so the stub crash reporter captures it as the handler to chain
        // to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        Robolectric.buildActivity(SeawarActivity.class).setup();
        RuntimeException crash = new RuntimeException("boom");

        // The handler is called directly rather than by throwing, so the test thread keeps
        // running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        ShadowLog.LogItem report = ShadowLog.getLogsForTag("CrashReport").get(0);
        assertSame(crash, report.throwable);
        // Only the prefix is checked, since the rest of the message names the thread.
        assertTrue(report.msg.startsWith("crash in app ''"));
        assertSame(crash, handedOn[0]);
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void videoPlaysTheUrlAndClosesOnSkipOrEnd() {
        SeawarActivity app = Robolectric.buildActivity(SeawarActivity.class).setup().get();
        // playVideo relies on the static instance that the setup above set.
        SeawarActivity.playVideo("file:///sdcard/intro.mp4");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());

        VideoActivity skipped = Robolectric.buildActivity(VideoActivity.class, started).setup().get();
        // The views are found by position: the layout's first child is the VideoView and the
        // second is the skip control, so reordering VideoActivity's views breaks this test.
        ViewGroup root = skipped.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) root.getChildAt(0);
        ShadowVideoView video = shadowOf((VideoView) layout.getChildAt(0));
        assertEquals("file:///sdcard/intro.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Only the state after the second click is checked, not after the first.
        layout.getChildAt(1).performClick();
        layout.getChildAt(1).performClick();
        assertTrue(skipped.isFinishing());

        // A fresh activity from the same intent covers the other way out, the video's completion.
        VideoActivity ended = Robolectric.buildActivity(VideoActivity.class, started).setup().get();
        layout = (ViewGroup) ((ViewGroup) ended.findViewById(android.R.id.content)).getChildAt(0);
        // The listener is fired with a null MediaPlayer, so it must not use its argument.
        shadowOf((VideoView) layout.getChildAt(0)).getOnCompletionListener().onCompletion(null);
        assertTrue(ended.isFinishing());
    }

    @Test
    public void notificationIsPostedAfterTheDelayUnlessTheAppIsOnTop() {
        SeawarActivity app = Robolectric.buildActivity(SeawarActivity.class).setup().get();
        long now = System.currentTimeMillis();
        SeawarActivity.delayNotification(7, "Fleet ready", 60);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // Allows up to a second between reading now and the call; a 60-second delay must give a
        // trigger near now plus 60000 ms.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 60_000) < 1000);
        // The saved intent carries the extras built by delayNotification and is replayed to the
        // receiver below.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // An intent with no extras must neither throw nor post; the size check below covers this
        // call as well.
        new DelayNotificationReceiver().onReceive(app, new Intent());
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, SeawarActivity.class);
        ActivityManager activities = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // With SeawarActivity as the top task the app counts as on top, so this delivery posts
        // nothing.
        shadowOf(activities).setTasks(Collections.singletonList(top));
        new DelayNotificationReceiver().onReceive(app, broadcast);
        assertEquals(0, shadowOf(notifications).size());

        // An empty task list means the app is not on top, so this delivery posts notification 7.
        shadowOf(activities).setTasks(Collections.emptyList());
        new DelayNotificationReceiver().onReceive(app, broadcast);
        Notification posted = shadowOf(notifications).getNotification(7);
        // The title is the app_name string, here "Seawar".
        assertEquals("Seawar", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Fleet ready", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification must open SeawarActivity.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SeawarActivity.class.getName(), open.getComponent().getClassName());
    }
}
