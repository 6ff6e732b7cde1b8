/*
 * Binds the top bar field and routes clicks on the submit view to FeedBackActivity.onClick through
 * a debouncing listener.
 */
package network.wuxian.neek.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import network.wuxian.neek.R;

public class FeedBackActivity_ViewBinding implements Unbinder {

    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        View view;
        // A missing submit view throws here, and the message names the onClick method.
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        // Rapid repeated taps are filtered, so a quick double tap normally gives one toast and one
        // finish.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
