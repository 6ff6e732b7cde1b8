/*
 * Starts TTAdSdk at most once per process through a static flag and hands out its TTAdManager.
 * init must run before getAdManager, which throws a RuntimeException while the flag is unset, and
 * AdManager's constructor depends on that.
 */
package network.wuxian.neek.ads;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import network.wuxian.neek.App;

/**
 * 穿山甲广告服务工具实现
 */
public class TTAdSdkHelper {

    private static boolean initialized = false;

    /**
     * 为 TTAdSdk 构造配置
     */
    private static TTAdConfig buildAdConfig() {
        // The app id given to the SDK is AdConfig.getAdType(), which defaults to "1", so setAdType
        // must run before init.
        String appId = AdConfig.getAdType();
        return new TTAdConfig.Builder()
                .appId(appId)
                .directDownloadNetworkType(4, 1)
                .useTextureView(true)   // 使用 TextureView
                .allowShowNotify(true)  // 显示通知栏消息
                .debug(false)           // debug 开关启用时，log 全面输出
                .supportMultiProcess(false)//是否支持多进程
                .needClearTaskReset()
                .build();
    }

    private static void initSdk(TTAdSdk.InitCallback initCallback) {
        if (!initialized) {
            TTAdSdk.init(App.getContext(), buildAdConfig(), initCallback);
            // The flag is set as soon as init returns, not in the callback, so later calls are
            // ignored even if startup then fails.
            initialized = true;
        }
    }

    /**
     * 获取 Manager 实例
     */
    public static TTAdManager getAdManager(){
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * 初始化广告 SDK
     */
    public static void init(TTAdSdk.InitCallback initCallback) {
        initSdk(initCallback);
    }
}
