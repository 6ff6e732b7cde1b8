package com.hacknife.wifimanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Wi-Fi scan library's manager (not served by any registry): wraps the system
 * WifiManager and turns its state, connection and scan broadcasts into listener calls.
 */
public class WifiManager extends BroadcastReceiver implements IWifiManager {
    private final Context context;
    private final android.net.wifi.WifiManager wifi;
    private OnWifiChangeListener changeListener;
    private OnWifiConnectListener connectListener;
    private OnWifiStateChangeListener stateListener;

    private WifiManager(Context context) {
        this.context = context;
        wifi = (android.net.wifi.WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        IntentFilter filter = new IntentFilter(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        context.registerReceiver(this, filter);
    }

    public static IWifiManager create(Context context) {
        return new WifiManager(context);
    }

    @Override
    public void setOnWifiChangeListener(OnWifiChangeListener listener) {
        changeListener = listener;
    }

    @Override
    public void setOnWifiConnectListener(OnWifiConnectListener listener) {
        connectListener = listener;
    }

    @Override
    public void setOnWifiStateChangeListener(OnWifiStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public boolean isOpened() {
        return wifi.isWifiEnabled();
    }

    @Override
    public void scanWifi() {
        wifi.startScan();
    }

    @Override
    public void destroy() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        switch (intent.getAction()) {
            case android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION:
                int s = intent.getIntExtra(android.net.wifi.WifiManager.EXTRA_WIFI_STATE, android.net.wifi.WifiManager.WIFI_STATE_UNKNOWN);
                stateListener.onStateChanged(State.values()[s]);
                break;
            case android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION:
                NetworkInfo info = intent.getParcelableExtra(android.net.wifi.WifiManager.EXTRA_NETWORK_INFO);
                connectListener.onConnectChanged(info != null && info.isConnected());
                break;
            default:
                WifiInfo current = wifi.getConnectionInfo();
                String currentSsid = current.getNetworkId() == -1 ? null : current.getSSID().replace("\"", "");
                List<IWifi> list = new ArrayList<>();
                for (ScanResult r : wifi.getScanResults()) {
                    if (r.SSID != null && !r.SSID.isEmpty()) list.add(new Wifi(r, r.SSID.equals(currentSsid)));
                }
                changeListener.onWifiChanged(list);
        }
    }

    private static class Wifi implements IWifi {
        private final ScanResult result;
        private final boolean connected;

        Wifi(ScanResult result, boolean connected) {
            this.result = result;
            this.connected = connected;
        }

        @Override
        public String name() {
            return result.SSID;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public String encryption() {
            String c = result.capabilities;
            return c.contains("SAE") ? "WPA3" : c.contains("WPA2") || c.contains("RSN") ? "WPA2"
                    : c.contains("WPA") ? "WPA" : c.contains("WEP") ? "WEP" : "无";
        }

        @Override
        public String description2() {
            return "信号强度 " + result.level + "dBm，频率 " + result.frequency + "MHz";
        }
    }
}
