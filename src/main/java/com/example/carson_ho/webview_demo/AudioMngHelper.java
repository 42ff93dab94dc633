/*
 * Reads and sets the media stream volume through the system audio service, translating between the
 * device's own volume steps and a 0-100 scale.
 */
package com.example.carson_ho.webview_demo;

import android.content.Context;
import android.media.AudioManager;

// 媒体音量，按 0-100 计
public class AudioMngHelper {
    private final AudioManager audioManager;

    public AudioMngHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private int max() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    private int current() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private int to100(int volume) {
        // With a maximum of 15, step 16 gives 106.67, rounded to 107 and clamped to 100; step -1
        // gives 0.
        return Math.max(0, Math.min(100, Math.round(volume * 100f / max())));
    }

    // 高一档的音量
    public int addVoice100() {
        // Only computes the value; the volume itself is left unchanged.
        return to100(current() + 1);
    }

    // 低一档的音量
    public int subVoice100() {
        return to100(current() - 1);
    }

    public void setVoice100(int num) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(num * max() / 100f), 0);
    }
}
