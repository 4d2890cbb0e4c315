/*
 * Stand-in for the colour-picker library's seek bar base (package colorkit), which the tree
 * lacks: a seek bar that holds an HslColor and reads or sets one of its components.
 */
package colorkit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public abstract class ColorSeekBar extends AppCompatSeekBar {
    public HslColor hslColor = new HslColor(0f, 100f, 50f);

    public ColorSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public abstract int getColor();

    public abstract float getHue();

    public abstract float getSaturation();

    public abstract float getLightness();

    public abstract void setColor(int color);

    public abstract void setColor(HslColor hslColor);
}
