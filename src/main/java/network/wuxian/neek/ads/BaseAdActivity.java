package network.wuxian.neek.ads;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import network.wuxian.neek.base.BaseActivity;

/**
 * 支持广告的基类
 */
public abstract class BaseAdActivity extends BaseActivity {

    /**
     * 已请求插屏广告时为 true，收到广告弹窗关闭事件后复位为 false
     */
    protected boolean adShowing = false;

    /**
     * 广告关闭后的回调
     */
    protected void onAdClosed() {}

    /**
     * 显示插屏广告（仅在 downloadMode 不为 0 时）
     */
    protected void showFullScreenAd() {
        // No close event will come while ads are disabled, so the callback runs here directly.
        if (AdConfig.adDisabled) {
            onAdClosed();
            return;
        }
        // Set before calling AdManager, as in BaseAdFragment, so adClose matches this page.
        pendingActivityName = this.getClass().getName();
        // With downloadMode 0 no interstitial is requested, and adShowing stays false.
        if (AdConfig.downloadMode != 0) {
            adShowing = true;
            AdManager.getInstance().setActivity(this).showInterstitialAd();
        }
    }

    /**
     * 调用该方法加载广告和设置广告容器
     * @param bannerAdContainer 广告容器
     */
    protected void showAds(ViewGroup bannerAdContainer) {
        showFullScreenAd();
        loadBannerAd(bannerAdContainer);
    }

    /**
     * 加载横幅广告
     * @param bannerAdContainer 广告容器
     */
    private void loadBannerAd(ViewGroup bannerAdContainer) {
        if (AdConfig.adDisabled) return;
        AdManager.getInstance()
                .setActivity(this)
                .showBannerAd(bannerAdContainer);
    }

    /**
     * 广告关闭事件处理，触发 onAdClosed 方法
     * @param event EventBus 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // pendingActivityName is one static slot shared with BaseAdFragment. The first subscriber
        // whose class name matches clears it, so only one page instance runs its callback for each
        // close event.
        if (this.getClass().getName().equals(pendingActivityName)) {
            pendingActivityName = null;
            onAdClosed();
        }
    }

    /**
     * 广告弹窗关闭事件处理，根据标志 adShowing 置 false
     * @param event EventBus 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adShowing) adShowing = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This pairs with the unregister in onDestroy, so a destroyed page stops receiving ad
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 记录等待广告关闭事件的页面类名
     */
    public static String pendingActivityName = null;
}
