package com.hacknife.wifimanager;

/** Stand-in for a Wi-Fi scan library's adapter state; ordinal = android WifiManager.WIFI_STATE_* value. */
public enum State {
    DISABLING, DISABLED, ENABLING, ENABLED, UNKNOWN
}
