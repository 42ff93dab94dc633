// Stand-in for the H5Box library's Android WebView variant, which no registry serves: the app only constructs it; it keeps the two.
package com.lemuellabs.h5box;

import android.app.Activity;
import android.webkit.WebView;

public class H5BoxWebkit {
    final Activity activity;
    final WebView webView;

    public H5BoxWebkit(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
