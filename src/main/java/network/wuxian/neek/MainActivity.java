package network.wuxian.neek;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import e.d.a.p.e_2;

import java.util.ArrayList;
import java.util.List;

import network.wuxian.neek.ads.AdConfig;
import network.wuxian.neek.ads.AdManager;
import network.wuxian.neek.ads.BaseAdActivity;
import network.wuxian.neek.base.BaseFragment;
import network.wuxian.neek.fragment.BaoxiangFragment;
import network.wuxian.neek.fragment.HomeFragment;
import network.wuxian.neek.fragment.MineFragment;

public class MainActivity extends BaseAdActivity {

    @BindView
    ViewPager viewPager;

    @BindView
    QMUITabSegment tabSegment;

    @BindView
    FrameLayout bannerView;

    private ArrayList<BaseFragment> fragments;

    /**
     * Page order must match the tab order built in initTabs, since both are matched by position.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        BaoxiangFragment baoxiangFragment = new BaoxiangFragment();
        fragments.add(baoxiangFragment);
        MineFragment mineFragment = new MineFragment();
        fragments.add(mineFragment);
        // Pages are created once and kept in this list for the life of the activity.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        tabSegment.M(viewPager, false);
    }

    /**
     * Holds the list passed in, not a copy, so getCount and getItem follow that list.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public MainPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * One builder is reused for all three tabs. The calls before the first tab are made once, and
     * the per-tab calls are repeated before each a(this), so every tab gets its own drawables and
     * title.
     */
    private void initTabs() {
        com.qmuiteam.qmui.widget.tab.c tabBuilder = tabSegment.G();
        tabBuilder.j(null, Typeface.DEFAULT_BOLD);
        tabBuilder.g(1.0f);
        tabBuilder.i(e_2.k(this, 13), e_2.k(this, 13));
        tabBuilder.b(false);

        tabBuilder.e(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.f(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.h("WiFi连接");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab1 = tabBuilder.a(this);

        tabBuilder.e(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.f(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.h("WiFi宝箱");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab2 = tabBuilder.a(this);

        tabBuilder.e(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        tabBuilder.f(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        tabBuilder.h("我的");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab3 = tabBuilder.a(this);

        // Tabs are added in page order; keep this in step with initFragments.
        tabSegment.p(tab1);
        tabSegment.p(tab2);
        tabSegment.p(tab3);
        tabSegment.A();
    }

    private void initAds() {
        // When the launcher's config turned ads off, neither the full-screen video nor the banner
        // is loaded.
        if (AdConfig.adDisabled) {
            return;
        }
        AdManager adManager = AdManager.getInstance();
        // AdManager is a shared instance, so it is pointed at this activity before loading and
        // released in onDestroy.
        adManager.setActivity(this);
        adManager.loadFullScreenVideo(false);

        showAds(bannerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initFragments();
        initAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared ad manager after the activity is torn down.
        AdManager.getInstance().release();
    }
}
