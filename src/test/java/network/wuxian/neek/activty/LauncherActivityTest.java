/*
 * Drives LauncherActivity against the local AppServer and checks how the settings answer shapes
 * AdConfig and where the launcher goes. Each test resets the ad settings. start replaces any
 * running server with one serving the given JSON and builds the launcher, and launch waits for the
 * activity it starts. The assertions fix the mapping: appName sets the ad type, huawei the reward
 * id and oppo the banner id. vacation sets the download mode and limits. closeAd and a "1.1"
 * channel entry switch ads off.
 */
package network.wuxian.neek.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import network.wuxian.neek.MainActivity;
import network.wuxian.neek.R;
import network.wuxian.neek.TestSupport;
import network.wuxian.neek.ads.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Entries for the settings object: appName, the per-channel ids, and three. appName, huawei
     * and oppo are checked against AdConfig below.
     */
    private static final String IDS = "'appName':'5100001','huawei':'887000001','vivo':'947000002','xiaomi':'947000003','oppo':'947000004','three':'u1'";

    /**
     * The launcher's splash container, kept so tests can count or search its children after the
     * launch.
     */
    private FrameLayout splash;

    private HttpServer server;

    @Before
    public void setUp() {
        TestSupport.resetAds();
    }

    @After
    public void tearDown() {
        // Frees the shared port for the next test.
        if (server != null) server.stop(0);
    }

    /** The settings answer for the package name key. */
    private static String answer(int closeAd, int vacation, String obj) {
        // Keyed by the app's package name, which is queried while no reward id is known. For
        // example, answer(0, 1, "'status':'1'") gives closeAd 0, vacation 1 and obj
        // {'status':'1'}; TestSupport.serve turns the single quotes into double ones.
        return "{'network.wuxian.neek':{'code':200,'msg':'ok','closeAd':" + closeAd + ",'vacation':" + vacation
                + ",'obj':{" + obj + "}}}";
    }

    /** Launches against the server stand-in with this data and returns what the launcher opens. */
    private Intent launch(String json) throws Exception {
        return TestSupport.nextStarted(start(json));
    }

    private LauncherActivity start(String json) throws Exception {
        // Only one server can hold the port, so a test that launches twice stops the earlier one
        // first.
        if (server != null) server.stop(0);
        server = TestSupport.serve(json);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        splash = launcher.findViewById(R.id.splash_container);
        return launcher;
    }

    @Test
    public void fetchesTheSettingsThenShowsTheSplashAdAndOpensMain() throws Exception {
        Intent next = launch(answer(0, 0, "'status':'1'," + IDS));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AdConfig.adDisabled);
        assertEquals("5100001", AdConfig.getAdType());
        assertEquals("887000001", AdConfig.getRewardCodeId());
        assertEquals("947000004", AdConfig.getBannerCodeId());
        // Vacation 0 with status 1 gives the highest limits, 10 full-screen and 8 interstitial,
        // and one splash ad view is attached.
        assertEquals(10, AdConfig.fullScreenLimit);
        assertEquals(8, AdConfig.interstitialLimit);
        assertEquals(1, splash.getChildCount());
    }

    @Test
    public void skippingTheSplashAdOpensMain() throws Exception {
        LauncherActivity launcher = start(answer(0, 0, "'status':'1'," + IDS));
        // The skip control is found by its text and may not exist right after setup, so the test
        // waits for it.
        TestSupport.waitFor(() -> TestSupport.withText(splash, "跳过") != null);
        TestSupport.withText(splash, "跳过").performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adsSwitchedOffByTheServerGoStraightToMain() throws Exception {
        // The channel is huawei, where closeAd 1 decides.
        Intent next = launch(answer(1, 0, "'status':'1'," + IDS));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AdConfig.adDisabled);
        assertEquals(0, splash.getChildCount());
        // closeAd -1 asks whether the channel's entry is "1.1".
        TestSupport.resetAds();
        launch(answer(-1, 0, "'status':'1','huawei':'1.1'"));
        assertTrue(AdConfig.adDisabled);
        TestSupport.resetAds();
        launch(answer(-1, 0, "'status':'1'," + IDS));
        assertFalse(AdConfig.adDisabled);
    }

    @Test
    public void downloadModeSetsTheLimits() throws Exception {
        // Vacation 1 gives download mode 1 with limits 4 and 3; vacation 2 below gives limits of 1
        // and 1.
        launch(answer(0, 1, "'status':'1'," + IDS));
        assertEquals(1, AdConfig.downloadMode);
        assertEquals(4, AdConfig.fullScreenLimit);
        assertEquals(3, AdConfig.interstitialLimit);
        TestSupport.resetAds();
        launch(answer(0, 2, "'status':'1'," + IDS));
        assertEquals(1, AdConfig.fullScreenLimit);
        assertEquals(1, AdConfig.interstitialLimit);
        // Status "0" forces mode 0 with the highest limits.
        TestSupport.resetAds();
        launch(answer(0, 2, "'status':'0'," + IDS));
        assertEquals(0, AdConfig.downloadMode);
        assertEquals(10, AdConfig.fullScreenLimit);
        assertEquals(8, AdConfig.interstitialLimit);
        // meizu and baidu override the limits; a value that is not a number keeps the earlier one.
        TestSupport.resetAds();
        // meizu replaces the full-screen limit with 5. The non-numeric baidu value leaves the
        // interstitial limit at vacation 1's 3.
        launch(answer(0, 1, "'status':'1','meizu':'5','baidu':'x'," + IDS));
        assertEquals(5, AdConfig.fullScreenLimit);
        assertEquals(3, AdConfig.interstitialLimit);
    }

    @Test
    public void aKnownRewardIdQueriesByAdType() throws Exception {
        AdConfig.setAdType("5100001");
        AdConfig.setRewardCodeId("887000001");
        // With a reward id already set, the answer is keyed by the ad type; this one carries
        // vacation 1 and status 1.
        String byType = "{'5100001':{'code':200,'closeAd':0,'vacation':1,'obj':{'status':'1'}}}";
        launch(byType);
        assertFalse(AdConfig.adDisabled);
        assertEquals(3, AdConfig.fullScreenLimit);
        // Status "0" with the channel's entry "1.1" turns ads off outright.
        launch("{'5100001':{'code':200,'closeAd':0,'vacation':0,'obj':{'status':'0','huawei':'1.1'}}}");
        assertTrue(AdConfig.adDisabled);
        // A key the server doesn't know: only closeAd decides.
        AdConfig.setAdType("5999999");
        launch(byType);
        assertFalse(AdConfig.adDisabled);
    }

    @Test
    public void withoutARewardIdAdsAreOff() throws Exception {
        // The answer has an ad type but no huawei entry, so the reward id stays empty and ads end
        // up disabled.
        launch(answer(0, 0, "'status':'1','appName':'5100001'"));
        assertTrue(AdConfig.adDisabled);
    }

    @Test
    public void aFailingQueryIsTriedThreeTimesThenTheAppGoesOn() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // A bare server on the same port counts requests and answers each with 500 and no body. It
        // bypasses start, so tearDown has nothing to stop and the finally block stops it instead.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", TestSupport.PORT), 0);
        failing.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            Intent next = TestSupport.nextStarted(launcher);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // After exactly three attempts the launcher disables ads and still opens the main
            // screen.
            assertEquals(3, requests.get());
            assertTrue(AdConfig.adDisabled);
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void aLaunchThatOnlyBringsTheTaskToFrontFinishes() {
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // A launch flagged as bringing an existing task to the front finishes the launcher at
        // once.
        assertTrue(Robolectric.buildActivity(LauncherActivity.class, intent).setup().get().isFinishing());
    }
}
