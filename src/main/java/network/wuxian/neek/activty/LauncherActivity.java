/*
 * Splash screen that fetches ad settings from a server, writes them into AdConfig's static fields,
 * and then either shows a splash ad or goes straight to MainActivity. initViews resets the
 * per-session counters and starts queryDefaultConfig. It starts queryAdConfig instead when the ad
 * type is not "1" and a reward code id is already known. Both queries share retryCount and end in
 * proceed, which waits one second on handler before calling initAd. initAd starts Umeng and the ad
 * SDK, then loadSplashAd. A load error, the 3-second timeout, a skip or the end of the countdown
 * each lead to goToMain, which also finishes this activity.
 */
package network.wuxian.neek.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.h_2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import i.f.i.p;
import io.reactivex.rxjava3.observers.DefaultObserver;

import java.util.Map;

import network.wuxian.neek.MainActivity;
import network.wuxian.neek.R;
import network.wuxian.neek.ads.AdConfig;
import network.wuxian.neek.ads.AdSizeUtil;
import network.wuxian.neek.ads.TTAdSdkHelper;
import network.wuxian.neek.base.BaseActivity;
import network.wuxian.neek.entity.AdConfigModel;
import network.wuxian.neek.entity.ApiConfig;

public class LauncherActivity extends BaseActivity {

    /**
     * Counts attempts across both config queries, starting at 1. The first and second failures
     * each increment it and retry. The third failure sees 3 > 2 and calls proceed, so at most
     * three requests are made. It is not reset when a query switches or succeeds.
     */
    private int retryCount = 1;

    /**
     * When true, loadSplashAd asks for 4/5 of the screen height in both dp and pixels.
     */
    private boolean shrinkAd = false;

    /**
     * 开屏容器.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Created in loadSplashAd from the SDK helper's manager and used to request the splash.
     */
    private TTAdNative adNative;

    /**
     * Runs the delayed initAd posted by proceed. Created with no arguments, it uses the looper of
     * the thread that builds the activity, which is the main thread. onDestroy clears its queue.
     */
    private final Handler handler = new Handler();

