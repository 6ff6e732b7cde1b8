/*
 * Robolectric tests of HomeFragment inside MainActivity. Scan results are pushed through the
 * shadow WifiManager and a SCAN_RESULTS_AVAILABLE_ACTION broadcast. The tests then read back the
 * header, the network list, the no-Wi-Fi and Wi-Fi-off views, the row and detail dialogs, the
 * connect request left on the ConnectivityManager and the per-second traffic panel. start keeps
 * the newest fragment in home, and every helper acts on that fragment and on the latest dialog, so
 * a test that starts a second activity works on it from then on. Ads stay off except where a test
 * turns them back on.
 */
package network.wuxian.neek.fragment;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.ConnectivityManager.NetworkCallback;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hacknife.wifimanager.IWifi;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import network.wuxian.neek.MainActivity;
import network.wuxian.neek.R;
import network.wuxian.neek.TestSupport;
import network.wuxian.neek.adapter.WifiAdapter;
import network.wuxian.neek.ads.AdCloseEvent;
import network.wuxian.neek.ads.AdConfig;
import network.wuxian.neek.ads.BaseAdActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Every MainActivity started is kept so tearDown can destroy them all, since one test may
     * start several.
     */
    private final List<ActivityController<MainActivity>> built = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow services belong to the whole application, so state set on them is seen by every
     * activity a test starts.
     */
    private final WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    private HomeFragment home;

    @Before
    public void setUp() {
        TestSupport.resetAds();
        AdConfig.adDisabled = true;
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> c : built) c.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A MainActivity, its HomeFragment kept in home, with the location permission held or not. */
    private Activity start(boolean granted) {
        // Set before the activity is built so the fragment finds the permission already held or
        // refused when it starts.
        if (granted) shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        else shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        built.add(c);
        idle();
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        return c.get();
    }

    private View v(int id) {
        return home.requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private void click(int id) {
        v(id).performClick();
        idle();
    }

    private void setResults(String... names) {
        List<ScanResult> results = new ArrayList<>();
        // Each network gets a BSSID ending in its index (…:50, …:51 and so on), WPA2 capabilities,
        // -50 dBm and 2437 MHz, which the expected details texts rely on.
        for (String n : names) results.add(ShadowScanResult.newInstance(n, "00:11:22:33:44:5" + results.size(), "[WPA2-PSK-CCMP][ESS]", -50, 2437));
        shadowOf(wm).setScanResults(results);
    }

    /** Scan results arrive: the connected SSID (or null) and the networks seen. */
    private void scan(String connected, String... names) {
        setResults(names);
        WifiInfo info = ShadowWifiInfo.newInstance();
        if (connected != null) shadowOf(info).setSSID(connected);
        // A network id of -1 marks no current network; 3 stands for the connected one.
        shadowOf(info).setNetworkId(connected == null ? -1 : 3);
        shadowOf(wm).setConnectionInfo(info);
        // Sent through the fragment's own activity, so its receiver then reads the shadow results
        // and connection info set above.
        home.requireActivity().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();
    }

    private List<String> listed() {
        List<String> names = new ArrayList<>();
        for (IWifi w : ((WifiAdapter) ((RecyclerView) v(R.id.list)).getAdapter()).getData()) names.add(w.name());
        return names;
    }

    private void tapRow(int position) {
        ((RecyclerView) v(R.id.list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static View inDialog(String text) {
        return TestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Clicks the dialog's view showing this text, or its clickable parent. */
    private static void tap(String text) {
        View v = inDialog(text);
        while (!v.hasOnClickListeners() && !(v instanceof QMUIDialogMenuItemView)) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        // Depth-first search that returns the first EditText met, or null when the tree has none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** Row 0 → 连接 → the password → 确定; returns the network request it made, or null. */
    private NetworkCallback connect(String password) {
        tapRow(0);
        tap("连接");
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(password);
        // The shadow keeps every registered callback, so the sets before and after 确定 are
        // compared; their difference is the request this tap made, and null when it made none.
        Set<NetworkCallback> made = new HashSet<>(shadowOf(cm).getNetworkCallbacks());
        tap("确定");
        Set<NetworkCallback> after = new HashSet<>(shadowOf(cm).getNetworkCallbacks());
        after.removeAll(made);
        return after.isEmpty() ? null : after.iterator().next();
    }

    @Test
    public void listsTheScanOrSaysWhyNot() {
        start(true);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(inDialog("加载中..."));
        click(R.id.nowifi); // a retry while the first scan still loads
        // Home is connected and also among the results, so the list shows only Cafe and Office:
        // both entries of the connected network are left out.
        scan("Home", "Cafe", "Home", "Office");
        assertFalse(loading.isShowing());
        assertEquals("Home", text(R.id.name));
        assertEquals("已连接", text(R.id.state));
        assertEquals(List.of("Cafe", "Office"), listed());
        assertEquals(View.VISIBLE, v(R.id.list).getVisibility());
        scan(null, "Cafe"); // disconnected, others still seen
        assertEquals("-", text(R.id.name));
        assertEquals("未连接", text(R.id.state));
        // An empty scan shows the nowifi view in place of the list.
        scan(null);
        assertEquals(View.VISIBLE, v(R.id.nowifi).getVisibility());
        assertEquals(View.GONE, v(R.id.list).getVisibility());
        assertEquals("-", text(R.id.name));
        assertEquals("未连接", text(R.id.state));

        // Wi-Fi is turned off on the shared shadow, so the next start shows wifiCloseView, which
        // leads to the system Wi-Fi picker.
        wm.setWifiEnabled(false);
        Activity off = start(true);
        assertEquals(View.VISIBLE, v(R.id.wifiCloseView).getVisibility());
        click(R.id.wifiCloseView);
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(off).getNextStartedActivity().getAction());

        Activity denied = start(false);
        // Without the permission the fragment asks for it; Robolectric records that request as a
        // start for result, which is answered here with a denial.
        IntentForResult asked = shadowOf(denied).getNextStartedActivityForResult();
        shadowOf(denied).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        idle();
        assertEquals(View.VISIBLE, v(R.id.nowifi).getVisibility());
        // The refusal leaves the nowifi view with a 申请定位权限 prompt that opens this app's details
        // page in Settings.
        tap("申请定位权限");
        IntentForResult settings = shadowOf(denied).getNextStartedActivityForResult();
        assertEquals(1024, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:network.wuxian.neek", settings.intent.getDataString());
    }

    @Test
    public void connectAsksForThePasswordAndReportsTheResult() {
        start(true);
        // Home is connected, so Office is row 0 and the network the connect dialog targets.
        scan("Home", "Home", "Office");
        // An empty password makes no request: a toast asks for it and the password dialog stays
        // open with its 取消 button.
        assertNull(connect(""));
        assertEquals("请输入Wifi密码", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(inDialog("取消"));

        // Each call opens the dialog again; the first new request is answered as available and the
        // next as unavailable, to see both result dialogs.
        connect("secret123").onAvailable(ShadowNetwork.newInstance(7));
        idle();
        assertNotNull(inDialog("连接成功"));
        connect("secret123").onUnavailable();
        idle();
        assertNotNull(inDialog("连接失败"));
    }

    @Test
    public void detailsShowTheNetworkOrWarnWhenNotConnected() {
        start(true);
        click(R.id.detail);
        assertNotNull(inDialog("当前未连接Wifi"));
        scan("Home", "Home", "Office");
        tapRow(0);
        tap("详情");
        // Row 0 shows Office, while the header button shows the connected Home, both with the
        // values setResults gives every network.
        assertNotNull(inDialog("Wifi名称：Office\n加密类型：WPA2\nWifi描述：信号强度 -50dBm，频率 2437MHz"));
        click(R.id.detail);
        assertNotNull(inDialog("Wifi名称：Home\n加密类型：WPA2\nWifi描述：信号强度 -50dBm，频率 2437MHz"));
        scan(null, "Office");
        click(R.id.detail);
        assertNotNull(inDialog("当前未连接Wifi"));
    }

    private static void tick() {
        // Moves the looper clock one second so the panel's one-second refresh fires, then runs
        // what that posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
    }

    @Test
    @Config(instrumentedPackages = "network.wuxian.neek.net") // its currentTimeMillis follows the looper clock
    public void trafficPanelRefreshesEverySecondAndRescansWhileEmpty() {
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        start(true);
        // Starting totals of 1 MiB each; the first tick takes them as the baseline for the next
        // second.
        ShadowTrafficStats.setTotalTxBytes(1 << 20);
        ShadowTrafficStats.setTotalRxBytes(1 << 20);
        tick();
        // One second later, sent grows by 500 KiB and received by 2048 KiB, shown as ↑500.0 KB/s
        // and ↓2.0 MB/s: 2048 KB make 2.0 MB at 1024 KB each.
        ShadowTrafficStats.setTotalTxBytes((1 << 20) + 500 * 1024);
        ShadowTrafficStats.setTotalRxBytes((1 << 20) + 2048 * 1024);
        setResults("Office"); // reaches the list only through the tick's rescan
        tick();
        assertTrue(text(R.id.value1), text(R.id.value1).endsWith("ms"));
        assertEquals("↑500.0 KB/s", text(R.id.value2));
        assertEquals("↓2.0 MB/s", text(R.id.value3));
        assertEquals(List.of("Office"), listed());

        wm.setWifiEnabled(false);
        tick();
        assertEquals("0", text(R.id.value1));
        assertEquals("0", text(R.id.value2));
        assertEquals("0", text(R.id.value3));
    }

    private static void adClosed() {
        // Names HomeFragment as the pending target and posts AdCloseEvent on the default EventBus,
        // as if an ad it waited for had closed.
        BaseAdActivity.pendingActivityName = HomeFragment.class.getName();
        EventBus.getDefault().post(new AdCloseEvent());
        idle();
    }

    @Test
    public void nullScanResetsTheHeaderAndAnAdCloseNeverReplaysAnAction() {
        start(true);
        scan("Home", "Home", "Office");
        // Counts the dialogs shown so far; each step below may add only the one dialog it opens
        // itself, so a replayed action would show up as an extra.
        int shown = ShadowDialog.getShownDialogs().size();
        tapRow(0);
        assertNotNull(inDialog("详情"));
        adClosed();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        click(R.id.nowifi); // retry: asks again and rescans
        assertNotNull(inDialog("加载中..."));
        adClosed();
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
        // A declined prompt leaves no row behind to take over the next gated action.
        TestSupport.initAdSdk();
        AdConfig.adDisabled = false;
        // With ads on, the row prompt is declined, then the header's detail goes through 观看广告 and
        // the ad's 关闭; the details must be the connected Home, not the declined row's Office.
        tapRow(0);
        tap("取消");
        click(R.id.detail);
        tap("观看广告");
        tap("关闭");
        assertNotNull(inDialog("Wifi名称：Home\n加密类型：WPA2\nWifi描述：信号强度 -50dBm，频率 2437MHz"));

        // A null change resets the header and shows nowifi, the same as a disconnected empty scan.
        home.onWifiChanged(null);
        assertEquals("-", text(R.id.name));
        assertEquals("未连接", text(R.id.state));
        assertEquals(View.VISIBLE, v(R.id.nowifi).getVisibility());
    }
}
