// Stand-in for the H5Box library, which no registry serves: the app only constructs it; it keeps the two.
package com.lemuellabs.h5box;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;

public class H5Box {
    final Activity activity;
    final WebView webView;

    public H5Box(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
