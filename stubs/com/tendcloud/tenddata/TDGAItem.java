// Stand-in for TalkingData's item events: each is logged with its values.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
    public static void onPurchase(String item, int itemNumber, float priceInVirtualCurrency) {
        Log.i(TalkingDataGA.TAG, "purchase " + item + " " + itemNumber + " " + priceInVirtualCurrency);
    }

    public static void onUse(String item, int itemNumber) {
        Log.i(TalkingDataGA.TAG, "use " + item + " " + itemNumber);
    }
}
