/*
 * Runs the app end to end for a look. It starts the local AppServer from stubs/server/config.json
 * on the test port and builds LauncherActivity. It waits until the launcher starts the next
 * activity, builds MainActivity from that intent, and prints each tab's text before stopping the
 * server.
 */
package network.wuxian.neek;

import android.content.Intent;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import network.wuxian.neek.activty.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/**
 * The start (README): the app's server stand-in on the build's free 127.0.0.1 port, then the app
 * from its launcher activity under Robolectric, printing each activity it reaches and the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        HttpServer server = AppServer.start(TestSupport.PORT, new File("stubs/server/config.json"));
        System.out.println("server stand-in at " + System.getProperty("neek.baseUrl"));
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        System.out.println("reached LauncherActivity");
        // nextStarted runs the looper until the launcher starts something, failing with an
        // AssertionError after 10 s of real time.
        Intent next = TestSupport.nextStarted(launcher);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("reached " + main.getClass().getSimpleName());
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab " + (i + 1) + ": " + tabs.getTab(i).getText());
        }
        // A delay of 0 closes the server at once, freeing the port for other tests.
        server.stop(0);
    }
}
