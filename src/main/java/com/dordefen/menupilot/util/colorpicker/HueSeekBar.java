/*
 * Seek bar that edits the hue of the HSL color held in the inherited hslColor field, with progress
 * running from 0 to 360 degrees. getColor and getHue first write the current progress into
 * hslColor as its hue, while saturation and lightness are read back unchanged. setColor replaces
 * the stored color without moving the progress, and onSizeChanged draws a rainbow gradient as the
 * track.
 */
package com.dordefen.menupilot.util.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

import colorkit.ColorSeekBar;
import colorkit.HslColor;
import colorkit.SeekBarDrawables;

public class HueSeekBar extends ColorSeekBar {
    public HueSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getColor() {
        // This mutates hslColor in place, so an HslColor passed to setColor(HslColor) is changed
        // for its caller as well.
        hslColor.setHue(getProgress());
        return hslColor.color;
    }

    @Override
    public float getHue() {
        hslColor.setHue(getProgress());
        return hslColor.hsl[0];
    }

    @Override
    public float getLightness() {
        return hslColor.hsl[2];
    }

    @Override
    public float getSaturation() {
        return hslColor.hsl[1];
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Full saturation at 50 lightness gives the pure hue at each gradient stop.
        HslColor baseColor = new HslColor(0.0f, 100.0f, 50.0f);
        int[] hueColors = new int[24];
        // One color stop every 15 degrees around the hue circle
        for (int index = 0; index < 24; index++) {
            float[] hsl = baseColor.hsl;
            // For example, index 5 yields hue 75; the modulo keeps every stop below 360.
            hueColors[index] = HslColor.hslToColor((hsl[0] + index * 15) % 360.0f, hsl[1], hsl[2], hsl[3]);
        }
        setProgressDrawable(SeekBarDrawables.createGradient(hueColors, height));
        // A max of 360 makes each progress step one degree of hue.
        setMax(360);
    }

    @Override
    public void setColor(int color) {
        this.hslColor = new HslColor(HslColor.colorToHsl(color));
    }

    @Override
    public void setColor(HslColor hslColor) {
        this.hslColor = hslColor;
    }
}
