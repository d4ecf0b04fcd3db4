/*
 * Checks that TalkingDataHelper's static calls reach the TalkingData stubs with the expected
 * values, read back from the TalkingData log. Each test first starts SeawarActivity, which sets
 * SeawarActivity.instance and logs init and resume, then clears the log so that list indexes count
 * only the test's own lines.
 */
package com.ralrelix.games.talkingData;

import static org.junit.Assert.assertEquals;

import com.ralrelix.games.seawar.SeawarActivity;
import com.tendcloud.tenddata.TDGAAccount.AccountType;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TalkingDataHelperTest {
    @Before
    public void startApp() {
        Robolectric.buildActivity(SeawarActivity.class).setup();
        ShadowLog.clear();
    }

    private static List<String> events() {
        return ShadowLog.getLogsForTag("TalkingData").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void accountKeepsLevelServerAndName() {
        TalkingDataHelper.TD_Account("42");
        TalkingDataHelper.TD_Level(5);
        TalkingDataHelper.TD_GameServer("north");
        TalkingDataHelper.TD_AccountName("Nelson");

        // Each stub setter logs the whole account again; TD_Account gives two lines (the account,
        // then its type), so index 4 is the line after name, showing all four values together.
        assertEquals("account 42 type ANONYMOUS level 5 server north name Nelson", events().get(4));
    }

    @Test
    public void zeroOrEmptyUidBecomesTheDeviceId() {
        String deviceId = TalkingDataGA.getDeviceId(SeawarActivity.instance);
        TalkingDataHelper.TD_Account("0");
        TalkingDataHelper.TD_Account("");

        // "0" and "" both become the device id; since each TD_Account gives two lines, index 3 is
        // the second call's matching line. The zero level and null server and name show that each
        // call starts a fresh account.
        assertEquals("account " + deviceId + " type ANONYMOUS level 0 server null name null", events().get(1));
        assertEquals(events().get(1), events().get(3));
    }

    @Test
    public void accountTypesMapInDeclarationOrderElseAnonymous() {
        for (int i = 0; i < 16; i++) {
            // Value i maps to the i-th of the 16 declared types, so reordering AccountType changes
            // the mapping.
            assertEquals(AccountType.values()[i], TalkingDataHelper.TD_getAccountType(i));
        }
        // 16 and -1 fall outside 0 to 15 and give ANONYMOUS.
        assertEquals(AccountType.ANONYMOUS, TalkingDataHelper.TD_getAccountType(16));
        assertEquals(AccountType.ANONYMOUS, TalkingDataHelper.TD_getAccountType(-1));
    }

    @Test
    public void paymentsAreReportedInYuan() {
        TalkingDataHelper.TD_onChargeRequest("order1", "gold100", "paypal", 2f);
        TalkingDataHelper.TD_onChargeSuccess("order1");
        TalkingDataHelper.TD_onReward(50f, "daily");

        // The amount 2 is logged as 13.36 with currency CNY, the virtual amount as 0.0, and paypal
        // moved to the end as the payment type.
        assertEquals(List.of("chargeRequest order1 gold100 13.36 CNY 0.0 paypal", "chargeSuccess order1",
                "reward 50.0 daily"), events());
    }

    @Test
    public void itemsAndMissionsAreReported() {
        TalkingDataHelper.TD_onPurchase("torpedo", 3, 30f);
        TalkingDataHelper.TD_onUse("torpedo", 1);
        TalkingDataHelper.TD_onBegin("m1");
        TalkingDataHelper.TD_onCompleted("m1");
        TalkingDataHelper.TD_onFailed("m2", "sunk");

        // Each helper call gives exactly one log line, in call order.
        assertEquals(List.of("purchase torpedo 3 30.0", "use torpedo 1", "begin m1", "completed m1",
                "failed m2 sunk"), events());
    }
}
