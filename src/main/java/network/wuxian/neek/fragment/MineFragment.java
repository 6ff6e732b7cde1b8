/*
 * Settings page that sets the top bar title and sends taps on four rows to their screens. The
 * clicks arrive through MineFragment_ViewBinding, which forwards each one to onClick, where the
 * view id picks the destination.
 */
package network.wuxian.neek.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import network.wuxian.neek.R;
import network.wuxian.neek.activty.AboutActivity;
import network.wuxian.neek.activty.FeedBackActivity;
import network.wuxian.neek.activty.PrivacyActivity;
import network.wuxian.neek.base.BaseFragment;

/**
 * 我的页面
 */

public class MineFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
    }

    @OnClick
    public void onClick(View view) {
        // Only the four ids wired in the binding reach here; any other id falls through the switch
        // and does nothing.
        switch (view.getId()) {
            case R.id.userrule:
            case R.id.privacy:
                // privacy and userrule share this case; privacy passes 0 and userrule passes 1 to
                // PrivacyActivity.launch.
                PrivacyActivity.launch(getActivity(), view.getId() == R.id.privacy ? 0 : 1);
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
    }
}
