/*
 * Shows the WiFi toolbox screen: a click on any of the four function views records the view id and
 * asks the ad base class to show an ad, and only when onAdFinished is called does the recorded id
 * pick the destination. The pending id is the only state shared between these two steps.
 */
package network.wuxian.neek.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import network.wuxian.neek.R;
import network.wuxian.neek.activty.NetUtilActivity;
import network.wuxian.neek.activty.SpeedTestActivity;
import network.wuxian.neek.ads.BaseAdFragment;

public class BaoxiangFragment extends BaseAdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * -1 means no click is waiting; a second click before the ad ends overwrites the first.
     */
    private int pendingViewId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baoxiang_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("WiFi宝箱");
    }


    @OnClick
    public void onClick(View v) {
        pendingViewId = v.getId();
        tryShowAd();
    }

    @Override
    protected void onAdFinished() {
        // Posting to the top bar runs the navigation on the main thread whichever thread reports
        // the ad end.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (pendingViewId != -1) {
                    switch (pendingViewId) {
                        case R.id.func1:
                            NetUtilActivity.launch(getActivity(), 0);
                            break;
                        case R.id.func2:
                            NetUtilActivity.launch(getActivity(), 1);
                            break;
                        case R.id.func3:
                            NetUtilActivity.launch(getActivity(), 2);
                            break;
                        case R.id.func4:
                            startActivity(new Intent(getActivity(), SpeedTestActivity.class));
                            break;
                    }
                }
                // Reset even for unmatched ids, so a later onAdFinished without a new click does
                // nothing.
                pendingViewId = -1;
            }
        });
    }

}
