/*
 * Performs process-wide setup: initializes WD, then decides whether to load the X5 browser core.
 * From Android M on, it only sets x5Load; on older versions it starts X5 initialization, and the
 * callback feeds the result back through loadX5.
 */
package com.example.carson_ho.webview_demo;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tendcloud.wd.WD;

public class MainApplication extends Application {
    public static boolean x5Load;
    public static Application application;
    QbSdk.PreInitCallback cb;
    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        WD.init(application, false);


        // Built before loadX5 can run, because loadX5 passes cb to initX5Environment.
        cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Core) {

                //  x5内核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + isX5Core);
                System.out.println("+++++++++++ load");
                loadX5(isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            x5Load = true;
        } else {
            loadX5(false);
        }
    }

    /**
     * A true result sets x5Load; a false one starts initX5Environment again with cb, so each
     * failed report leads to another attempt.
     */
    public void loadX5(boolean isX5Core) {
        if (isX5Core) {
            x5Load = true;
            System.out.println("+++++++++++ load" + " true");
        } else {
            System.out.println("+++++++++++ load" + " false");
            QbSdk.initX5Environment(getApplicationContext(), cb);
        }
    }
}
