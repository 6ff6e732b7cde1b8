package com.hacknife.wifimanager;

/** Stand-in for a Wi-Fi scan library's manager interface (not served by any registry). */
public interface IWifiManager {
    void setOnWifiChangeListener(OnWifiChangeListener listener);

    void setOnWifiConnectListener(OnWifiConnectListener listener);

    void setOnWifiStateChangeListener(OnWifiStateChangeListener listener);

    boolean isOpened();

    void scanWifi();

    void destroy();
}
