/** Stand-in for the ad SDK's express (banner) ad (not served by any registry): renders a placeholder view whose × control opens the dislike dialog. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final Context context;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /** A single placeholder does not rotate, so the interval is not used. */
    public void setSlideIntervalTime(int intervalMs) {}

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo();
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    /**
     * Renders at once and always succeeds, without onAdShow or onAdClicked; the real render can
     * call onRenderFail.
     */
    public void render() {
        View view = AdViews.create(context, "×", v -> {
            if (dislikeDialog != null) dislikeDialog.show();
        });
        if (listener != null) listener.onRenderSuccess(view, width, height);
    }
}
