/*
 * Robolectric checks of the tools on pager page 1: the four tiles must start the right screens,
 * NetUtilActivity must render connection, address and security text from a faked WifiManager in
 * modes 0 to 2, and SpeedTestActivity must report an average speed while a local server answers
 * and a failure once that server is stopped. Ads are switched off, and every screen is built anew
 * so it reads the shadow state the test set just before.
 */
package network.wuxian.neek.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import java.util.Collections;

import network.wuxian.neek.MainActivity;
import network.wuxian.neek.R;
import network.wuxian.neek.TestSupport;
import network.wuxian.neek.activty.NetUtilActivity;
import network.wuxian.neek.activty.SpeedTestActivity;
import network.wuxian.neek.ads.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class BaoxiangFragmentTest {

    @Before
    public void setUp() {
        TestSupport.resetAds();
        AdConfig.adDisabled = true;
    }

    /**
     * Builds a fresh NetUtilActivity through its whole start-up with the given mode extra and
     * returns what tvResult shows, so each call reads the WifiManager shadow as it stands at that
     * moment.
     */
    private static String netUtil(int mode) {
        Intent intent = new Intent().putExtra("mode", mode);
        NetUtilActivity a = Robolectric.buildActivity(NetUtilActivity.class, intent).setup().get();
        return ((TextView) a.findViewById(R.id.tvResult)).getText().toString();
    }

    @Test
    public void toolsOpenTheirScreens() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        int[] funcs = {R.id.func1, R.id.func2, R.id.func3, R.id.func4};
        for (int i = 0; i < 4; i++) {
            main.findViewById(funcs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes and removes the next recorded start, so each pass sees
            // only the intent of its own click.
            Intent next = shadowOf(main).getNextStartedActivity();
            Class<?> screen = i < 3 ? NetUtilActivity.class : SpeedTestActivity.class;
            assertEquals(screen.getName(), next.getComponent().getClassName());
            if (i < 3) assertEquals(i, next.getIntExtra("mode", -1));
        }
        c.pause().stop().destroy();
    }

    @Test
    public void netUtilShowsSignalAddressesAndSecurity() {
        assertEquals("当前未连接Wifi", netUtil(0));
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(info).setRssi(-55);
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setNetworkId(3);
        shadowOf(wm).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // The expected text below reads each int low byte first: 0x6401A8C0 has the bytes C0, A8,
        // 01, 64, giving 192.168.1.100.
        dhcp.ipAddress = 0x6401A8C0;
        dhcp.gateway = 0x0101A8C0;
        dhcp.dns1 = 0x08080808;
        dhcp.netmask = 0x00FFFFFF;
        shadowOf(wm).setDhcpInfo(dhcp);
        assertEquals("名称：Home\n信号强度：-55 dBm\n信号等级：4/4\n连接速度：72 Mbps", netUtil(0));
        assertEquals("IP地址：192.168.1.100\n网关：192.168.1.1\nDNS：8.8.8.8\n子网掩码：255.255.255.0", netUtil(1));
        ScanResult r = new ScanResult();
        r.SSID = "Home";
        r.BSSID = "aa:bb:cc:dd:ee:ff";
        // With only [ESS] the network counts as open and not secure; a WPA2 entry in capabilities
        // turns both lines around.
        r.capabilities = "[ESS]";
        shadowOf(wm).setScanResults(Collections.singletonList(r));
        assertEquals("名称：Home\n加密方式：开放\n安全状态：不安全", netUtil(2));
        r.capabilities = "[WPA2-PSK-CCMP][ESS]";
        assertEquals("名称：Home\n加密方式：WPA2\n安全状态：安全", netUtil(2));
    }

    @Test
    public void speedTestShowsTheAverageOrAFailure() throws Exception {
        HttpServer server = TestSupport.serve("{}");
        // Declared outside the try so the second run can use them; the lines after the finally are
        // reached only if the try completed, so both are assigned there.
        ActivityController<SpeedTestActivity> c;
        TextView result;
        try {
            c = Robolectric.buildActivity(SpeedTestActivity.class).setup();
            result = c.get().findViewById(R.id.tvResult);
            // setup() alone starts the first run; waiting for either end text keeps a failed run
            // from hanging, and the regex then demands the success form, e.g. 平均下载速度：1.5 MB/s.
            TestSupport.waitFor(() -> result.getText().toString().startsWith("平均下载速度：")
                    || result.getText().toString().equals("测速失败"));
            assertTrue(result.getText().toString(),
                    result.getText().toString().matches("平均下载速度：\\d+\\.\\d (KB|MB)/s"));
        } finally {
            server.stop(0);
        }
        // The server is stopped by now, so this second run, started by btnStart, is expected to
        // end in 测速失败.
        c.get().findViewById(R.id.btnStart).performClick();
        TestSupport.waitFor(() -> result.getText().toString().startsWith("平均下载速度：")
                || result.getText().toString().equals("测速失败"));
        assertEquals("测速失败", result.getText().toString());
        c.pause().stop().destroy();
    }
}
