package network.wuxian.neek.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import network.wuxian.neek.R;

/**
 * MineFragment 的视图绑定
 */

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * All four clickable ids go to MineFragment.onClick. A new id must be added both here and in
     * its switch.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        c.b(source, R.id.about, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        c.b(source, R.id.feedback, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        c.b(source, R.id.privacy, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        c.b(source, R.id.userrule, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }


}
