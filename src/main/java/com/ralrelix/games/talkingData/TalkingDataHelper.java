/*
 * Forwards game analytics events to the TalkingData game SDK through static methods, keeping only
 * the current account as shared state. initMTalkingData starts the SDK with
 * SeawarActivity.instance as its context, and onResume and onPause report that same activity's
 * lifecycle. TD_Account must run before TD_Level, TD_GameServer and TD_AccountName, because it is
 * the only place the shared account field is assigned. Charge, reward, item and mission methods
 * pass straight to the SDK's static trackers and never touch the account.
 */
package com.ralrelix.games.talkingData;

import android.util.Log;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.ralrelix.games.seawar.SeawarActivity;

public class TalkingDataHelper {

	private static String accountId = null;
	/**
	 * Assigned only by TD_Account and then read by the level, server and name setters.
	 */
	private static TDGAAccount account = null;
	private static String APP_ID = "YOUR_TALKINGDATA_APP_ID";
	private static String CHANNEL_ID = "100";

	// 渠道号参数未被使用，始终使用 CHANNEL_ID
	public static void initMTalkingData(String channelId) {
		// SeawarActivity.instance must already be set, since that activity is the context handed
		// to the SDK.
		TalkingDataGA.init(SeawarActivity.instance, APP_ID, CHANNEL_ID);
		Log.d("TGA", "初始化TalkingData" + APP_ID + "渠道号" + CHANNEL_ID);
	}

	public static void onResume() {
		TalkingDataGA.onResume(SeawarActivity.instance);
	}

	public static void onPause() {
		TalkingDataGA.onPause(SeawarActivity.instance);
	}

	
	  /*ANONYMOUS：匿名帐号，不属于任何一个已经注册的用户

	  REGISTERED：注册帐号，游戏自身注册的帐号

	  SINA_WEIBO：新浪微博帐号

	  QQ_WEIBO：腾讯微博帐号

	  QQ：QQ帐号

	  ND91：91帐号

	  TYPE1~TYPE10：自定义帐号类型*/
	public static TDGAAccount.AccountType TD_getAccountType(int typeNum) {
		 
		// Any typeNum outside 0 to 15 matches no case and keeps this default, so -1 or 16 both
		// yield ANONYMOUS.
		TDGAAccount.AccountType accountType = TDGAAccount.AccountType.ANONYMOUS;
		switch (typeNum) {
		case 0:
			accountType = TDGAAccount.AccountType.ANONYMOUS;
			break;

		case 1:
			accountType = TDGAAccount.AccountType.REGISTERED;
			break;

		case 2:
			accountType = TDGAAccount.AccountType.SINA_WEIBO;
			break;

		case 3:
			accountType = TDGAAccount.AccountType.QQ_WEIBO;
			break;

		case 4:
			accountType = TDGAAccount.AccountType.QQ;
			break;

		case 5:
			accountType = TDGAAccount.AccountType.ND91;
			break;

		case 6:
			accountType = TDGAAccount.AccountType.TYPE1;
			break;

		case 7:
			accountType = TDGAAccount.AccountType.TYPE2;
			break;

		case 8:
			accountType = TDGAAccount.AccountType.TYPE3;
			break;

		case 9:
			accountType = TDGAAccount.AccountType.TYPE4;
			break;

		case 10:
			accountType = TDGAAccount.AccountType.TYPE5;
			break;

		case 11:
			accountType = TDGAAccount.AccountType.TYPE6;
			break;

		case 12:
			accountType = TDGAAccount.AccountType.TYPE7;
			break;

		case 13:
			accountType = TDGAAccount.AccountType.TYPE8;
			break;

		case 14:
			accountType = TDGAAccount.AccountType.TYPE9;
			break;

		case 15:
			accountType = TDGAAccount.AccountType.TYPE10;
			break;
		}
		return accountType;	 
	}
	
	public static void TD_Account(String uid) {
		accountId = uid;
		// Both "0" and the empty string stand for no user id, so the device id is used instead; a
		// null uid matches neither and is passed on as is.
		if ("0".equals(accountId) || "".equals(accountId)) {
			accountId = TalkingDataGA.getDeviceId(SeawarActivity.instance);
		}
		// The type set below is fixed and does not use TD_getAccountType.
		account = TDGAAccount.setAccount(accountId);
		// 设置帐号类型
		account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
	}

	public static void TD_Level(int lv) {
		// Calling this before TD_Account leaves account null.
		account.setLevel(lv);
	}

	public static void TD_GameServer(String region) {
		account.setGameServer(region);
	}

	public static void TD_AccountName(String name) {
		account.setAccountName(name);
	}

	public static void TD_onChargeRequest(String orderId, String iapId, String paymentType, float currencyAmount) {
		// 金额乘以 6.68 换算，币种固定为 CNY
		TDGAVirtualCurrency.onChargeRequest(orderId, iapId,currencyAmount * 6.68f, "CNY", 0, paymentType);
	}

	public static void TD_onChargeSuccess(String orderId) {
		// Identifies the charge by the same orderId given to TD_onChargeRequest.
		TDGAVirtualCurrency.onChargeSuccess(orderId);
	}

	public static void TD_onReward(float virtualCurrencyAmount, String reason) {
		TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
	}

	public static void TD_onPurchase(String item, int itemNumber, float priceInVirtualCurrency) {
		TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
	}

	public static void TD_onUse(String item, int itemNumber) {
		TDGAItem.onUse(item, itemNumber);
	}

	public static void TD_onBegin(String missionId) {
		TDGAMission.onBegin(missionId);
	}

	public static void TD_onCompleted(String missionId) {
		TDGAMission.onCompleted(missionId);
	}

	public static void TD_onFailed(String missionId, String cause) {
		TDGAMission.onFailed(missionId, cause);
	}

}
