/*
 * Hosts an HTML5 game in a full-screen WebView loaded from the app's assets and connects it to
 * analytics events and WD calls. onCreate configures the WebView, registers banner, full-screen
 * and reward listeners with WD, exposes a JavaScript object named android, and lays a loading
 * overlay over the page. The page drives the flow: GameStart removes the overlay and triggers
 * loginCallBack, which sends the device id back once. Bridge calls arrive off the UI thread and
 * are posted onto it, and results go back to the page through evaluateJavascript. Lifecycle and
 * key events are forwarded to page functions as well.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.ScaleAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemuellabs.h5box.H5BoxWebkit;
import com.pld.qsjjs.mi.R;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TalkingDataGA;
import com.tendcloud.wd.WD;
import com.tendcloud.wd.listener.WBannerListener;
import com.tendcloud.wd.listener.WRewardListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivityWebkit extends Activity {
    WebSettings mWebSettings;
    public static String TAGBanner = "qygadshipin";
    public static String TAGshipin = "qygadshipin";
    /**
     * Set to the current instance in onCreate; the bridge methods and the login callback reach the
     * activity through it.
     */
    public static Activity activity;
    /**
     * Written by showAD with the slot number the page passed in.
     */
    public static int id;
    TextView tishi;
    /**
     * Created during construction on the main thread, so its Looper is the main one; posting here
     * moves the SDK.AdSuccess() call from an ad callback onto the UI thread. The message content
     * is ignored.
     */
    public Handler handlerjj = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mWebview.evaluateJavascript("SDK.AdSuccess();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    };
    /**
     * Fires once, 30000 ms after the overlay is built, and swaps the overlay text for a
     * poor-network notice; tishi must already be bound by then.
     */
    Handler handlertishi = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tishi.setText("网络不给力，请检查网络后重试");
        }
    };
    WebView mWebview;
    ViewGroup vg;
    /**
     * Set by GameStart; loginCallBack does nothing until it is true.
     */
    public boolean isLoadGame = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        //初始化
        TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "枪神狙击手_xiaomi");
        // The analytics account is keyed on the device id and marked anonymous, so no sign-in is
        // needed.
        TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));
        account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
        account.setGameServer("1.24");

        Log.d("qygad", "5=============_______");
        //创建WebView
        mWebview = new WebView(this);
        mWebview.getSettings().setJavaScriptEnabled(true);//可用JS

        mWebview.getSettings().setAllowUniversalAccessFromFileURLs(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setAppCacheEnabled(true);

        mWebview.setFocusableInTouchMode(true);
        mWebview.setFocusable(true);

        String appCachePath = getApplication().getCacheDir().getAbsolutePath();
        getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        mWebview.getSettings().setAppCachePath(appCachePath);
        mWebview.getSettings().setDatabaseEnabled(true);//数据库缓存
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//缓存方式修改
        // This later call replaces LOAD_DEFAULT, so cached resources are used even when stale and
        // the network only serves misses.
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//缓存方式修改

        mWebview.getSettings().setAllowFileAccess(true);//允许访问文件

        mWebSettings = mWebview.getSettings();
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        /**
         * WebView加载web资源
         */
        mWebview.loadUrl("file:///android_asset/web/index.html");
        setContentView(mWebview);

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
        // Each banner callback only logs and records a numbered analytics event; none of them
        // calls into the page.
        WD.initBanner(this, String.valueOf(System.currentTimeMillis()), "9205", 1, -2, new WBannerListener() {
            @Override
            public void onAdReady() {
                Log.d(TAGBanner, "onAdReady");
            }

            @Override
            public void onAdClose() {
                Log.d(TAGBanner, "onAdClose");
                TalkingDataGA.onEvent("40012用户banner关闭");

            }

            @Override
            public void onAdShow() {
                Log.d(TAGBanner, "onAdShow");
                TalkingDataGA.onEvent("40011用户banner弹出");
            }

            @Override
            public void onAdFailed(String s) {
                Log.d(TAGBanner, "onAdFailed " + s);

                TalkingDataGA.onEvent("40014用户banner异常");

            }

            @Override
            public void onAdClick(boolean b) {
                Log.d(TAGBanner, "onAdClick");
                TalkingDataGA.onEvent("40013用户banner点击");
            }

            @Override
            public void onShowMsg(boolean b, int i, String s) {
                Log.d(TAGBanner, "onShowMsg " + b + "  " + i + "   " + s);
            }
        });
        // The full-screen listener mirrors the banner one: it logs and records events but sends
        // nothing back to the page.
        WD.initFullScreenVideo(this, String.valueOf(System.currentTimeMillis()), "9207", 1, -2, new WRewardListener() {
            @Override
            public void onAdReady() {
                Log.d("qygad1", "onAdReadyinitFullScreenVideo-------");
            }

            @Override
            public void onAdClose() {
                Log.d("qygad1", "oonAdCloseinitFullScreenVideo-------");
                TalkingDataGA.onEvent("40018用户视频关闭");
            }

            @Override
            public void onAdShow(int i) {
                TalkingDataGA.onEvent("40015用户视频弹出");
            }

            @Override
            public void onAdFailed(String s) {
                Log.d("qygad1", "onAdFailedinitFullScreenVideo-------" + s);
                TalkingDataGA.onEvent("40019用户视频异常");
            }

            @Override
            public void onAdClick(boolean b, int i) {
                TalkingDataGA.onEvent("40016用户视频点击");
            }

            @Override
            public void onShowMsg(boolean b, int i, String s) {
                Log.d("qygad1", "onShowMsginitFullScreenVideo-------" + s);

            }
        });

        // Only this listener reports back to the page, and only from onAdClose.
        WD.initReward(this, String.valueOf(System.currentTimeMillis()), "9204", 1, -2, new WRewardListener() {
            @Override
            public void onAdReady() {
                Log.d(TAGshipin, "onAdReady");

            }

            @Override
            public void onAdClose() {
                Log.d(TAGshipin, "onAdClose");
                // Callback thread is not guaranteed to be the UI thread, so the page call goes
                // through handlerjj rather than evaluateJavascript directly.
                handlerjj.sendEmptyMessage(1);
                TalkingDataGA.onEvent("40018用户视频关闭");
            }

            @Override
            public void onAdShow(int i) {
                Log.d(TAGshipin, "onAdShow");
                TalkingDataGA.onEvent("40017用户视频播放");
            }

            @Override
            public void onAdFailed(String s) {

                Log.d(TAGshipin, "onAdFailed " + s);
                TalkingDataGA.onEvent("40019用户视频异常");

            }

            @Override
            public void onAdClick(boolean b, int i) {
                Log.d(TAGshipin, "onAdClick");
                TalkingDataGA.onEvent("40016用户视频点击");
            }

            @Override
            public void onShowMsg(boolean b, int i, String s) {

                Log.d(TAGshipin, "onShowMsg " + " " + s + " ---b---" + b + " ---i----" + i);

            }
        });

        // 供JS调用的安卓接口，JS中对象名为 android
        mWebview.addJavascriptInterface(new Object() {

            // Parallel tables: index k pairs a display name with a count, e.g. index 1 gives
            // "10000金币" and 100; slot 0 is an empty placeholder.
            public String[] payname = {"", "10000金币", "60600金币", "306000金币", "701000金币", "1330000金币", "3450000金币", "特惠礼包", "周卡"};
            public int[] paycount = {0, 100, 600, 3000, 6800, 12800, 32800, 100, 1000};

            // Called by the page once its quit window is confirmed; finish() is followed by
            // System.exit(1), which ends the whole process.
            @JavascriptInterface
            public void exitGame() {
                System.out.println("JS调Java退出");
                activity.finish();
                System.exit(1);
            }

            @JavascriptInterface
            public void videoAD(int i) {
                System.out.println("JS调Java视频广告" + i);
                // Methods marked @JavascriptInterface run on a WebView background thread, so each
                // WD call is posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WD.showReward(1);
                    }
                });
            }

            @JavascriptInterface
            public void showAD(int i) {
                System.out.println("JS调Java插屏广告" + i);
                // Only the slot is stored; the show call below always passes 1 regardless of i.
                MainActivityWebkit.id = i;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WD.showFullScreenVideo(1);
                    }
                });
            }

            @JavascriptInterface
            public void closebanner() {
                Log.d("qygad", "关闭MainActivityWeb");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Re-hides the navigation bar before the banner goes away.
                        SDKDemoUtils.hideBottomUIMenu(activity);
                        WD.closeBanner();
                    }
                });


            }

            @JavascriptInterface
            public void showBanner(int i) {
                System.out.println("JS调Java的Banner广告" + i);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WD.showBanner();
                    }
                });
            }

            // Returns true for every i, so the page always treats the button as available.
            @JavascriptInterface
            public boolean showGGBtn(int i) {
                System.out.println("JS调Java按钮判断了" + i);
                return true;
            }


            // Marks the real end of loading: records the event, detaches and hides the overlay on
            // the UI thread, then attempts the login callback.
            @JavascriptInterface//加载游戏过程
            public void GameStart() {

                Log.d("qygad", "进入游戏");

                Log.i("qygad", "vg:" + vg);
                TalkingDataGA.onEvent("10002真loading");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (vg != null) {
                            ViewParent p = vg.getParent();

                            Log.i("qygad", "p:" + p);
                            // Detaching is skipped when the overlay has no parent, so a repeated
                            // GameStart call does no harm.
                            if (p != null) ((ViewGroup) p).removeView(vg);
                            vg.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                // Set before loginCallBack so its isLoadGame guard passes; this runs on the bridge
                // thread, independent of when the overlay runnable runs.
                isLoadGame = true;
                loginCallBack();
            }

            @JavascriptInterface
            public void tongji(String event) {
                System.out.println("JS调Java的统计=====>" + event);
                TalkingDataGA.onEvent(event);
            }

            @JavascriptInterface
            //关卡事件
            public void onBegin(String missionId) {
                Log.d("qygad", "onBegin" + missionId);
                TDGAMission.onBegin(missionId);
            }

            @JavascriptInterface
            public void onCompleted(String missionId) {
                Log.d("qygad", "onCompleted" + missionId);
                TDGAMission.onCompleted(missionId);
            }

            @JavascriptInterface
            public void onFailed(String missionId, String causeId) {
                Log.d("qygad", "onFailed" + missionId + "cause" + causeId);
                TDGAMission.onFailed(missionId, causeId);
            }

            //退出游戏
            @JavascriptInterface
            public void quitgame() {
            }

            // Without any intermediate step it posts SDK.PaySuccess(_id) back to the page on the
            // UI thread, then re-hides the navigation bar.
            @JavascriptInterface
            public void pay(final int _id) {
                System.out.println("JS调Java支付" + _id);
                Log.d("qygad", "支付id" + _id);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // _id is an int, so concatenating it gives a plain numeric argument such
                        // as SDK.PaySuccess(3);.
                        mWebview.evaluateJavascript("SDK.PaySuccess(" + _id + ");", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                        SDKDemoUtils.hideBottomUIMenu(activity);
                    }
                });
            }
        }, "android");

        // Only logs title and progress; reaching 100 also logs the overlay reference.
        mWebview.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                System.out.println("标题在这里");
            }

            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress < 100) {
                    System.out.println("加载进度" + newProgress + "%");
                } else if (newProgress == 100) {
                    System.out.println("加载进度" + newProgress + "%");
                    Log.i("qygad", "" + vg);
                }
            }

        });

        /**
         * 在Android级别上处理某些影响内容显示的事件
         */
        mWebview.setWebViewClient(new WebViewClient() {
            // Set after the first client, so this one is the client the WebView uses from here on.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //web页面开始加载
                System.out.println("开始加载了");
            }

            public void onPageFinished(WebView view, String url) {
                //web页面完成加载
                System.out.println("结束加载了");
            }
        });
        new H5BoxWebkit(activity, mWebview);
        audio = new AudioMngHelper(this);
        // The overlay is built once; vg stays non-null afterwards even after GameStart detaches
        // it.
        if (vg == null) {
            TalkingDataGA.onEvent("10001假loading");
            vg = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.loading, null);

            ImageView iv = vg.findViewById(R.id.imageView3);
            tishi = vg.findViewById(R.id.textView2);
            // Starts the 30 s timer for the network notice as soon as the overlay text view is
            // bound.
            handlertishi.sendEmptyMessageDelayed(1, 30000);
            // X scales from 0 to 1 while Y stays at 1, pivoting on the left edge at half height,
            // so the image fills in from left to right every 1000 ms, repeating forever.
            ScaleAnimation animationScale = new ScaleAnimation(0, 1, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animationScale.setRepeatCount(ScaleAnimation.INFINITE);
            animationScale.setDuration(1000);
            iv.startAnimation(animationScale);
            FrameLayout.LayoutParams vgParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            // Added on top of the WebView set by setContentView, so the page keeps loading
            // underneath.
            addContentView(vg, vgParams);
        }
    }

    AudioMngHelper audio;

    @Override//屏幕配置改变事件
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override//按键改变
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("-------------onKeyDown--------keyCode" + keyCode);

        // Back first steps the WebView history back, then asks the page to open its quit window;
        // exiting happens only when the page calls exitGame.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mWebview.goBack();// 返回前一个页面

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebview.evaluateJavascript("SDK.quitWindow();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            // 退出由页面的退出窗口确认后调 android.exitGame()
                        }
                    });
                }
            });
        }
        // Volume keys are routed through AudioMngHelper: the value returned by subVoice100 or
        // addVoice100 is passed straight back to setVoice100.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audio.setVoice100(audio.subVoice100());
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audio.setVoice100(audio.addVoice100());
        }
        // Returning false leaves every key, including the ones handled here, unconsumed.
        return false;
    }

    @Override
    protected void onPause() {
        //移动应用到后台时候
        mWebview.onPause();
        super.onPause();
        SDKDemoUtils.hideBottomUIMenu(activity);
        // Tells the page the app went to the background, after the WebView itself was paused.
        mWebview.evaluateJavascript("platfromsdk.screenOff();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    @Override
    protected void onResume() {
        //移动到前台的时候
        mWebview.onResume();
        // resumeTimers restores JavaScript timers for all WebViews in the process, not only this
        // one.
        mWebview.resumeTimers();
        super.onResume();
        SDKDemoUtils.hideBottomUIMenu(activity);
        mWebview.evaluateJavascript("platfromsdk.screenOn();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    @Override//退出
    protected void onDestroy() {
        // WD cleanup for all three formats runs before the WebView is torn down.
        WD.onBannerDestroy(this);
        WD.onFullScreenVideoDestroy(this);
        WD.onRewardDestroy(this);

        if (mWebview != null) {
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // Empty content stops the page first; the view is then removed from its parent and
            // destroyed, since a WebView should be detached before destroy, and the field is
            // nulled to drop the reference.
            mWebview.clearHistory();

            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();

    }

    /**
     * Returns true only when a ConnectivityManager exists, there is an active network, it reports
     * connected and its state is CONNECTED; every other case gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkinfo = manager.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isConnected()) {
                if (networkinfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final boolean ping() {
        String result = null;
        Process p = null;
        try {
            String ip = "www.baidu.com";// ping 的地址，可以换成任何一种可靠的外网
            // Runs the system ping binary: -c 3 sends three packets and -w 100 caps the whole run
            // at 100 seconds.
            p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip);// ping网址3次
            //读取ping的内容，可以不加
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // Output is read to the end before waitFor, so the child never blocks on a full output
            // pipe.
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            System.out.println("------ping-----result content : " + stringBuffer.toString());
            //ping的状态
            int status = p.waitFor();
            // Exit status 0 means at least one reply came back; the return inside try still runs
            // the finally block.
            if (status == 0) {
                result = "success";
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            // The process is destroyed on every path, including exceptions, and the recorded
            // outcome is logged.
            if (p != null) {
                p.destroy();// 结束进程并关闭它的输入输出流
            }
            System.out.println("------result-----result =  " + result);
        }
        return false;

    }

    public String loginUID = "";

    public static String getIMEI(Context context) {
        // Reads the ANDROID_ID setting, not a hardware IMEI, through Settings.System.
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Sends the device id to the page at most once: it returns early until the game has loaded,
     * when the id is empty, or once isCallback is set. For example, a second GameStart finds
     * isCallback true and returns.
     */
    public void loginCallBack() {
        loginUID = getIMEI(MainActivityWebkit.this);

        Log.d("qygad", "loadgame" + isLoadGame + "   loginuid = " + loginUID + "   isCallback ==" + isCallback);
        if (!isLoadGame) return;
        if ("".equals(loginUID)) return;
        if (isCallback) return;
        isCallback = true;
        Log.d("qygad", "callback js login == " + loginUID);
        Log.d("qygad", "SDK.LoginFinish(" + loginUID + ");");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The id is wrapped in double quotes so the page receives it as a JavaScript
                // string.
                mWebview.evaluateJavascript("SDK.LoginFinish(\"" + loginUID + "\");", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });


    }

    /**
     * Latches true on the first successful login callback and is never reset.
     */
    public boolean isCallback = false;

    public void tanchuan() {


    }

}
