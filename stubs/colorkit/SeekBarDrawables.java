/*
 * Stand-in for the colour-picker library's track drawables (package colorkit), which the tree
 * lacks: rounded left-to-right gradients for the hue, saturation and lightness bars.
 */
package colorkit;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class SeekBarDrawables {
    private SeekBarDrawables() {
    }

    public static Drawable createGradient(int[] colors, int height) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadius(height / 2f);
        return drawable;
    }

    /** Grey (no saturation) to the colour at full saturation, at the colour's hue and lightness. */
    public static Drawable createSaturationDrawable(HslColor color, int height) {
        float[] hsl = color.hsl;
        return createGradient(new int[]{
                HslColor.hslToColor(hsl[0], 0f, hsl[2], 255f),
                HslColor.hslToColor(hsl[0], 100f, hsl[2], 255f)}, height);
    }

    /** Black through the colour at half lightness to white, at the colour's hue and saturation. */
    public static Drawable createLightnessDrawable(HslColor color, int height) {
        float[] hsl = color.hsl;
        return createGradient(new int[]{
                HslColor.hslToColor(hsl[0], hsl[1], 0f, 255f),
                HslColor.hslToColor(hsl[0], hsl[1], 50f, 255f),
                HslColor.hslToColor(hsl[0], hsl[1], 100f, 255f)}, height);
    }
}
