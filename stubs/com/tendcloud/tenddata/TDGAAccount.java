// Stand-in for TalkingData's player account: keeps what is set on it and logs each change.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    public enum AccountType {
        ANONYMOUS, REGISTERED, SINA_WEIBO, QQ_WEIBO, QQ, ND91,
        TYPE1, TYPE2, TYPE3, TYPE4, TYPE5, TYPE6, TYPE7, TYPE8, TYPE9, TYPE10
    }

    private final String accountId;
    private AccountType accountType;
    private int level;
    private String gameServer;
    private String accountName;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        return new TDGAAccount(accountId).logged();
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
        logged();
    }

    public void setLevel(int level) {
        this.level = level;
        logged();
    }

    public void setGameServer(String gameServer) {
        this.gameServer = gameServer;
        logged();
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
        logged();
    }

    private TDGAAccount logged() {
        Log.i(TalkingDataGA.TAG, "account " + accountId + " type " + accountType + " level " + level
                + " server " + gameServer + " name " + accountName);
        return this;
    }
}
