/*
 * Fills SpeedTestActivity's top bar, result text and start button from the given root view by id.
 * These are the fields that initViews and the download callbacks use. findRequiredViewAsType
 * throws if a view is absent or of another type.
 */
package network.wuxian.neek.activty;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import network.wuxian.neek.R;

public class SpeedTestActivity_ViewBinding implements Unbinder {

    public SpeedTestActivity_ViewBinding(SpeedTestActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
