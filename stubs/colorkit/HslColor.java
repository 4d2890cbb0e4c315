/*
 * Stand-in for the colour-picker library's HSL colour (package colorkit), which the tree lacks.
 * Hue runs 0-360, saturation and lightness 0-100, alpha 0-255; the conversions hand on to
 * androidx.core's ColorUtils.
 */
package colorkit;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public class HslColor {
    /** Hue, saturation, lightness and alpha. */
    public float[] hsl;
    /** The same colour as an ARGB int, kept in step with hsl. */
    public int color;

    public HslColor(float hue, float saturation, float lightness) {
        this(new float[]{hue, saturation, lightness, 255f});
    }

    public HslColor(float[] hsl) {
        this.hsl = hsl.length >= 4 ? hsl : new float[]{hsl[0], hsl[1], hsl[2], 255f};
        update();
    }

    public void setHue(float hue) {
        hsl[0] = hue;
        update();
    }

    public void setSaturation(float saturation) {
        hsl[1] = saturation;
        update();
    }

    public void setLightness(float lightness) {
        hsl[2] = lightness;
        update();
    }

    private void update() {
        color = hslToColor(hsl[0], hsl[1], hsl[2], hsl[3]);
    }

    public static float[] colorToHsl(int color) {
        float[] out = new float[3];
        ColorUtils.colorToHSL(color, out);
        return new float[]{out[0], out[1] * 100f, out[2] * 100f, Color.alpha(color)};
    }

    public static int hslToColor(float hue, float saturation, float lightness, float alpha) {
        int rgb = ColorUtils.HSLToColor(new float[]{hue, saturation / 100f, lightness / 100f});
        return ColorUtils.setAlphaComponent(rgb, Math.round(Math.max(0f, Math.min(255f, alpha))));
    }
}
