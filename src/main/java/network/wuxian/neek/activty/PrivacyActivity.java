/*
 * Displays a bundled text file, either the privacy policy or the user agreement, in one text view
 * under a titled top bar with a back button.
 */
package network.wuxian.neek.activty;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Scanner;

import network.wuxian.neek.R;
import network.wuxian.neek.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.tvContent)
    TextView tvContent;

    // type 0 is the privacy policy, 1 the user agreement.
    public static void launch(Activity activity, int type) {
        activity.startActivity(new Intent(activity, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        // A missing extra defaults to the policy; any type other than 0 shows the user agreement.
        boolean privacy = getIntent().getIntExtra("type", 0) == 0;
        topBar.setTitle(privacy ? "隐私政策" : "用户协议");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        Scanner scanner = new Scanner(getResources().openRawResource(privacy ? R.raw.privacy : R.raw.user_agreement), "UTF-8");
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // resource, decoded as UTF-8, as one token.
        tvContent.setText(scanner.useDelimiter("\\A").next());
        scanner.close();
    }
}
