/*
 * Color helpers built on theme attribute lookup and color math: they blend two colors, read themed
 * colors with or without a fallback, and judge whether a color is light.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import attributes.ThemeAttributes;
import graphics.ColorMath;

public final class ColorUtils {

    @ColorInt
    public static int blendColors(@ColorInt int color1, @ColorInt int color2, @FloatRange float ratio) {
        // color2's alpha is scaled by ratio and the result is composited with color1. For an
        // opaque color2 and a ratio of 0.5, the new alpha is Math.round(127.5) = 128.
        return ColorMath.compositeColors(ColorMath.setAlphaComponent(color2, Math.round(Color.alpha(color2) * ratio)), color1);
    }

    @ColorInt
    public static int getThemeColor(@NonNull Context context, @AttrRes int attributeResId,
                                    @ColorInt int defaultColor) {
        TypedValue value = ThemeAttributes.resolve(context, attributeResId);
        // A null lookup means the attribute did not resolve, so defaultColor is returned.
        // Otherwise the raw data field is returned as the color.
        if ((value != null)) {
            return value.data;
        }
        return defaultColor;
    }

    @ColorInt
    public static int getThemeColorForView(@NonNull View view, @AttrRes int attributeResId) {
        // The view's own context is used, so any theme applied to that view takes part in
        // resolution.
        Context context = view.getContext();
        String callingClass = view.getClass().getCanonicalName();
        return ThemeAttributes.resolveOrThrow(context, attributeResId, callingClass);
    }

    // Converts sRGB to CIE XYZ; the color counts as light when its Y value is above 50
    public static boolean isLightColor(@ColorInt int color) {
        // Fully transparent black counts as dark. For every other color the alpha channel is
        // ignored.
        if (color == Color.TRANSPARENT) {
            return false;
        }

        ThreadLocal<double[]> tempDouble = ColorMath.tempArray;
        // A per-thread scratch array is reused; it is created once per thread on the first call.
        double[] tempResult = tempDouble.get();
        if (tempResult == null) {
            tempResult = new double[3];
            tempDouble.set(tempResult);
        }
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        if (tempResult.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        } else {
            // Each channel is linearized: values below 0.04045 are divided by 12.92, and larger
            // ones follow the 2.4 power curve.
            double sr = (double) r / 255.0D;
            sr = sr < 0.04045D ? sr / 12.92D : Math.pow((sr + 0.055D) / 1.055D, 2.4D);
            double sg = (double) g / 255.0D;
            sg = sg < 0.04045D ? sg / 12.92D : Math.pow((sg + 0.055D) / 1.055D, 2.4D);
            double sb = (double) b / 255.0D;
            sb = sb < 0.04045D ? sb / 12.92D : Math.pow((sb + 0.055D) / 1.055D, 2.4D);
            tempResult[0] = (0.4124D * sr + 0.3576D * sg + 0.1805D * sb) * 100.0D;
            tempResult[1] = (0.2126D * sr + 0.7152D * sg + 0.0722D * sb) * 100.0D;
            tempResult[2] = (0.0193D * sr + 0.1192D * sg + 0.9505D * sb) * 100.0D;
            double luminance = tempResult[1] / 100.0D;
            // A gray channel of 128 linearizes to about 0.216, giving Y of about 21.6, so the
            // color is dark. Grays from 188 upward push Y past 50 and count as light.
            return luminance > 0.5D;
        }
    }
}
