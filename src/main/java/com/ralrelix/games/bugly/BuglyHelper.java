/*
 * Starts crash reporting, using SeawarActivity.instance as the context, so that instance must
 * exist first.
 */
package com.ralrelix.games.bugly;

import com.tencent.bugly.crashreport.CrashReport;
import com.ralrelix.games.seawar.SeawarActivity;

public class BuglyHelper {
    
    public static void init()
    {
        String appid = "";
        CrashReport.initCrashReport(SeawarActivity.instance, appid, false);        //异常上报
    }
}
