package com.qmuiteam.qmui.arch;

import android.app.Application;

/**
 * Stand-in for QMUI's arch module swipe-back manager (the arch module is not served). The
 * stand-in activity base has no swipe-back, so init only keeps the application.
 */
public class g_2 {

    private static Application application;

    public static void d(Application app) {
        application = app;
    }
}
