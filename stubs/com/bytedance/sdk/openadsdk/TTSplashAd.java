/** Stand-in for the ad SDK's splash ad (not served by any registry): a placeholder view with a skip control that times over after 3 s on screen. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private final Runnable timeOver = () -> {
        if (listener != null) listener.onAdTimeOver();
    };

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = AdViews.create(context, "跳过", v -> {
            handler.removeCallbacks(timeOver);
            if (listener != null) listener.onAdSkip();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Posted, since the caller sets the listener after adding the view.
                handler.post(() -> {
                    if (listener != null) listener.onAdShow(view, getInteractionType());
                });
                handler.postDelayed(timeOver, 3000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** 2: opens a web page (4 would be an app download). */
    public int getInteractionType() {
        // Always 2 in this stub, whatever the ad; the real SDK reports the type of the ad it
        // actually loaded.
        return 2;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        // Only stored: this stub never calls it, while the real SDK reports download-ad progress
        // to it.
        downloadListener = listener;
    }
}
