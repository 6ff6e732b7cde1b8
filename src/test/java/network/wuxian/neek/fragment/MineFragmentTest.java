/*
 * Robolectric tests of the 我的 tab on pager page 2: each item is clicked, the screen it starts is
 * built from the recorded intent, and the test checks its text and that the top bar's back button
 * finishes it. Ads are off, and one MainActivity is built before each test and destroyed after it.
 */
package network.wuxian.neek.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import network.wuxian.neek.MainActivity;
import network.wuxian.neek.R;
import network.wuxian.neek.TestSupport;
import network.wuxian.neek.activty.AboutActivity;
import network.wuxian.neek.activty.FeedBackActivity;
import network.wuxian.neek.activty.PrivacyActivity;
import network.wuxian.neek.ads.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestSupport.resetAds();
        AdConfig.adDisabled = true;
        // Page 2 holds the items that open() clicks; idling lets the page's views be created
        // first.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.pager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    /** Clicks the 我的 tab's item and builds the screen it starts. */
    private <T extends Activity> T open(int id, Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's debounce take the next click
        main.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The recorded intent is replayed into a new build, so the started screen gets the same
        // extras a real launch would.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void back(Activity a) {
        a.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void legalPagesShowTheirTexts() {
        // privacy and userrule open the same PrivacyActivity; only the intent differs, and the
        // first line of the text tells the two apart.
        PrivacyActivity privacy = open(R.id.privacy, PrivacyActivity.class);
        String text = ((TextView) privacy.findViewById(R.id.tvContent)).getText().toString();
        assertTrue(text.startsWith("隐私政策\n"));
        back(privacy);
        PrivacyActivity rules = open(R.id.userrule, PrivacyActivity.class);
        assertTrue(((TextView) rules.findViewById(R.id.tvContent)).getText().toString().startsWith("用户协议\n"));
        back(rules);
    }

    @Test
    public void feedbackAndAbout() {
        FeedBackActivity feedback = open(R.id.feedback, FeedBackActivity.class);
        back(feedback);
        // Leaving by back submits nothing, so no toast may appear.
        assertNull(ShadowToast.getTextOfLatestToast());
        feedback = open(R.id.feedback, FeedBackActivity.class);
        assertFalse(feedback.isFinishing());
        // Submit with the form left empty still thanks the user and closes the form.
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        AboutActivity about = open(R.id.about, AboutActivity.class);
        // The about page shows the version as V1.1, so a version change must update this test.
        assertEquals("V1.1", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        back(about);
    }
}
