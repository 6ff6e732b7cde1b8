/*
 * Configures networking from an Application: init builds an OkHttp client with 10 second connect,
 * read and write timeouts and a cookie jar kept under RxHttpCookie in the external cache dir,
 * passes it to p.m, then calls p.p and sets up e_2 with an RxHttpCache directory beside it.
 */
package network.wuxian.neek.net;

import android.app.Application;

import i.e_2;
import i.f.i.p;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {

    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application context) {
        File cookieDir = new File(context.getExternalCacheDir(), "RxHttpCookie");


        OkHttpClient okHttpClient =  new OkHttpClient.Builder()
                .cookieJar(new i.f.e.a(cookieDir))
                .connectTimeout(10,TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS)
                .build();
        p.m(okHttpClient);
        p.p(true,true);
        e_2.h(new File(context.getExternalCacheDir(), "RxHttpCache"), 100000L,i.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        e_2.j("time");

    }

}
