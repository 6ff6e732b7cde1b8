/*
 * Wires the two views NetUtilActivity needs, found by id in the inflated layout, straight into its
 * package-visible fields. findRequiredViewAsType throws if either view is missing or of another
 * type.
 */
package network.wuxian.neek.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import network.wuxian.neek.R;

public class NetUtilActivity_ViewBinding implements Unbinder {

    public NetUtilActivity_ViewBinding(NetUtilActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
