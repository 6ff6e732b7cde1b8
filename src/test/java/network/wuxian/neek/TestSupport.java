/*
 * Helpers shared by the Robolectric tests. They start the app's local server on the build's port,
 * return the static ad settings to their start values, initialise the ad SDK, and drive the main
 * looper until a condition holds. waitFor is the loop that nextStarted builds on. withText finds
 * views by their shown text for clicks and checks.
 */
package network.wuxian.neek;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import network.wuxian.neek.ads.AdConfig;
import network.wuxian.neek.ads.TTAdSdkHelper;
import server.AppServer;

/** Shared test helpers: the server stand-in on the build's port, the ad settings reset, waiting. */
public final class TestSupport {

    /**
     * Read from the neek.port system property. Integer.getInteger gives null when the property is
     * unset, and unboxing that null throws as the class loads.
     */
    public static final int PORT = Integer.getInteger("neek.port");

    /** Starts the app's server stand-in answering from the given data (JSON: key → answer). */
    public static HttpServer serve(String json) throws Exception {
        File data = File.createTempFile("neek", ".json");
        data.deleteOnExit();
        // Single quotes become double ones so tests can write JSON inside Java strings without
        // escaping. As a result, a value can hold no apostrophe.
        Files.write(data.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        return AppServer.start(PORT, data);
    }

    /** The static ad settings as a new process has them. */
    public static void resetAds() {
        AdConfig.setAdType("1");
        AdConfig.setRewardCodeId("");
        AdConfig.setFullScreenCodeId("");
        AdConfig.setInterstitialCodeId("");
        AdConfig.setBannerCodeId("");
        AdConfig.adEnabled = true;
        AdConfig.adDisabled = false;
        AdConfig.fullScreenLimit = 8;
        AdConfig.interstitialLimit = 6;
        AdConfig.fullScreenCounter = 0;
        AdConfig.interstitialCounter = 0;
        AdConfig.downloadMode = 0;
    }

    /** The ad SDK initialised, as the launcher does when ads are on. */
    public static void initAdSdk() {
        TTAdSdkHelper.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
        // Draining the looper makes anything the init posted to the main thread run before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, in steps of 100 ms of its clock, until the condition holds (10 s real). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // idleFor advances the looper's clock by 100 ms so delayed tasks fire. The short real
            // sleep gives background threads, such as network calls, time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /** Waits for the activity to start another one and returns its intent. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one found is kept in the
        // array. The lambda can write the array's slot because the array variable itself is
        // effectively final.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The view under root that shows this text, or null. */
    public static View withText(View root, String text) {
        // contentEquals accepts any CharSequence, including styled text. The root is tested before
        // its children and the search is depth first, so the first match in child order is
        // returned.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
