// Stand-in for TalkingData's payment events: each is logged with its values.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
    public static void onChargeRequest(String orderId, String iapId, float currencyAmount, String currencyType,
            float virtualCurrencyAmount, String paymentType) {
        Log.i(TalkingDataGA.TAG, "chargeRequest " + orderId + " " + iapId + " " + currencyAmount + " "
                + currencyType + " " + virtualCurrencyAmount + " " + paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        Log.i(TalkingDataGA.TAG, "chargeSuccess " + orderId);
    }

    public static void onReward(float virtualCurrencyAmount, String reason) {
        Log.i(TalkingDataGA.TAG, "reward " + virtualCurrencyAmount + " " + reason);
    }
}
