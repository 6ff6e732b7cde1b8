package com.hacknife.wifimanager;

/** Stand-in for a Wi-Fi scan library's scanned network (not served by any registry). */
public interface IWifi {
    String name();

    boolean isConnected();

    String encryption();

    String description2();
}
