/*
 * Application class that keeps itself as a process-wide context and runs startup setup in a fixed
 * order: g_2.d, the HTTP layer, LitePal, then Umeng pre-init with the channel string.
 */
package network.wuxian.neek;

import android.app.Application;
import android.content.Context;

import com.qmuiteam.qmui.arch.g_2;
import com.umeng.commonsdk.UMConfigure;

import network.wuxian.neek.ads.AdConfig;
import network.wuxian.neek.net.HttpInitializer;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Set in onCreate, so getContext returns null if it is read before then.
     */
    private static Context appContext;

    public static Context getContext() {
        return App.appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        App.appContext = this;
        g_2.d(this);
        HttpInitializer.init(this);
        LitePal.initialize(this);
        UMConfigure.preInit(this, AdConfig.appId, getString(R.string.channel));
    }
}