    /**
     * Normal exit path. Because finish is overridden with a zero transition, the splash disappears
     * without animation.
     */
    private void goToMain() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    /**
     * Requests the config stored under the current ad type. On success it updates the ad-off flag,
     * download mode and show limits, but not the ad unit ids, which only queryDefaultConfig sets.
     */
    private void queryAdConfig() {
        p request = p.n(ApiConfig.queryConfigByKey);
        request.d("key", AdConfig.getAdType());
        request.b(AdConfigModel.class).to(h_2.c(this)).a(new DefaultObserver<AdConfigModel>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AdConfigModel result) {
                // Per-channel settings can be read only with a success code and a non-null map.
                // Otherwise only the closeAd flag decides, in the two else branches below.
                if (result.getCode() == AdConfigModel.SUCCESSCODE) {
                    final Map<String, String> obj = result.getObj();
                    if (obj != null) {
                        final String status = obj.get("status");
                        // Status "0" together with this channel's entry equal to "1.1" turns ads
                        // off whatever closeAd says.
                        if ("0".equals(status) && "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                            AdConfig.adDisabled = true;
                        } else {
                            final String channel = getString(R.string.channel);
                            // With closeAd -1, this channel's entry decides: ads are off when it
                            // equals "1.1", ignoring case. For the huawei and vivo channels,
                            // closeAd 1 turns ads off and any other value leaves them on. For
                            // other channels the entry decides again. Example: channel vivo,
                            // closeAd 0, entry "1.1" gives ads on. Channel oppo, closeAd 1, entry
                            // "1.0" also gives ads on.
                            AdConfig.adDisabled = (result.getCloseAd() == -1) ? "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel))) : (("huawei".equals(channel) || "vivo".equals(channel)) ? (result.getCloseAd() == 1) : "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel))));
                        }
                        // The vacation value becomes downloadMode. loadSplashAd maps it to the SDK
                        // download type, and the switch below uses it to pick the default show
                        // limits.
                        AdConfig.downloadMode = result.getVacation();
                        // Status "0" forces mode 0 and the largest defaults: 10 full-screen and 8
                        // interstitial.
                        if ("0".equals(status)) {
                            AdConfig.downloadMode = 0;
                            AdConfig.fullScreenLimit = 10;
                            AdConfig.interstitialLimit = 8;
                        } else {
                            // Mode 1 lowers the limits to 3 and 3, and mode 2 to 1 and 1. Any
                            // other mode leaves both limits as they were before this response.
                            switch (AdConfig.downloadMode) {
                                case 0: {
                                    AdConfig.fullScreenLimit = 10;
                                    AdConfig.interstitialLimit = 8;
                                    break;
                                }
                                case 1: {
                                    AdConfig.fullScreenLimit = 3;
                                    AdConfig.interstitialLimit = 3;
                                    break;
                                }
                                case 2: {
                                    AdConfig.fullScreenLimit = 1;
                                    AdConfig.interstitialLimit = 1;
                                    break;
                                }
                            }
                        }
                        // A non-empty "meizu" entry overrides the full-screen limit chosen above.
                        // A non-numeric value is logged and the mode default stays. For example,
                        // "5" sets the limit to 5 even in mode 2.
                        final String fullScreenLimit = obj.get("meizu");
                        if (!TextUtils.isEmpty(fullScreenLimit)) {
                            try {
                                AdConfig.fullScreenLimit = Integer.parseInt(fullScreenLimit);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // The interstitial limit gets the same override, from the "baidu" entry.
                        final String interstitialLimit = obj.get("baidu");
                        if (!TextUtils.isEmpty(interstitialLimit)) {
                            try {
                                AdConfig.interstitialLimit = Integer.parseInt(interstitialLimit);
                            } catch (NumberFormatException e2) {
                                e2.printStackTrace();
                            }
                        }
                    } else {
                        // Without a settings map, and on a non-success code, ads are off only when
                        // closeAd is exactly 1.
                        AdConfig.adDisabled = (result.getCloseAd() == 1);
                    }
                } else {
                    AdConfig.adDisabled = (result.getCloseAd() == 1);
                }
                // Runs for every delivered result whatever its code; onComplete does nothing.
                proceed();
            }

            @Override
            public void onError(Throwable e) {
                // After the retries run out, the launch goes on with whatever AdConfig already
                // holds.
                if (retryCount > 2) {
                    proceed();
                } else {
                    ++retryCount;
                    queryAdConfig();
                }
            }
        });
    }

    /**
     * Reached only when ads are enabled. It completes the Umeng setup begun by preInit in
     * App.onCreate and turns on automatic page collection.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.appId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * With ads off, both Umeng and the ad SDK are skipped. If the SDK already reports a successful
     * init, the splash loads at once; otherwise the helper's init runs first. A failed init marks
     * ads off before opening MainActivity, so MainActivity.initAds loads nothing.
     */
    private void initAd() {
        if (!AdConfig.adDisabled) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                TTAdSdkHelper.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        AdConfig.adDisabled = true;
                        goToMain();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }
        } else {
            goToMain();
        }
    }

    /**
     * Requests a full-screen splash through the reward code id. The SDK gets 3000 ms before
     * onTimeout sends the user on.
     */
    private void loadSplashAd() {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // Width in dp goes to the express size and pixel width and height go to the image size.
        // expressViewHeight converts the pixel height to dp, so both sizes start from the same
        // screen height.
        final float expressViewWidth = AdSizeUtil.getScreenWidthDp(this);
        final int imageWidth = AdSizeUtil.getScreenWidth(this);
        int imageHeight = AdSizeUtil.getScreenHeight(this);
        float expressViewHeight = AdSizeUtil.pxToDp(this, imageHeight);
        if (shrinkAd) {
            // Both heights are cut to 4/5 together so they describe the same area. The pixel value
            // is truncated: 2339 px gives 1871.
            expressViewHeight = expressViewHeight * 4.0f / 5.0f;
            imageHeight = (int) (imageHeight * 4 / 5.0f);
        }
        adNative = TTAdSdkHelper.getAdManager().createAdNative(this);
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getRewardCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setDownloadType(AdConfig.downloadMode == 0 ? 1 : 0)
                .build();
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                goToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                final View view = ad.getSplashView();
                // Showing the splash needs a view, a bound container and an activity that is not
                // finishing; otherwise the launch moves straight on.
                if (view == null || mSplashContainer == null || isFinishing()) {
                    goToMain();
                } else {
                    // Clearing first leaves this splash view as the container's only child.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // With ads off, the container and the splash view are made to ignore taps.
                    if (AdConfig.adDisabled) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                }
                // Skip and countdown end both lead to MainActivity; clicks and impressions are
                // only logged.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMain();
                    }
                });
                // Only ads reporting interaction type 4 get a download listener. It records the
                // first active download in started, and its other callbacks do nothing.
                if (ad.getInteractionType() == 4) {
                    // 设置下载状态的监听
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean started = false;

                        @Override
                        public void onDownloadActive(long l, long l1, String s, String s1) {
                            if (!started) {
                                started = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long l, long l1, String s, String s1) {
                        }

                        @Override
                        public void onDownloadFailed(long l, long l1, String s, String s1) {
                        }

                        @Override
                        public void onDownloadFinished(long l, String s, String s1) {
                        }

                        @Override
                        public void onInstalled(String s, String s1) {
                        }

                        @Override
                        public void onIdle() {
                        }
                    });
                }
            }

            @Override
            public void onTimeout() {
                goToMain();
            }
        }, 3000);
    }

    /**
     * Requests the config stored under the package-name key. Unlike queryAdConfig, it also stores
     * the ad type and the reward, full-screen, interstitial and banner unit ids, plus the user id,
     * taken from the map. initViews reads these when choosing a query. Its ad-off rule has no
     * status "0" plus "1.1" shortcut, and mode 1 allows 4 full-screen ads instead of 3.
     */
    private void queryDefaultConfig() {
        p request = p.n(ApiConfig.queryConfigByKey);
        request.d("key", "network.wuxian.neek");
        request.b(AdConfigModel.class).to(h_2.c(this)).a(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AdConfigModel result) {
                if (result.getCode() == AdConfigModel.SUCCESSCODE) {
                    final Map<String, String> obj = result.getObj();
                    if (obj != null) {
                        // Keys are read as the server names them, and a missing key passes null to
                        // the setter.
                        AdConfig.setAdType(obj.get("appName"));
                        AdConfig.setRewardCodeId(obj.get("huawei"));
                        AdConfig.setFullScreenCodeId(obj.get("vivo"));
                        AdConfig.setInterstitialCodeId(obj.get("xiaomi"));
                        AdConfig.setBannerCodeId(obj.get("oppo"));
                        AdConfig.setUserId(obj.get("three"));
                        final String channel = getString(R.string.channel);
                        // Same channel rule as queryAdConfig: with closeAd -1, or on a channel
                        // other than huawei and vivo, this channel's "1.1" entry decides.
                        // Otherwise closeAd 1 turns ads off.
                        AdConfig.adDisabled = (result.getCloseAd() == -1) ? "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel))) : (("huawei".equals(channel) || "vivo".equals(channel)) ? (result.getCloseAd() == 1) : "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel))));
                        AdConfig.downloadMode = result.getVacation();
                        final String status = obj.get("status");
                        // Status "0" forces mode 0 with the defaults of 10 full-screen and 8
                        // interstitial ads.
                        if ("0".equals(status)) {
                            AdConfig.downloadMode = 0;
                            AdConfig.fullScreenLimit = 10;
                            AdConfig.interstitialLimit = 8;
                        } else {
                            // Mode 1 gives limits of 4 and 3, and mode 2 gives 1 and 1. Any other
                            // mode keeps the earlier limits.
                            switch (AdConfig.downloadMode) {
                                case 0: {
                                    AdConfig.fullScreenLimit = 10;
                                    AdConfig.interstitialLimit = 8;
                                    break;
                                }
                                case 1: {
                                    AdConfig.fullScreenLimit = 4;
                                    AdConfig.interstitialLimit = 3;
                                    break;
                                }
                                case 2: {
                                    AdConfig.fullScreenLimit = 1;
                                    AdConfig.interstitialLimit = 1;
                                    break;
                                }
                            }
                        }
                        // Non-empty numeric "meizu" and "baidu" entries override the two limits
                        // chosen above. Bad numbers are logged and ignored.
                        final String fullScreenLimit = obj.get("meizu");
                        if (!TextUtils.isEmpty(fullScreenLimit)) {
                            try {
                                AdConfig.fullScreenLimit = Integer.parseInt(fullScreenLimit);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        final String interstitialLimit = obj.get("baidu");
                        if (!TextUtils.isEmpty(interstitialLimit)) {
                            try {
                                AdConfig.interstitialLimit = Integer.parseInt(interstitialLimit);
                            } catch (NumberFormatException e2) {
                                e2.printStackTrace();
                            }
                        }
                    } else {
                        AdConfig.adDisabled = (result.getCloseAd() == 1);
                    }
                } else {
                    AdConfig.adDisabled = (result.getCloseAd() == 1);
                }
                proceed();
            }

            @Override
            public void onError(Throwable e) {
                // Shares retryCount with queryAdConfig, so failures in either query count toward
                // the same three-attempt cap.
                if (retryCount > 2) {
                    proceed();
                } else {
                    ++retryCount;
                    queryDefaultConfig();
                }
            }
        });
    }

    /**
     * Final step of both queries. With no reward code id there is no code id for the splash slot,
     * so ads are turned off. initAd is then posted with a one-second delay.
     */
    private void proceed() {
        if (TextUtils.isEmpty(AdConfig.getRewardCodeId())) {
            AdConfig.adDisabled = true;
        }
        handler
                .postDelayed(() -> {
                    initAd();
                }, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // When the launch intent only brings an existing task to the front, this instance finishes
        // at once and does no config work.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Show counters start from zero on each splash run, so the limits fetched below apply from
        // this launch on.
        AdConfig.fullScreenCounter = 0;
        AdConfig.interstitialCounter = 0;
        // Ad type "1" always uses the default-key query, which refreshes the ad unit ids.
        if ("1".equals(AdConfig.getAdType())) {
            queryDefaultConfig();
            return;
        }
        // A known reward code id allows the per-type query. Without one, the ids must first come
        // from the default query.
        if (!TextUtils.isEmpty(AdConfig.getRewardCodeId())) {
            queryAdConfig();
        } else {
            queryDefaultConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before a content view exists, so
        // no-title and full-screen are set ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        // A splash left before the delayed initAd runs does not open MainActivity afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
