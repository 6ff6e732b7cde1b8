package com.hacknife.wifimanager;

/** Stand-in for a Wi-Fi scan library's adapter-state listener (not served by any registry). */
public interface OnWifiStateChangeListener {
    void onStateChanged(State state);
}
