/*
 * Text view that paints a color as its background, prints its hex code as text, and picks a text
 * color from the color's saturation and lightness so the code stays readable.
 */
package com.dordefen.menupilot.util.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import colorkit.HslColor;

public class ColorTextView extends AppCompatTextView {
    public ColorTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setGravity(Gravity.CENTER);
    }

    public void setColor(int color) {
        setColor(new HslColor(HslColor.colorToHsl(color)));
    }

    public void setColor(HslColor hslColor) {
        int color = hslColor.color;
        setBackgroundColor(color);
        // Masking with 0xFFFFFF drops the alpha byte, so opaque red 0xFFFF0000 prints as #FF0000.
        setText(String.format("#%06X", Integer.valueOf(color & 16777215)));
        // -1, 0 or 1 as saturation is below, at, or above 50.
        int saturationOrder = (hslColor.hsl[1] > 50.0f ? 1 : (hslColor.hsl[1] == 50.0f ? 0 : -1));
        // Weakly saturated colors get black text (0xFF000000) above 50 lightness and white text
        // (-1) otherwise.
        if (saturationOrder < 0) {
            if (hslColor.hsl[2] > 50.0f) {
                setTextColor(-16777216);
                return;
            } else {
                setTextColor(-1);
                return;
            }
        }
        // Saturated colors get the opposite hue with inverted lightness as text color
        HslColor contrastColor = new HslColor(HslColor.colorToHsl(HslColor.hslToColor((hslColor.hsl[0] + 180.0f) % 360.0f, hslColor.hsl[1], hslColor.hsl[2], 255.0f)));
        // A saturation of exactly 50 also takes this path; for example, hue 200 with lightness 30
        // yields text at hue 20 with lightness 70.
        contrastColor.setLightness(100.0f - hslColor.hsl[2]);
        setTextColor(contrastColor.color);
    }
}
