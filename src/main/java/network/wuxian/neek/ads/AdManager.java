/*
 * Wraps one TTAdNative, obtained from TTAdSdkHelper, to load and show full-screen video,
 * interstitial and banner ads, and tells pages through EventBus when an ad flow ends. It posts
 * AdCloseEvent when a full-screen flow ends or is skipped, and AdDialogCloseEvent when an
 * interstitial request is skipped. TTAdSdkHelper.init must have run before getInstance, or
 * getAdManager throws. Callers chain setActivity before any show method, because the SDK shows ads
 * and dialogs on that activity. Frequency gating reads and advances the static counters in
 * AdConfig, and a preloaded full-screen ad waits in fullScreenAd between requests.
 */
package network.wuxian.neek.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import network.wuxian.neek.App;
import network.wuxian.neek.R;

/**
 * 广告管理器
 */
public class AdManager {

    /**
     * Lazily created singleton; release sets it back to null so the next getInstance builds a
     * fresh manager.
     */
    private static AdManager instance;

    private TTAdNative adNative;

    /**
     * Full-screen ad preloaded by loadFullScreenVideo(false); showFullScreenVideo uses it when
     * present and clears it when the ad closes.
     */
    private TTFullScreenVideoAd fullScreenAd;

    /**
     * Last activity passed to setActivity; every show call and the dislike dialog use it, so it
     * must be set first, and each caller overwrites it.
     */
    private Activity activity;

