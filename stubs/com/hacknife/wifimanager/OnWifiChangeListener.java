package com.hacknife.wifimanager;

import java.util.List;

/** Stand-in for a Wi-Fi scan library's scan-result listener (not served by any registry). */
public interface OnWifiChangeListener {
    void onWifiChanged(List<IWifi> list);
}
