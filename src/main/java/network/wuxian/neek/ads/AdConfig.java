/*
 * Holds the ad settings as static fields that the whole process shares: one code id per ad slot,
 * the global switches adEnabled and adDisabled, the download mode, and the frequency limits. It
 * also holds the counters, which AdManager advances on each show request.
 */
package network.wuxian.neek.ads;

/**
 * 广告配置
 */
public class AdConfig {

    /**
     * 应用id
     */
    public static String appId = "YOUR_APP_ID";

    /**
     * TTAdSdk 使用的应用 ID
     */
    private static String adType = "1";

    /**
     * TTAdSdkHelper.buildAdConfig passes this value to the SDK as its app id, so it must be set
     * before TTAdSdkHelper.init runs.
     */
    public static String getAdType() {
        return adType;
    }

    public static void setAdType(String adType) {
        AdConfig.adType = adType;
    }

    /**
     * 空实现
     */
    public static void setUserId(String userId) {
    }

    private static String rewardCodeId = "";

    /**
     * 全屏视频广告 ID
     */
    private static String fullScreenCodeId = "";

    /**
     * 插屏广告 ID
     */
    private static String interstitialCodeId = "";

    /**
     * 横幅广告 ID
     */
    private static String bannerCodeId = "";

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static void setBannerCodeId(String codeId) {
        bannerCodeId = codeId;
    }

    public static String getInterstitialCodeId() {
        return interstitialCodeId;
    }

    public static void setInterstitialCodeId(String codeId) {
        interstitialCodeId = codeId;
    }

    public static String getRewardCodeId() {
        return rewardCodeId;
    }

    public static void setRewardCodeId(String codeId) {
        rewardCodeId = codeId;
    }

    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }

    public static void setFullScreenCodeId(String codeId) {
        fullScreenCodeId = codeId;
    }

    public static boolean adEnabled = true;     // 广告是否可用

    public static boolean adDisabled = false;   // 是否屏蔽广告（全局）

    /**
     * With the default 8, AdManager shows a full-screen video when the counter is 0 and resets it
     * after 8 more requests, so one request in every 9 gets an ad.
     */
    public static int fullScreenLimit = 8;      // 全屏视频广告显示频率

    public static int fullScreenCounter = 0;    // 内部使用（全屏视频）

    public static int interstitialLimit = 6;    // 插屏广告显示频率

    public static int interstitialCounter = 0;  // 内部使用（插屏）

    /**
     * AdManager maps 0 to download type 1 and any other value to 0, and the base classes choose
     * their ad path by whether it is 0.
     */
    public static int downloadMode = 0;         // 广告下载方式
}
