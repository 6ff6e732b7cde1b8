package e.f.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Handler;
import android.os.Looper;

import e.f.b.v.d_2;
import e.f.b.v.f_2;

/**
 * Stand-in for a Wi-Fi connect library's connector (not served by any registry): asks the system
 * for the WPA2 network with a WifiNetworkSpecifier request (Android 10+) and reports on the main
 * thread.
 */
public class s {
    public static class a {
        private final Context context;
        private final String ssid;
        private final String password;
        private long timeout;
        private f_2 listener;

        a(Context context, String ssid, String password) {
            this.context = context;
            this.ssid = ssid;
            this.password = password;
        }

        public a a(long timeoutMillis) {
            timeout = timeoutMillis;
            return this;
        }

        public a c(f_2 listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            Handler main = new Handler(Looper.getMainLooper());
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest request;
            try {
                request = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .setNetworkSpecifier(new WifiNetworkSpecifier.Builder().setSsid(ssid).setWpa2Passphrase(password).build())
                        .build();
            } catch (IllegalArgumentException e) {
                main.post(() -> listener.a(d_2.COULD_NOT_CONNECT));
                return;
            }
            ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    main.removeCallbacksAndMessages(null);
                    listener.success();
                }

                @Override
                public void onUnavailable() {
                    main.removeCallbacksAndMessages(null);
                    listener.a(d_2.COULD_NOT_CONNECT);
                }
            };
            cm.requestNetwork(request, callback, main);
            main.postDelayed(() -> {
                cm.unregisterNetworkCallback(callback);
                listener.a(d_2.TIMEOUT_OCCURRED);
            }, timeout);
        }
    }
}
