package com.hacknife.wifimanager;

/** Stand-in for a Wi-Fi scan library's connection listener (not served by any registry). */
public interface OnWifiConnectListener {
    void onConnectChanged(boolean connected);
}
