/*
 * Static about screen: it sets the top bar title, adds a back button that finishes the activity,
 * and shows the fixed version label "V1.1".
 */
package network.wuxian.neek.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import network.wuxian.neek.R;
import network.wuxian.neek.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.tvVersion)
    TextView tvVersion;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们");
        // The lambda forwards to onBackClick, which ignores the view and only finishes the
        // activity.
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        tvVersion.setText("V1.1");
    }
}
