/*
 * Robolectric tests of the main screen. They check its three tabs and pager and, with ads on, the
 * banner, the interstitial dialog and the banner's dislike dialog. Each test resets the static ad
 * settings, builds MainActivity through setup, and runs the main looper so posted work finishes.
 * At the end it takes the activity through pause, stop and destroy.
 */
package network.wuxian.neek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import network.wuxian.neek.ads.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // AdConfig is static and survives between tests in one run, so each test starts from the
        // values a new process has.
        TestSupport.resetAds();
    }

    @Test
    public void showsThreeTabsBoundToThePagerAndLeavesWithAdsOff() {
        AdConfig.adDisabled = true;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        QMUITabSegment tabs = controller.get().findViewById(R.id.tabs);
        ViewPager pager = controller.get().findViewById(R.id.pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals("WiFi连接", tabs.getTab(0).getText());
        assertEquals("WiFi宝箱", tabs.getTab(1).getText());
        assertEquals("我的", tabs.getTab(2).getText());
        assertEquals(3, pager.getAdapter().getCount());
        tabs.selectTab(2);
        // The looper is drained before the pager is read, so any work the tab selection posted has
        // already run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        controller.pause().stop().destroy();
    }

    @Test
    public void withAdsOnShowsTheBannerAndTheInterstitialAndLeaves() {
        TestSupport.initAdSdk();
        AdConfig.downloadMode = 1;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout banner = controller.get().findViewById(R.id.bannerView);
        assertEquals(1, banner.getChildCount());
        // The interstitial shows as a dialog; finding its close button by the "关闭" text proves it
        // appeared.
        assertNotNull(TestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭"));
        controller.pause().stop().destroy();
    }

    @Test
    public void bannerDislikeListsTheFlattenedReasonsAndRemovesTheBanner() {
        TestSupport.initAdSdk();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout banner = controller.get().findViewById(R.id.bannerView);
        TestSupport.withText(banner, "×").performClick();
        Dialog dislike = ShadowDialog.getLatestDialog();
        ListView reasons = dislike.findViewById(R.id.lv_dislike_custom);
        // Four rows and no "屏蔽" entry means the reasons are shown flattened. Tapping row 2 must
        // then empty the banner container.
        assertEquals(4, reasons.getAdapter().getCount());
        assertNull(TestSupport.withText(reasons, "屏蔽"));
        reasons.performItemClick(null, 2, 2);
        assertEquals(0, banner.getChildCount());
        controller.pause().stop().destroy();
    }
}
