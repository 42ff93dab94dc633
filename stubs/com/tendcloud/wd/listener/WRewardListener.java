// Stand-in for the ad SDK's video listener: the calls that a full-screen or reward video answers with.
package com.tendcloud.wd.listener;

public interface WRewardListener {
    void onAdReady();

    void onAdClose();

    void onAdShow(int i);

    void onAdFailed(String msg);

    void onAdClick(boolean b, int i);

    void onShowMsg(boolean b, int i, String s);
}
