/*
 * Reads the screen size from the context's display metrics and converts pixels to
 * density-independent pixels by dividing by the display density.
 */
package network.wuxian.neek.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具（广告尺寸用）
 */
public class AdSizeUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidth(context));
    }

    public static float pxToDp(Context context, float px) {
        // For example, 1080 px at density 3.0 is 360 dp.
        return px / metrics(context).density;
    }
}
