// Stand-in for the TalkingData game analytics SDK's account: it keeps what it is given and logs it.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    public enum AccountType { ANONYMOUS }

    final String accountId;
    AccountType accountType;
    String gameServer;

    TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        Log.i(TalkingDataGA.TAG, "account " + accountId);
        return new TDGAAccount(accountId);
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
        Log.i(TalkingDataGA.TAG, "account type " + accountType);
    }

    public void setGameServer(String gameServer) {
        this.gameServer = gameServer;
        Log.i(TalkingDataGA.TAG, "game server " + gameServer);
    }
}