    private AdManager() {
        adNative = TTAdSdkHelper.getAdManager().createAdNative(App.getContext());
    }

    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * Besides lazy creation, it asks for a new adNative whenever the held instance lacks one, so
     * callers get a manager with an ad loader once TTAdSdkHelper.init has run.
     */
    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        if (instance.adNative == null) {
            instance.adNative = TTAdSdkHelper.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * Drops the cached ad, the loader and the singleton; the activity goes with the old instance,
     * and the next getInstance starts over.
     */
    public void release() {
        fullScreenAd = null;
        adNative = null;
        instance = null;
    }

    public AdManager setActivity(Activity activity){
        this.activity = activity;
        return this;
    }

    /**
     * 加载全屏视频
     * @param autoShow 是否自动显示
     */
    public void loadFullScreenVideo(boolean autoShow) {
        // downloadMode 0 becomes download type 1 and any other value becomes 0; every slot built
        // in this class uses the same mapping.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenCodeId())
                .setDownloadType(AdConfig.downloadMode == 0 ? 1 : 0)    // 设置下载类型
                .build();

        // With autoShow false the loaded ad is only cached for showFullScreenVideo; with true it
        // is shown at once on the current activity.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                // Only the autoShow path has a page waiting, so only it posts AdCloseEvent on
                // failure to let that page continue; a failed preload is just logged.
                if (autoShow) postAdCloseEvent();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (!autoShow) {
                    fullScreenAd = ad;
                } else {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            postAdCloseEvent();
                            // After the ad closes, a new ad is preloaded without being shown, so
                            // the next counted request can use fullScreenAd.
                            AdManager.this.loadFullScreenVideo(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    ad.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached() {}

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {}
        });
    }

    /**
     * Posts AdDialogCloseEvent and returns when the loader is missing or ads are switched off.
     * Otherwise it requests and shows an ad when the counter is 0, and every other call only
     * advances the counter. With interstitialLimit 6, the call at 0 shows and moves the counter to
     * 1, later calls step it through 2 to 7, and 7 resets to 0, so one call in seven loads an ad.
     */
    public void showInterstitialAd() {
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adDisabled) {
            postAdDialogCloseEvent();
            return;
        }
        if (AdConfig.interstitialCounter == 0) {
            AdConfig.interstitialCounter++;
            AdSlot adInterstitialSlot = new AdSlot.Builder()
                    .setCodeId(AdConfig.getInterstitialCodeId())
                    .setDownloadType(AdConfig.downloadMode == 0 ? 1 : 0)    // 设置下载类型
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(1)
                    .build();
            // The interstitial code id is loaded through the full-screen video API, with a 500 by
            // 500 accepted size and orientation 1, and the result is not cached.
            adNative.loadFullScreenVideoAd(adInterstitialSlot,
                    new TTAdNative.FullScreenVideoAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                        }

                        @Override
                        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                            // The ad is shown as soon as it loads, with no interaction listener
                            // attached, on the activity set before this call.
                            ad.showFullScreenVideoAd(activity);
                        }

                        @Override
                        public void onFullScreenVideoCached() {}

                        @Override
                        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {}
                    });
        } else {
            AdConfig.interstitialCounter++;
            if (AdConfig.interstitialCounter == AdConfig.interstitialLimit + 1) {
                AdConfig.interstitialCounter = 0;
            }
            postAdDialogCloseEvent();
        }
    }

    /**
     * 按计数显示全屏视频广告，未显示广告时直接发送广告关闭事件
     */
    public void showFullScreenVideoByCount() {
        // Uses the same counter cycle as showInterstitialAd but with fullScreenLimit. With the
        // default 8, call 1 shows the ad (counter 0 to 1) and call 9 takes the counter from 9 back
        // to 0, so calls 1, 10 and 19 show ads.
        if (adNative != null && AdConfig.adEnabled && !AdConfig.adDisabled) {
            if (AdConfig.fullScreenCounter == 0) {
                AdConfig.fullScreenCounter++;
                // The return skips the immediate AdCloseEvent; the event comes later from the ad's
                // close callback, or from the load error when nothing was cached.
                showFullScreenVideo();
                return;
            } else {
                AdConfig.fullScreenCounter++;
                if (AdConfig.fullScreenCounter == AdConfig.fullScreenLimit + 1) {
                    AdConfig.fullScreenCounter = 0;
                }
            }
        }
        // Reached when ads are off or this call was not the one to show, so the waiting page
        // resumes at once.
        postAdCloseEvent();
    }

    /**
     * 显示全屏视频，无缓存广告时现场加载并显示
     */
    private void showFullScreenVideo() {
        // Uses the preloaded ad when there is one; otherwise it loads with autoShow true, so the
        // ad appears only after that load finishes.
        if (fullScreenAd == null) {                 // 无广告时，现场加载
            loadFullScreenVideo(true);
        } else {                                    // 有广告时，显示广告
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // Cleared before preloading, so the finished ad is never shown twice and the
                    // next show waits for the new preload or loads live.
                    fullScreenAd = null;
                    postAdCloseEvent();
                    AdManager.this.loadFullScreenVideo(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * 弹窗提示后显示全屏视频广告，未弹窗时直接发送广告关闭事件
     */
    public void showFullScreenVideoWithPrompt() {
        if (adNative != null && AdConfig.adEnabled && !AdConfig.adDisabled) {
            if (AdConfig.fullScreenCounter == 0) {
                // Asks the user before showing; the dialog is not cancelable, so it closes only
                // through one of its buttons.
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("观看广告可以解锁所有功能哦！")
                        .setIcon(R.mipmap.ic_launcher)
                        .setCancelable(false)
                        .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The counter advances only when the user agrees, so cancelling
                                // leaves it at 0 and the next call prompts again.
                                AdConfig.fullScreenCounter += 1;
                                showFullScreenVideo();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only closes the dialog; this path posts no AdCloseEvent.
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();
                return;
            } else {
                AdConfig.fullScreenCounter++;
                if (AdConfig.fullScreenCounter == AdConfig.fullScreenLimit + 1) {
                    AdConfig.fullScreenCounter = 0;
                }
            }
        }
        postAdCloseEvent();
    }

    /**
     * 显示banner广告(底部)
     */
    public void showBannerAd(ViewGroup container) {
        // No frequency counter applies here: every call requests up to three 600 by 90 express ads
        // and renders only the first.
        if (!AdConfig.adEnabled || AdConfig.adDisabled) return;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())  // 穿山甲平台上申请的广告位 ID
                .setSupportDeepLink(true)
                .setDownloadType(AdConfig.downloadMode == 0 ? 1 : 0)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600, 90)// 期望模板广告 view 的大小
                .build();
        //调用横幅 BannerAd 广告
        adNative.loadBannerExpressAd(
                adSlot,                     // 新建广告请求
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // Only the first ad is used; a null list or a null first entry means
                        // nothing is shown.
                        if (ads == null || ads.get(0) == null) {
                            return;
                        }
                        TTNativeExpressAd ad = ads.get(0);
                        /**
                         *  设置广告轮播间隔为 15 秒
                         */
                        ad.setSlideIntervalTime(15 * 1000);
                        // 监听横幅广告事件
                        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {}

                            @Override
                            public void onAdShow(View view, int type) {}

                            @Override
                            public void onRenderFail(View view, String msg, int code) {}

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // Rendering replaces whatever the container held, so repeated
                                // calls leave a single banner; a null container just discards the
                                // view.
                                if (container != null) {
                                    container.removeAllViews();
                                    container.addView(view);
                                }
                            }
                        });
                        // 设置 Dislike 弹窗监听器
                        DislikeInfo dislikeInfo = ad.getDislikeInfo();
                        // Without filter words there is nothing to list, so no custom dialog is
                        // attached and the ad renders directly.
                        if (dislikeInfo == null ||
                            dislikeInfo.getFilterWords() == null ||
                            dislikeInfo.getFilterWords().isEmpty()) {
                            ad.render();
                            return;
                        }
                        // The dialog is built on the current activity and flattens nested filter
                        // words into one list.
                        DislikeDialog dialog = new DislikeDialog(activity, dislikeInfo);
                        dialog.setDislikeListener(new DislikeDialog.DislikeListener() {
                            @Override
                            public void onFilterWordSelected(FilterWord word) {
                                // Choosing any reason removes the banner from the container.
                                container.removeAllViews();
                            }
                        });
                        dialog.setPersonalizationListener(new DislikeDialog.PersonalizationListener() {});
                        ad.setDislikeDialog(dialog);
                        // render comes after both listeners are set, so onRenderSuccess and the
                        // dialog are in place when the view is ready.
                        ad.render();
                    }
                }
        );
    }
}
