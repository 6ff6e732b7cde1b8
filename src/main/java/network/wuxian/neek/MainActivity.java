/*
 * Main screen with a three-page ViewPager driven by a bottom tab segment, plus banner and
 * full-screen video ads when ads are on. initViews builds the tabs first, then the pages, then the
 * ads, so the tab segment is linked to the pager only after its tabs exist. Page order matches tab
 * order. On destroy the shared AdManager is released unless ads are off.
 */
package network.wuxian.neek;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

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

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Created in initFragments and passed to the adapter by reference, so list position, page
     * index and tab index all line up.
     */
    private ArrayList<BaseFragment> fragments;

    /**
     * Must run after initTabs, because setupWithViewPager links the tabs that already exist to the
     * pager.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new BaoxiangFragment());
        fragments.add(new MineFragment());
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        // Passing false keeps the three tabs added in initTabs instead of building tabs from
        // adapter titles, which MainPagerAdapter does not supply. Selecting a tab then shows the
        // page at the same index.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * getCount and getItem index straight into the shared list, so its order must match the tab
     * order built in initTabs.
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
     * the per-tab calls are repeated before each build(this), so every tab gets its own drawables
     * and title.
     */
    private void initTabs() {
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1.0f);
        // Normal and selected text sizes are both 13dp converted to pixels, so a title does not
        // change size when it is selected.
        tabBuilder.setTextSize(QMUIDisplayHelper.dp2px(this, 13), QMUIDisplayHelper.dp2px(this, 13));
        tabBuilder.setDynamicChangeIconColor(false);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.setText("WiFi连接");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab1 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.setText("WiFi宝箱");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab2 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        tabBuilder.setText("我的");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab3 = tabBuilder.build(this);

        // Tabs are added in page order, and notifyDataChanged is what makes the segment show them.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.notifyDataChanged();
    }

    private void initAds() {
        // AdConfig.adDisabled is written during launch by LauncherActivity. When it is true,
        // neither the video nor the banner is loaded.
        if (AdConfig.adDisabled) {
            return;
        }
        AdManager adManager = AdManager.getInstance();
        // The shared manager is pointed at this activity before the full-screen video load begins.
        adManager.setActivity(this);
        adManager.loadFullScreenVideo(false);

        // The banner goes into the bannerView container through the base class's showAds.
        showAds(bannerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Replaces the default entrance animation with a fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initFragments();
        initAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared ad manager after the activity is torn down. With ads off the SDK
        // was never initialised, and there is nothing to release.
        if (!AdConfig.adDisabled) AdManager.getInstance().release();
    }
}
