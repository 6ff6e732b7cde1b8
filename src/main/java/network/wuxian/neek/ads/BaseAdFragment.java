/*
 * Gives fragments a full-screen ad step that ends in onAdFinished. showFullScreenAd writes this
 * fragment's class name into the static BaseAdActivity.pendingActivityName, which it shares with
 * ad activities. It then asks AdManager for a counted ad when downloadMode is non-zero, or a
 * prompted one when it is 0. When an AdCloseEvent arrives on EventBus, only the subscriber whose
 * class name matches clears the name and runs onAdFinished. Subscription lasts from onCreate to
 * onDestroy.
 */
package network.wuxian.neek.ads;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import network.wuxian.neek.base.BaseFragment;

/**
 * 支持广告的 Fragment 基类
 */
public abstract class BaseAdFragment extends BaseFragment {

    /**
     * 尝试显示广告
     */
    protected void tryShowAd() {
        showFullScreenAd();
    }

    /**
     * 广告结束，在没有广告显示时，直接调用该方法。如果有，会在广告关闭后自动调用（由方法 adClose 通知）
     */
    protected void onAdFinished() {}

    /**
     * 显示全屏广告
     */
    protected void showFullScreenAd() {
        if (AdConfig.adDisabled) {
            onAdFinished();
            return;
        }

        // Set before calling AdManager because a skipped ad posts AdCloseEvent at once, and a
        // main-thread post reaches this MAIN subscriber during the call.
        BaseAdActivity.pendingActivityName = this.getClass().getName();
        if (AdConfig.downloadMode != 0) {
            AdManager.getInstance().setActivity(getActivity()).showFullScreenVideoByCount();
        } else {
            AdManager.getInstance().setActivity(getActivity()).showFullScreenVideoWithPrompt();
        }
    }

    /**
     * 广告关闭事件处理，触发 onAdFinished 方法
     * @param event EventBus 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (this.getClass().getName().equals(BaseAdActivity.pendingActivityName)) {
            BaseAdActivity.pendingActivityName = null;
            onAdFinished();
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

    private boolean adShowing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
