// Stand-in for the TalkingData game analytics SDK, which no registry serves:
// it keeps what it is given and writes each event to the log instead of sending it.
package com.tendcloud.tenddata;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class TalkingDataGA {
    static final String TAG = "TalkingDataGA";
    static String appId;
    static String channel;

    public static void init(Context context, String appId, String channel) {
        TalkingDataGA.appId = appId;
        TalkingDataGA.channel = channel;
        Log.i(TAG, "init " + appId + " " + channel);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void onEvent(String eventId) {
        Log.i(TAG, "event " + eventId);
    }
}
