// Stand-in for the ad SDK's banner listener: the calls that a banner ad answers with.
package com.tendcloud.wd.listener;

public interface WBannerListener {
    void onAdReady();

    void onAdClose();

    void onAdShow();

    void onAdFailed(String msg);

    void onAdClick(boolean b);

    void onShowMsg(boolean b, int i, String s);
}
