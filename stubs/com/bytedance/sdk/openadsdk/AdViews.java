/** Part of the ad SDK stand-in (not served by any registry): builds the placeholder ad view. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

final class AdViews {
    /** A solid-colour view showing 广告, with a control (skip, close, dislike) in the top-right corner. */
    static FrameLayout create(Context context, String control, View.OnClickListener onControl) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0xFF3F51B5);
        root.addView(label(context, "广告", 24), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView button = label(context, control, 16);
        button.setOnClickListener(onControl);
        root.addView(button, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return root;
    }

    private static TextView label(Context context, String text, int sp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(24, 16, 24, 16);
        return tv;
    }
}
