/*
 * Runs an HTML5 game from the app's assets inside a WebView and bridges it to native analytics and
 * third-party callbacks. onCreate configures the WebView, registers three WD listeners and a
 * JavaScript bridge named android, then lays an inflated loading overlay over the page. Page
 * scripts call bridge methods; those that touch views hop to the UI thread, and results go back to
 * the page through evaluateJavascript calls such as SDK.PaySuccess, SDK.AdSuccess and
 * SDK.LoginFinish. The overlay field vg and the flags isLoadGame and isCallback are shared between
 * the bridge's GameStart and loginCallBack, which must run in that order for the login reply to be
 * sent. Lifecycle callbacks forward pause and resume to the page as platfromsdk.screenOff and
 * platfromsdk.screenOn.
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
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemuellabs.h5box.H5Box;
import com.pld.qsjjs.mi.R;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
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

public class MainActivity extends Activity {

    /**
     * Created in onCreate and set to null in onDestroy, so any later use from handlers or bridge
     * calls depends on onDestroy not having run yet.
     */
    WebView mWebview ;
    WebSettings mWebSettings;
    public Activity activity;
    ViewGroup vg;
    TextView tishi;
    /**
     * Built with the no-argument constructor on the main thread, so messages are handled there and
     * may touch tishi directly. onCreate posts one message with a 30000 ms delay, which swaps the
     * loading text after 30 seconds.
     */
    Handler handlertishi=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tishi.setText("网络不给力，请检查网络后重试");
        }
    };
    /**
     * Both log tags hold the same value, so banner and reward logs share one filter.
     */
    public static String TAGBanner ="qygadshipin";
    public static String TAGshipin ="qygadshipin";

    /**
     * Created near the end of onCreate; onKeyDown uses it for the volume keys and assumes it is
     * already set.
     */
    AudioMngHelper audio;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        TalkingDataGA.init(activity, "YOUR_TALKINGDATA_APP_ID", "枪神狙击手_xiaomi");

        // The device id from TalkingDataGA becomes the account id, marked anonymous, so each
        // device counts as one account.
        TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(activity));
        account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
        account.setGameServer("1.24");
        Log.d("qygad","5--------=============_______");
        // This listener's callbacks only log under the tag qygad; unlike the later listeners, none
        // of them sends analytics events.
        WD.initBanner(activity, "9205", "10", 1, 10, new WBannerListener() {
            @Override
            public void onAdReady() {
                Log.d("qygad", "onAdReady-------");

            }

            @Override
            public void onAdClose() {
                Log.d("qygad", "onAdClose-------");
            }

            @Override
            public void onAdShow() {
                Log.d("qygad", "onAdShow-------");
            }

            @Override
            public void onAdFailed(String msg) {
                Log.d("qygad", "onAdFailed-------"+msg);
            }

            @Override
            public void onAdClick(boolean b) {
                Log.d("qygad", "onAdClick-------"+b);
            }

            @Override
            public void onShowMsg(boolean b, int i, String s) {
                Log.d("qygad", "onShowMsg-------"+b+"   =============param："+i+"    msg=============="+s);
            }
        });


        // The WebView is created in code rather than inflated, and setContentView later makes it
        // the whole content area.
        mWebview  = new WebView(this);

        mWebview .getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setAllowUniversalAccessFromFileURLs(true);//允许file URL中的脚本访问任意来源
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setAppCacheEnabled(true);//启用应用缓存。
        mWebview.setFocusableInTouchMode(true);
        mWebview.setFocusable(true);
        // The absolute path of the app cache directory is handed to setAppCachePath below.
        String cacheDirPath = getApplication().getCacheDir().getAbsolutePath();

        getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();

        mWebview.getSettings().setAppCachePath(cacheDirPath);//设置Application Caches 缓存目录
        mWebview.getSettings().setDatabaseEnabled(true);

        mWebview .getSettings().setCacheMode( WebSettings.LOAD_DEFAULT);
        // This runs after LOAD_DEFAULT, so it is the mode left in effect.
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        mWebview.getSettings().setAllowFileAccess(true); // 允许访问文件

        mWebSettings = mWebview.getSettings();
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕

        // The page loads before the bridge and clients are attached further down; the bridge name
        // is resolved by the page's scripts when they call it.
        mWebview.loadUrl("file:///android_asset/web/index.html");

        // The loading overlay is added later with addContentView, so it sits on top of this
        // WebView.
        setContentView(mWebview);//显示界面

        // 设置Web视图
        mWebview.setWebViewClient(new webViewClient ());


        // Passes a time-based string built from System.currentTimeMillis() as the second argument,
        // so it differs on each launch. Each callback of this listener also sends a numbered
        // TalkingDataGA event.
        WD.initBanner(activity, System.currentTimeMillis() + "", "9205", 1, -2, new WBannerListener() {
            @Override
            public void onAdReady() {
                Log.d(TAGBanner,"onAdReady");

            }

            @Override
            public void onAdClose() {
                Log.d(TAGBanner,"onAdClose");
                TalkingDataGA.onEvent("40012用户banner关闭");
            }

            @Override
            public void onAdShow() {
                Log.d(TAGBanner,"onAdShow");
                TalkingDataGA.onEvent("40011用户banner弹出");
            }

            @Override
            public void onAdFailed(String s) {
                Log.d(TAGBanner,"onAdFailed "+s);
                TalkingDataGA.onEvent("40014用户banner异常");

            }

            @Override
            public void onAdClick(boolean b) {
                Log.d(TAGBanner,"onAdClick");
                TalkingDataGA.onEvent("40013用户banner点击");
            }

            @Override
            public void onShowMsg(boolean b, int i, String s) {
                Log.d(TAGBanner,"onShowMsg "+b +"  "+ i +"   "+s);
            }
        });


        // Callbacks of this listener only log and send analytics events; none of them reaches the
        // page.
        WD.initFullScreenVideo(activity, System.currentTimeMillis() + "", "9207", 1, -2, new WRewardListener() {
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
                Log.d("qygad1", "onAdFailedinitFullScreenVideo-------"+s);
                TalkingDataGA.onEvent("40019用户视频异常");
            }

            @Override
            public void onAdClick(boolean b, int i) {
                TalkingDataGA.onEvent("40016用户视频点击");
            }

            @Override
            public void onShowMsg(boolean b, int i, String s) {
                Log.d("qygad1", "onShowMsginitFullScreenVideo-------"+s);
            }
        });




        // Of the three listeners, only this one talks back to the page: onAdClose triggers
        // SDK.AdSuccess through handlerjj.
        WD.initReward(activity, System.currentTimeMillis() + "", "9204", 1, -2, new WRewardListener() {
            @Override
            public void onAdReady() {
                Log.d(TAGshipin,"onAdReady");
            }

            @Override
            public void onAdClose() {
                Log.d(TAGshipin,"onAdClose");
                // The callback thread is not known here, so the page call is routed through
                // handlerjj, which runs on the main thread where the WebView may be used.
                handlerjj.sendEmptyMessage(1);
                TalkingDataGA.onEvent("40018用户视频关闭");
            }

            @Override
            public void onAdShow(int i) {
                Log.d(TAGshipin,"onAdShow");
                TalkingDataGA.onEvent("40017用户视频播放");
            }

            @Override
            public void onAdFailed(String s) {
                Log.d(TAGshipin,"onAdFailed "+s);
                TalkingDataGA.onEvent("40019用户视频异常");
            }

            @Override
            public void onAdClick(boolean b, int i) {
                Log.d(TAGshipin,"onAdClick");
                TalkingDataGA.onEvent("40016用户视频点击");
            }

            @Override
            public void onShowMsg(boolean b, int i, String s) {
                Log.d(TAGshipin,"onShowMsg "+" "+s+" ---b---"+b +" ---i----"+i);
            }
        });


        //创建接口类的对象
        mWebview.addJavascriptInterface(new Object() {
            // Page scripts reach every method below as window.android.name; only methods marked
            // @JavascriptInterface are exposed. Both arrays hold nine entries, with an empty name
            // and a zero count at index 0.
            public String[] payname = {"", "10000金币", "60600金币", "306000金币", "701000金币", "1330000金币", "3450000金币", "特惠礼包","周卡"};
            public int[] paycount = {0, 100, 600, 3000, 6800, 12800, 32800, 100,1000};

            @JavascriptInterface
            public void  quitgame(){

            }


            // Work that touches views or the WebView is posted with runOnUiThread, because bridge
            // calls arrive off the UI thread.
            @JavascriptInterface
            public void closebanner() {
                Log.d("qygad", "关闭11111111111111111111111111111MainActivity");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        SDKDemoUtils.hideBottomUIMenu(activity);
                        SDKDemoUtils.hideBottomUIMenu(activity);
                        WD.closeBanner();
                    }
                });

            }

            // The int argument b is only printed; showReward is always called with 1. The page
            // hears the outcome only through the reward listener's onAdClose.
            @JavascriptInterface
            public void videoAD(int b) {
                System.out.println("JS调Java视频广告" + b);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WD.showReward(1);
                    }
                });
            }

            // As with videoAD, b is printed and showFullScreenVideo always gets 1.
            @JavascriptInterface
            public void showAD(int b) {
                System.out.println("JS调Java插屏广告" + b);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WD.showFullScreenVideo(1);
                    }
                });

            }

            // b is printed only and is not passed on to showBanner.
            @JavascriptInterface
            public void showBanner(int b) {
                System.out.println("JS调Java的Banner广告" + b);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WD.showBanner();
                    }
                });

            }

            // Returns true for every b, so the page always treats the button as visible.
            @JavascriptInterface
            public boolean showGGBtn(int b) {//该接口的作用，查询按钮是否显示
                System.out.println("JS调Java按钮判断了");
                return true;
            }

            // Any string from the page is passed straight through as a TalkingDataGA event name.
            @JavascriptInterface
            public void tongji(String event) {
                System.out.println("JS调Java的统计=====>" + event);
                TalkingDataGA.onEvent(event);
            }

            // Forwards the page's mission id to TDGAMission; onCompleted and onFailed below follow
            // the same pattern, with onFailed also passing the cause id.
            @JavascriptInterface
            public void onBegin(String missionId){
                Log.d("qygad", "onBegin"+missionId);
                TDGAMission.onBegin(missionId);
            }

            @JavascriptInterface
            public void onCompleted(String missionId){
                Log.d("qygad", "onCompleted"+missionId);
                TDGAMission.onCompleted(missionId);
            }

            @JavascriptInterface
            public void onFailed(String missionId,String causeId){
                Log.d("qygad", "onFailed"+missionId+"cause"+causeId);
                TDGAMission.onFailed(missionId, causeId);
            }

            // Called by the page once the game is ready; it removes the loading overlay, then
            // triggers the one-time login reply.
            @JavascriptInterface
            public void GameStart() {
                Log.d("qygad", "进入游戏");
                Log.d("qygad", "uid ==" + loginUID);
                TalkingDataGA.onEvent("10002真loading");

                // Detaching vg from its parent takes the overlay off the screen; setting it
                // INVISIBLE keeps it hidden if it has no parent.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (vg != null) {
                            ViewGroup p = (ViewGroup) vg.getParent();
                            Log.i("qygad", "p:" + p);
                            if (p != null) {
                                p.removeView(vg);
                            }
                            vg.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                // Must be set before loginCallBack, whose first guard returns early while this is
                // false.
                isLoadGame = true;
                loginCallBack();
            }

            // Whatever id the page passes is echoed back in the success call; for id 3 the page
            // receives SDK.PaySuccess(3);.
            @JavascriptInterface
            public void pay(final int id) {
                System.out.println("JS调Java支付" + id);
                Log.d("qygad", "支付id" + id);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebview.evaluateJavascript("SDK.PaySuccess(" + id + ");", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                        SDKDemoUtils.hideBottomUIMenu(activity);
                    }
                });
            }

            // finish() closes the activity and System.exit(1) then ends the whole process with
            // status 1.
            @JavascriptInterface
            public void exitGame() {
                System.out.println("JS调Java退出");
                activity.finish();
                System.exit(1);
            }
        }, "android");
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                System.out.println("标题在这里");
            }

            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress < 100) {
                    System.out.println("加载进度" + newProgress + "%");
                } else if (newProgress == 100) {
                    System.out.println("加载进度" + newProgress + "%");
                }
            }
        });
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("开始加载了");
            }

            public void onPageFinished(WebView view, String url) {
                System.out.println("结束加载了");
            }
        });

        // Constructed with the activity and WebView; the instance is not stored in a field.
        new H5Box(activity, mWebview);
        audio = new AudioMngHelper(this);
        //设置第一次加载页面
        if (vg == null) {
            // This event is sent when the overlay is created, before the page calls GameStart,
            // which sends 10002.
            TalkingDataGA.onEvent("10001假loading");

            // Inflated with a null parent, so it gets its layout params only from addContentView
            // below.
            vg = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.loading, null);
            final ImageView iv = vg.findViewById(R.id.imageView3);
            tishi=vg.findViewById(R.id.textView2);
            // tishi is assigned on the line above, so it is set before this message can be
            // handled.
            handlertishi.sendEmptyMessageDelayed(1,30000);

            // Scales X from 0 to 1 while Y stays at 1, pivoting on the view's left edge and
            // vertical centre, so the image grows rightward from nothing, once per 1000 ms,
            // forever.
            ScaleAnimation animation = new ScaleAnimation(
                    0.0f, 1.0f, 1.0f, 1f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setDuration(1000);
            iv.startAnimation(animation);

            // FILL_PARENT both ways makes the overlay cover the whole WebView until GameStart
            // removes it.
            FrameLayout.LayoutParams vgParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
            addContentView(vg, vgParams);
        }
    }

    private void login() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Back does not close the activity here; it asks the page to show its quit dialog, and only
     * the page's later call to android.exitGame exits.
     */
    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        System.out.println("-------------onKeyDown--------keyCode" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebview.evaluateJavascript("SDK.quitWindow();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            // 退出由页面的退出窗口确认后调 android.exitGame()
                        }
                    });
                }
            });
        }
        // The value returned by subVoice100 is passed to setVoice100; volume up does the same with
        // addVoice100.
        if(keyCode==KeyEvent.KEYCODE_VOLUME_DOWN){
            audio.setVoice100(audio.subVoice100());
        }
        if(keyCode==KeyEvent.KEYCODE_VOLUME_UP){
            audio.setVoice100(audio.addVoice100());
        }
        // Returning false for every key leaves the event unconsumed, so it continues on to default
        // handling.
        return false;
    }



    /**
     * The WebView is paused before the activity, then the page is told the screen went off through
     * platfromsdk.screenOff().
     */
    @Override
    protected void onPause() {
        mWebview.onPause();
        super.onPause();
        SDKDemoUtils.hideBottomUIMenu(activity);
        mWebview.evaluateJavascript("platfromsdk.screenOff();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });
    }

    @Override
    protected void onResume() {
        mWebview.onResume();
        // resumeTimers restarts JavaScript timers for the WebView before the page is told the
        // screen is back on.
        mWebview.resumeTimers();
        super.onResume();
        SDKDemoUtils.hideBottomUIMenu(activity);
        mWebview.evaluateJavascript("platfromsdk.screenOn();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });
    }


    /**
     * The three WD destroy calls come first, then the WebView is cleared, detached from its parent
     * and destroyed before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        WD.onBannerDestroy(activity);
        WD.onFullScreenVideoDestroy(activity);
        WD.onRewardDestroy(activity);
        if (mWebview != null) {
            // Loading an empty HTML document and clearing history drops the current page before
            // the WebView is detached.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            // destroy() runs only after removeView has detached the WebView; the field is then set
            // to null.
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }









    /**
     * Keeps navigation inside the app by loading each requested URL in the same view.
     */
    private class webViewClient extends WebViewClient {
        /**
         * Returning true tells the WebView that the link was handled, after loadUrl has already
         * started loading it here.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return  true;
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


    }
    /**
     * Returns true only when there is a connectivity service, an active network, isConnected() is
     * true and its state is CONNECTED; any missing piece gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }




    /**
     * 判断当前网络是否可用
     *
     * @return Wifi或者2G/3G可用，返回true，否则返回false
     */
    public static final boolean ping() {


        // result only feeds the log line in the finally block; the return value comes from the
        // exit status.
        String result = null;
        Process p = null;
        try {
            String ip = "www.baidu.com";// ping 的地址，可以换成任何一种可靠的外网
            // -c 3 sends three echo requests and -w 100 caps the whole run at 100 seconds, so this
            // blocks the calling thread for up to that long.
            p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip);
            // 读取ping的内容，可以不加
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // Reads stdout to the end before waitFor, so the process cannot stall on a full output
            // pipe.
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            System.out.println("------ping-----result content : " + stringBuffer.toString());
            // ping的状态
            int status = p.waitFor();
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
            // Runs on every path, including the early return true, so the process is always
            // destroyed and result is logged.
            if (p != null) {
                p.destroy();// 结束进程并关闭它的输入输出流
            }
            System.out.println("------result-----result =  " + result);
        }
        return false;
    }

    /**
     * Created on the main thread, so handleMessage runs there; every message, whatever its what
     * value, results in one SDK.AdSuccess() call on the page.
     */
    public Handler handlerjj=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mWebview.evaluateJavascript("SDK.AdSuccess();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        }
    };

    public Handler handlerinit=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * Returns the string stored under the key android_id in Settings.System; loginCallBack uses it
     * as the login uid.
     */
    public static String getIMEI(Context context) {
        return Settings.System.getString(context.getContentResolver(), "android_id");
    }


    /**
     * These three flags gate loginCallBack: isLoadGame is set by GameStart, loginUID is filled on
     * each call, and isCallback makes the reply fire once per activity instance.
     */
    public boolean isCallback = false;
    public String loginUID = "";
    public boolean isLoadGame = false;

    /**
     * Re-reads the uid on every call, then sends the login reply only when the game has loaded,
     * the uid is not empty and no reply has been sent yet.
     */
    public void loginCallBack() {
        loginUID = getIMEI(activity);
        Log.d("qygad", loginUID);
        Log.d("qygad", "loadgame" + isLoadGame + "   loginuid = " + loginUID + "   isCallback ==" + isCallback);
        if (!isLoadGame) {
            return;
        }
        if ("".equals(loginUID)) {
            return;
        }
        // A second call returns here, so SDK.LoginFinish reaches the page at most once per
        // activity instance.
        if (isCallback) {
            return;
        }
        // Set before the post rather than inside the runnable, so a call arriving before the
        // runnable runs still returns early.
        isCallback = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The uid is wrapped in double quotes as a JavaScript string literal; for a uid
                // abc the page runs SDK.LoginFinish("abc");.
                mWebview.evaluateJavascript("SDK.LoginFinish(\"" + loginUID + "\");", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {


                    }
                });
            }
        });


    }

    public void tanchuan() {


    }
}
