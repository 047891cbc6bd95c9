// Stand-in for the RichAuth one-click login SDK (com.rich.oauth, not served on Maven Central): only the members the app calls.
package com.rich.oauth.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class MobileParmUtil {
    private MobileParmUtil() {
    }

    /** Full screen size in pixels, system bars included. */
    public static Point getRealSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            if (Build.VERSION.SDK_INT >= 30) {
                Rect bounds = wm.getMaximumWindowMetrics().getBounds();
                return new Point(bounds.width(), bounds.height());
            }
            Point p = new Point();
            wm.getDefaultDisplay().getRealSize(p);
            return p;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A rectangle filled with fillColor, outlined strokeWidth px in strokeColor, with the eight
     * corner radii (x, y per corner, clockwise from top-left) in px.
     */
    public static Drawable createRectangleDrawable(int fillColor, int strokeColor, int strokeWidth, float[] radii) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setColor(fillColor);
        if (strokeWidth > 0) {
            d.setStroke(strokeWidth, strokeColor);
        }
        if (radii != null && radii.length == 8) {
            d.setCornerRadii(radii);
        }
        return d;
    }
}
