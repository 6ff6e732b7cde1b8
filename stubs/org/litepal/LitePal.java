package org.litepal;

import android.content.Context;

/**
 * Stand-in for the LitePal database library (not served). The app stores nothing in it, so
 * initialize only keeps the application context.
 */
public class LitePal {

    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
