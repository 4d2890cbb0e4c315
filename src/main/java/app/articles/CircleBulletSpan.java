/*
 * Draws a filled circular bullet in the leading margin of a text span and reserves room for the
 * bullet plus a gap. The bullet uses its own colour, and the paint's earlier colour and style are
 * restored afterwards.
 */
package app.articles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public final class CircleBulletSpan implements LeadingMarginSpan {

    public final int Color;
    public final int gap;
    public final int radius;
    public static Path circlePath;
    private static int circlePathRadius;

    public CircleBulletSpan(int gap, int radius, int Color) {
        this.gap = gap;
        this.Color = Color;
        this.radius = radius;
    }

    @Override
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Only the line where the span starts gets a bullet, so a wrapped paragraph shows one
        // bullet rather than one per line.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = paint.getStyle();
            int color = paint.getColor();
            paint.setColor(this.Color);
            paint.setStyle(Paint.Style.FILL);
            if (canvas.isHardwareAccelerated()) {
                // The path is static and rebuilt whenever an instance with a different radius
                // draws on a hardware canvas.
                if (circlePath == null || circlePathRadius != this.radius) {
                    circlePathRadius = this.radius;
                    circlePath = new Path();
                    circlePath.addCircle(0.0f, 0.0f, ((float) this.radius) + 1.2f, Path.Direction.CW);
                }
                canvas.save();
                // The centre sits radius + 1 pixels in from x in the layout direction, halfway
                // between top and bottom; for example x 0, dir 1, radius 4, top 10 and bottom 30
                // give (5, 20).
                canvas.translate(((float) (x + dir * (this.radius + 1))), ((float) (top + bottom)) / 2.0f);
                canvas.drawPath(circlePath, paint);
                canvas.restore();
            } else {
                canvas.drawCircle(((float) (x + dir * (this.radius + 1))), ((float) (top + bottom)) / 2.0f, (float) this.radius, paint);
            }
            paint.setColor(color);
            paint.setStyle(style);
        }
    }

    @Override
    public final int getLeadingMargin(boolean first) {
        // Radius 4 and gap 8 reserve 16 pixels: the bullet's diameter plus the gap.
        return (this.radius * 2) + this.gap;
    }
}
