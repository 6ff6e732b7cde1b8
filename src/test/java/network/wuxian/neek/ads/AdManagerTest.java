/*
 * Tests the ad gate through the toolbox tab: tapping the first tool prompts for a full-screen ad,
 * shows one by count, or opens NetUtilActivity directly, and the tool opens only after any ad
 * closes. open builds MainActivity, drains the looper, clears the location-permission intent and
 * finds the BaoxiangFragment. tap reports each tap as a short code. Every test must call open,
 * because tearDown destroys the controller that open sets.
 */
package network.wuxian.neek.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import network.wuxian.neek.MainActivity;
import network.wuxian.neek.R;
import network.wuxian.neek.TestSupport;
import network.wuxian.neek.activty.NetUtilActivity;
import network.wuxian.neek.fragment.BaoxiangFragment;
import network.wuxian.neek.fragment.HomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The ad gate through the toolbox tab, and the counting rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private ActivityController<MainActivity> controller;

    private BaoxiangFragment toolbox;

    @Before
    public void setUp() {
        TestSupport.resetAds();
        TestSupport.initAdSdk();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // The Wi-Fi tab's location permission request is not part of this.
        shadowOf(controller.get()).clearNextStartedActivities();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof BaoxiangFragment) toolbox = (BaoxiangFragment) f;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first tool and tells whether a full-screen ad showed and whether the tool opened. */
    private String tap() {
        // A full-screen ad is detected as a dialog shown by the tap, found by comparing the dialog
        // count before and after.
        int dialogs = ShadowDialog.getShownDialogs().size();
        toolbox.getView().findViewById(R.id.func1).performClick();
        idle();
        boolean ad = ShadowDialog.getShownDialogs().size() > dialogs;
        if (ad) {
            // Closing through the "关闭" text is what lets the waiting tool open.
            TestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭").performClick();
            idle();
        }
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        boolean opened = next != null && NetUtilActivity.class.getName().equals(next.getComponent().getClassName());
        // The codes are "ad+tool" for an ad then the tool, "-+tool" for the tool without an ad,
        // and "ad" or "-" when nothing opened.
        return (ad ? "ad" : "-") + (opened ? "+tool" : "");
    }

    @Test
    public void thePromptRunsTheActionOnlyAfterTheAdCloses() {
        open();
        toolbox.getView().findViewById(R.id.func1).performClick();
        idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button declines the ad: no tool opens and the full-screen counter stays 0.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertEquals(0, AdConfig.fullScreenCounter);
        toolbox.getView().findViewById(R.id.func1).performClick();
        idle();
        // The positive button shows the ad, and the tool waits until that ad is closed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        TestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭").performClick();
        idle();
        assertEquals(NetUtilActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // Once watched, the next taps go by count: no prompt until the counter comes round.
        assertEquals("-+tool", tap());
    }

    @Test
    public void byCountOneAdInEveryLimitPlusOneActions() {
        AdConfig.downloadMode = 1;
        // With limit 2, taps 1 and 4 show an ad and taps 2 and 3 do not, so the cycle is limit
        // plus one taps.
        AdConfig.fullScreenLimit = 2;
        AdConfig.interstitialLimit = 1;
        open();
        assertEquals("ad+tool", tap());
        assertEquals("-+tool", tap());
        assertEquals("-+tool", tap());
        assertEquals("ad+tool", tap());
        // With ads off the action runs at once.
        AdConfig.adDisabled = true;
        assertEquals("-+tool", tap());
    }

    @Test
    public void theInterstitialIsRequestedOnceInEveryLimitPlusOneCalls() {
        AdConfig.downloadMode = 1;
        AdConfig.interstitialLimit = 1;
        open();
        // Opening the main screen made the first request.
        assertEquals(1, AdConfig.interstitialCounter);
        int dialogs = ShadowDialog.getShownDialogs().size();
        AdManager.getInstance().setActivity(controller.get()).showInterstitialAd();
        // With limit 1, the next call only resets the counter to 0, and the call after it shows a
        // dialog.
        assertEquals(0, AdConfig.interstitialCounter);
        AdManager.getInstance().showInterstitialAd();
        idle();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aCloseEventReachesOnlyTheWaitingPageAndOnlyOnce() {
        open();
        toolbox.getView().findViewById(R.id.func1).performClick();
        idle();
        // A close event is matched against the name of the waiting page, so naming the home page
        // makes the toolbox ignore it.
        BaseAdActivity.pendingActivityName = HomeFragment.class.getName();
        EventBus.getDefault().post(new AdCloseEvent());
        idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        BaseAdActivity.pendingActivityName = BaoxiangFragment.class.getName();
        EventBus.getDefault().post(new AdCloseEvent());
        idle();
        assertEquals(NetUtilActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // Acting on the event clears the name, so a repeated event finds no waiting page and
        // starts nothing.
        assertNull(BaseAdActivity.pendingActivityName);
        EventBus.getDefault().post(new AdCloseEvent());
        idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
