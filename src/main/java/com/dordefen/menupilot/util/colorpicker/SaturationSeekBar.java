/*
 * Seek bar that edits the saturation of the HSL color in the inherited hslColor field, with
 * progress running from 0 to 100. getColor and getSaturation first write the current progress into
 * hslColor as its saturation, while hue and lightness stay as stored. Each setColor swaps in a new
 * color and rebuilds the saturation track drawable from it at the current height, and
 * onSizeChanged rebuilds it whenever the size changes.
 */
package com.dordefen.menupilot.util.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

import colorkit.ColorSeekBar;
import colorkit.HslColor;
import colorkit.SeekBarDrawables;

public class SaturationSeekBar extends ColorSeekBar {
    public SaturationSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getColor() {
        // Mutates the stored HslColor in place, so callers sharing that object see the new
        // saturation.
        hslColor.setSaturation(getProgress());
        return hslColor.color;
    }

    @Override
    public float getHue() {
        return hslColor.hsl[0];
    }

    @Override
    public float getLightness() {
        return hslColor.hsl[2];
    }

    @Override
    public float getSaturation() {
        hslColor.setSaturation(getProgress());
        return hslColor.hsl[1];
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Rebuilt on each resize because the drawable depends on the height it is given.
        setProgressDrawable(SeekBarDrawables.createSaturationDrawable(this.hslColor, height));
        setMax(100);
    }

    @Override
    public void setColor(int color) {
        HslColor newColor = new HslColor(HslColor.colorToHsl(color));
        this.hslColor = newColor;
        getWidth();
        // Until the view is laid out this height is 0, and onSizeChanged redraws the track once a
        // real size is known.
        int height = getHeight();
        setProgressDrawable(SeekBarDrawables.createSaturationDrawable(newColor, height));
    }

    @Override
    public void setColor(HslColor hslColor) {
        // The reference is stored, not copied, so later reads that apply the progress alter the
        // caller's object.
        this.hslColor = hslColor;
        getWidth();
        int height = getHeight();
        setProgressDrawable(SeekBarDrawables.createSaturationDrawable(hslColor, height));
    }
}
