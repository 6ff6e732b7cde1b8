package network.wuxian.neek.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import network.wuxian.neek.R;

/**
 * HomeFragment 的视图绑定
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Views are looked up by id. Clicks on wifiCloseView and detail go to HomeFragment.onClick,
     * whose switch covers exactly these two ids. nowifi gets its listener in initViews instead.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
        target.state = c.c(source, R.id.state, "field 'state'", TextView.class);
        target.name = c.c(source, R.id.name, "field 'name'", TextView.class);


        target.value1 = c.c(source, R.id.value1, "field 'value1'", TextView.class);
        target.value2 = c.c(source, R.id.value2, "field 'value2'", TextView.class);
        target.value3 = c.c(source, R.id.value3, "field 'value3'", TextView.class);

        target.nowifi = c.b(source, R.id.nowifi, "field 'nowifi'");




        target.wifiCloseView = c.b(source, R.id.wifiCloseView, "field 'wifiCloseView' and method 'onClick'");
        ((View) target.wifiCloseView).setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        // detail has no field, only the click route. Its handler reads connectedWifi.
        c.b(source, R.id.detail, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }


}
