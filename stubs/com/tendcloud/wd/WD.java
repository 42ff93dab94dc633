// Stand-in for the ad SDK, which no registry serves and which is not rebuilt: no ad is fetched.
// It keeps each listener it is given and answers as a served ad would: ready once set up,
// shown when shown, closed when a video has played or the banner is closed; nothing once destroyed.
package com.tendcloud.wd;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tendcloud.wd.listener.WBannerListener;
import com.tendcloud.wd.listener.WRewardListener;

public class WD {
    static final String TAG = "WD";
    static WBannerListener banner;
    static boolean bannerShown;
    static WRewardListener fullScreenVideo;
    static WRewardListener reward;

    public static void init(Context context, boolean debug) {
        Log.i(TAG, "init debug=" + debug);
    }

    public static void initBanner(Activity activity, String tag, String posId, int count, int gravity, WBannerListener listener) {
        Log.i(TAG, "initBanner " + posId);
        banner = listener;
        listener.onAdReady();
    }

    public static void initFullScreenVideo(Activity activity, String tag, String posId, int count, int gravity, WRewardListener listener) {
        Log.i(TAG, "initFullScreenVideo " + posId);
        fullScreenVideo = listener;
        listener.onAdReady();
    }

    public static void initReward(Activity activity, String tag, String posId, int count, int gravity, WRewardListener listener) {
        Log.i(TAG, "initReward " + posId);
        reward = listener;
        listener.onAdReady();
    }

    public static void showBanner() {
        Log.i(TAG, "showBanner");
        if (banner != null) {
            bannerShown = true;
            banner.onAdShow();
        }
    }

    public static void closeBanner() {
        Log.i(TAG, "closeBanner");
        if (banner != null && bannerShown) {
            bannerShown = false;
            banner.onAdClose();
        }
    }

    public static void showFullScreenVideo(int count) {
        Log.i(TAG, "showFullScreenVideo " + count);
        play(fullScreenVideo, count);
    }

    public static void showReward(int count) {
        Log.i(TAG, "showReward " + count);
        play(reward, count);
    }

    static void play(WRewardListener listener, int count) {
        if (listener != null) {
            listener.onAdShow(count);
            listener.onAdClose();
        }
    }

    public static void onBannerDestroy(Activity activity) {
        banner = null;
        bannerShown = false;
    }

    public static void onFullScreenVideoDestroy(Activity activity) {
        fullScreenVideo = null;
    }

    public static void onRewardDestroy(Activity activity) {
        reward = null;
    }
}
