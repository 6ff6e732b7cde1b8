/*
 * Looks up PrivacyActivity's top bar and content view by id in the given root and assigns them to
 * its fields. A missing or wrongly typed view makes findRequiredViewAsType throw.
 */
package network.wuxian.neek.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import network.wuxian.neek.R;

public class PrivacyActivity_ViewBinding implements Unbinder {

    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
