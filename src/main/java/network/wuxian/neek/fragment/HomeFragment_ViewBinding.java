/*
 * Looks up HomeFragment's views by id in the inflated layout, assigns them straight to the
 * fragment's fields, and wires its two clickable views to the fragment's onClick. Because the
 * fields are set directly, they must stay non-private. Each required lookup fails if its id is
 * absent from the layout. Clicks pass through DebouncingOnClickListener before reaching
 * target.onClick.
 */
package network.wuxian.neek.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import network.wuxian.neek.R;

/**
 * HomeFragment 的视图绑定
 */
public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);


        target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", TextView.class);
        target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", TextView.class);
        target.value3 = Utils.findRequiredViewAsType(source, R.id.value3, "field 'value3'", TextView.class);

        target.nowifi = Utils.findRequiredView(source, R.id.nowifi, "field 'nowifi'");




        // The description names both the field and onClick because this view is stored and also
        // given a click listener.
        target.wifiCloseView = Utils.findRequiredView(source, R.id.wifiCloseView, "field 'wifiCloseView' and method 'onClick'");
        target.wifiCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The detail view has no field; it is looked up only to attach the listener.
        Utils.findRequiredView(source, R.id.detail, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears nothing, so the fragment's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
