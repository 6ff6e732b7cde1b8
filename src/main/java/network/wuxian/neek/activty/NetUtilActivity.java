/*
 * Shows one Wi-Fi report chosen by the "mode" extra: signal details, DHCP addresses, or the
 * encryption of the connected network as seen in scan results. launch passes the mode, and
 * initViews reads it once, picks the title from TITLES and fills the single result text. security
 * matches the connected network against the last scan. Nothing is refreshed after the screen
 * opens.
 */
package network.wuxian.neek.activty;

import android.app.Activity;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import network.wuxian.neek.R;
import network.wuxian.neek.base.BaseActivity;

public class NetUtilActivity extends BaseActivity {

    /**
     * Indexed directly by mode, so mode must be 0, 1 or 2; any other value throws when the title
     * is set.
     */
    private static final String[] TITLES = {"信号检测", "网络信息", "安全检测"};

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.tvResult)
    TextView tvResult;

    // mode 0 signal, 1 network info, 2 security.
    public static void launch(Activity activity, int mode) {
        activity.startActivity(new Intent(activity, NetUtilActivity.class).putExtra("mode", mode));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_util;
    }

    @Override
    protected void initViews() {
        int mode = getIntent().getIntExtra("mode", 0);
        topBar.setTitle(TITLES[mode]);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // With Wi-Fi off, the connection info is not read at all. A network id of -1 means Wi-Fi
        // is on but not associated. Both cases show the not-connected text whatever the mode.
        WifiInfo info = wm.isWifiEnabled() ? wm.getConnectionInfo() : null;
        if (info == null || info.getNetworkId() == -1) {
            tvResult.setText("当前未连接Wifi");
        } else if (mode == 0) {
            int rssi = info.getRssi();
            // Named networks report their SSID wrapped in double quotes, so the quotes are
            // stripped. calculateSignalLevel with 5 levels yields 0 to 4, hence the "/4".
            tvResult.setText("名称：" + info.getSSID().replace("\"", "")
                    + "\n信号强度：" + rssi + " dBm"
                    + "\n信号等级：" + WifiManager.calculateSignalLevel(rssi, 5) + "/4"
                    + "\n连接速度：" + info.getLinkSpeed() + " Mbps");
        } else if (mode == 1) {
            DhcpInfo dhcp = wm.getDhcpInfo();
            tvResult.setText("IP地址：" + Formatter.formatIpAddress(dhcp.ipAddress)
                    + "\n网关：" + Formatter.formatIpAddress(dhcp.gateway)
                    + "\nDNS：" + Formatter.formatIpAddress(dhcp.dns1)
                    + "\n子网掩码：" + Formatter.formatIpAddress(dhcp.netmask));
        } else {
            tvResult.setText(security(wm, info));
        }
    }

    private String security(WifiManager wm, WifiInfo info) {
        String ssid = info.getSSID().replace("\"", "");
        List<ScanResult> results = wm.getScanResults();
        for (ScanResult r : results == null ? Collections.<ScanResult>emptyList() : results) {
            // && binds tighter than ||, so an entry matches on the same BSSID or on the same SSID;
            // the first match in scan order wins.
            if (r.BSSID != null && r.BSSID.equalsIgnoreCase(info.getBSSID()) || ssid.equals(r.SSID)) {
                String caps = r.capabilities == null ? "" : r.capabilities;
                // The checks run strongest first because the weaker labels are substrings.
                // "[WPA2-PSK-CCMP][RSN-SAE-CCMP]" holds SAE and is WPA3. "[WPA2-PSK-CCMP]" stops
                // at WPA2 before the plain WPA test could also match it. No marker at all means
                // open.
                String type = caps.contains("WPA3") || caps.contains("SAE") ? "WPA3"
                        : caps.contains("WPA2") || caps.contains("RSN") ? "WPA2"
                        : caps.contains("WPA") ? "WPA" : caps.contains("WEP") ? "WEP" : "开放";
                return "名称：" + ssid + "\n加密方式：" + type
                        + "\n安全状态：" + (type.equals("开放") ? "不安全" : "安全");
            }
        }
        // Reached when the scan gave null, nothing, or no matching entry, so the type is shown as
        // unknown.
        return "名称：" + ssid + "\n加密方式：未知（未找到该网络的扫描结果）";
    }
}
