package com.ralrelix.games.seawar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Plays the host: starts SeawarActivity with the app's log on stdout (the README's start command). */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() {
        // Must be set before setup so that log lines written during onCreate reach stdout.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(SeawarActivity.class).setup();
    }
}
