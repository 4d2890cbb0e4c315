/*
 * Lays out and paints text that animates between two boxes: rect d, with size i, spacing U and
 * typeface v at fraction 0, and rect e, with size j, spacing T and typeface s at fraction 1. k
 * measures both end states, placing the end point (p, n) in e by gravity h and the start point (o,
 * m) in d by gravity g, and then reapplies the current fraction c. o clamps a new fraction and
 * hands it to c, which interpolates bounds, position, color, letter spacing and shadow. d rebuilds
 * the StaticLayout only when size, spacing, typeface or flag K changed, or when none exists yet.
 * Setters store a value and rerun k when it differs.
 */
package com.google.android.material.internal;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import animutils.InterpolationUtils;

import com.jalvalia.android.api.impl.ApiHelpers;

import easing.EaseInterpolator;

import fonts.FontLoadCallback;
import fonts.TypefaceAdjuster;

import java.util.Objects;
import java.util.WeakHashMap;

import textdirection.TextDirections;

import viewcompat.ViewCompat;
import viewcompat.ViewTag;

@RestrictTo
public final class a_2 {
    /**
     * Source text; while null, d does nothing.
     */
    @Nullable
    public CharSequence A;
    /**
     * Text of the last built layout; null means no layout exists yet and forces a rebuild.
     */
    @Nullable
    public CharSequence B;
    /**
     * Direction of A, as computed by b during the last rebuild; also used to resolve both
     * gravities.
     */
    public boolean C;
    @Nullable
    public Bitmap D;
    /**
     * Scale of drawn text relative to the layout size; 1 at either end of the animation.
     */
    public float E;
    /**
     * Text size and letter spacing (F, V) that the current layout was built with.
     */
    public float F;
    public float G;
    public float H;
    public float I;
    /**
     * Drawable state used to pick colors from ColorStateLists; when null, default colors are used.
     */
    public int[] J;
    /**
     * Forces the next layout rebuild; d clears it.
     */
    public boolean K;
    public TimeInterpolator N;
    public TimeInterpolator O;
    public float P;
    public float Q;
    public float R;
    public ColorStateList S;
    public float T;
    public float U;
    public float V;
    public StaticLayout W;
    public float X;
    public CharSequence Y;
    public boolean b;
    /**
     * Current animation fraction, kept in 0..1 by o.
     */
    public float c;
    public ColorStateList k;
    public ColorStateList l;
    public float m;
    public float n;
    public float o;
    public float p;
    public float q;
    public float r;
    /**
     * For each end, a base typeface (u, x), its configuration-adjusted form (t, w) and the one in
     * use (s for fraction 1, v for fraction 0); y is the typeface of the current layout.
     */
    public Typeface s;
    public Typeface t;
    public Typeface u;
    public Typeface v;
    public Typeface w;
    public Typeface x;
    public Typeface y;
    public FontLoadCallback z;
    /**
     * 16 is Gravity.CENTER_VERTICAL, for both the start gravity g and the end gravity h.
     */
    public int g = 16;
    public int h = 16;
    public float i = 15.0F;
    public float j = 15.0F;
    public int Z = StaticLayoutBuilderCompat.m;
    public final View a;
    @NonNull
    public final TextPaint L;
    @NonNull
    public final TextPaint M;
    @NonNull
    public final Rect e;
    @NonNull
    public final Rect d;
    @NonNull
    public final RectF f;

    public a_2(View view) {
        a = view;
        // 129 is Paint.ANTI_ALIAS_FLAG (1) plus Paint.SUBPIXEL_TEXT_FLAG (128); M copies these
        // settings but is used only for measuring.
        L = new TextPaint(129);
        M = new TextPaint(L);
        e = new Rect();
        d = new Rect();
        f = new RectF();
        // On API 31 and up this also runs k(true); d returns at once while A is still null.
        i(view.getContext().getResources().getConfiguration());
    }

    @ColorInt
    public static int a(@ColorInt int startColor, @ColorInt int endColor, @FloatRange float fraction) {
        float inverse = 1.0F - fraction;
        float startAlpha = Color.alpha(startColor) * inverse;
        float alpha = Color.alpha(endColor) * fraction + startAlpha;
        float startRed = Color.red(startColor) * inverse;
        float red = Color.red(endColor) * fraction + startRed;
        float startGreen = Color.green(startColor) * inverse;
        float green = Color.green(endColor) * fraction + startGreen;
        float startBlue = Color.blue(startColor) * inverse;
        float blue = Color.blue(endColor) * fraction + startBlue;
        return Color.argb(Math.round(alpha), Math.round(red), Math.round(green), Math.round(blue));
    }

    public static float h(float startValue, float endValue, float fraction, @Nullable TimeInterpolator interpolator) {
        // A null interpolator uses the fraction unchanged; otherwise the curve reshapes it before
        // the blend.
        float interpolated = interpolator != null ? interpolator.getInterpolation(fraction) : fraction;
        LinearInterpolator linear = InterpolationUtils.linearInterpolator;
        return ApiHelpers.interpolate(endValue, startValue, interpolated, startValue);
    }

    public final boolean b(@NonNull CharSequence text) {
        View view = a;
        WeakHashMap<View, ViewTag> animatorMap = ViewCompat.a;
        // When ViewCompat.e_2.d returns 1, the RTL-default heuristic judges the whole text;
        // otherwise the LTR-default heuristic does.
        return ((ViewCompat.e_2.d(view) != 1 ? 0 : 1) != 0 ? TextDirections.rtlDefault : TextDirections.ltrDefault).isRtl(text, text.length());
    }

    public final void c(float fraction) {
        this.f.left = h(d.left, e.left, fraction, N);
        this.f.top = h(m, n, fraction, N);
        this.f.right = h(d.right, e.right, fraction, N);
        this.f.bottom = h(d.bottom, e.bottom, fraction, N);
        // q and r are the current x and y, moving from (o, m) toward (p, n) under interpolator N.
        q = h(o, p, fraction, N);
        r = h(m, n, fraction, N);
        // The layout is rebuilt for this fraction before colors, spacing and shadow are applied to
        // L.
        p(fraction);
        EaseInterpolator ease = InterpolationUtils.easeInterpolator;
        h(0.0F, 1.0F, 1.0F - fraction, ease);
        View view = a;
        WeakHashMap<View, ViewTag> animatorMap = ViewCompat.a;
        ViewCompat.d_2.k(view);
        h(1.0F, 0.0F, fraction, ease);
        ViewCompat.d_2.k(a);
        ColorStateList targetColors = this.l;
        ColorStateList startColors = this.k;
        // Color blends only when the two lists differ, from k's state color toward l's.
        if (targetColors != startColors) {
            L.setColor(a(g(startColors), f(), fraction));
        } else {
            L.setColor(f());
        }
        float targetSpacing = T;
        float startSpacing = U;
        if (targetSpacing != startSpacing) {
            L.setLetterSpacing(h(startSpacing, targetSpacing, fraction, ease));
        } else {
            L.setLetterSpacing(targetSpacing);
        }
        G = h(0.0F, P, fraction, null);
        H = h(0.0F, Q, fraction, null);
        I = h(0.0F, R, fraction, null);
        // The shadow color starts at g(null), which is 0 (fully transparent), and moves toward S's
        // state color.
        int shadowColor = a(g(null), g(S), fraction);
        L.setShadowLayer(G, H, I, shadowColor);
        ViewCompat.d_2.k(a);
    }

    public final void d(float fraction, boolean force) {
        if (A == null) {
            return;
        }
        float layoutWidth = this.e.width();
        float otherWidth = d.width();
        float textSize;
        float letterSpacing;
        int updateLayout;
        // A fraction within 1e-5 of 1 counts as the end state: size j, spacing T, typeface s, and
        // no scaling.
        if ((Math.abs(fraction - 1.0F) < 1e-05F ? 1 : 0) != 0) {
            textSize = this.j;
            letterSpacing = T;
            E = 1.0F;
            Typeface current = this.y;
            Typeface target = this.s;
            if (current != target) {
                this.y = target;
                updateLayout = 1;
            } else {
                updateLayout = 0;
            }
        } else {
            // Any other fraction lays out at the start size i; E then records how much to scale
            // the drawn text toward j.
            textSize = this.i;
            letterSpacing = U;
            Typeface current = this.y;
            Typeface target = this.v;
            if (current != target) {
                this.y = target;
                updateLayout = 1;
            } else {
                updateLayout = 0;
            }
            if ((Math.abs(fraction - 0.0F) < 1e-05F ? 1 : 0) != 0) {
                E = 1.0F;
            } else {
                E = h(this.i, this.j, fraction, O) / this.i;
            }
            // If the start text, once scaled to the end size, would be wider than e, the width is
            // narrowed so it fits. For example, i=15, j=30, d width 100 and e width 150 give 200 >
            // 150, so the width becomes min(150/2, 100) = 75. With force set, d's width is always
            // used.
            float sizeRatio = this.j / this.i;
            if (force || !(otherWidth * sizeRatio > layoutWidth)) {
                layoutWidth = otherWidth;
            } else {
                layoutWidth = Math.min(layoutWidth / sizeRatio, otherWidth);
            }
        }
        if (layoutWidth > 0.0F) {
            int sizeChanged = F != textSize ? 1 : 0;
            int spacingChanged = V != letterSpacing ? 1 : 0;
            // Size, spacing and K count toward a rebuild only when there is width to lay out in; a
            // typeface change counts either way.
            if (sizeChanged == 0 && spacingChanged == 0 && !K && updateLayout == 0) {
                updateLayout = 0;
            } else {
                updateLayout = 1;
            }
            F = textSize;
            V = letterSpacing;
            K = false;
        }
        if (B == null || updateLayout != 0) {
            L.setTextSize(F);
            L.setTypeface(this.y);
            L.setLetterSpacing(V);
            // Linear text is turned on whenever the drawn text is scaled.
            L.setLinearText(E != 1.0F);
            boolean rtl = C = b(A);
            StaticLayout layout;
            try {
                Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
                CharSequence text = A;
                TextPaint paint = L;
                StaticLayoutBuilderCompat builder = new StaticLayoutBuilderCompat(text, paint, (int) layoutWidth);
                builder.l = TextUtils.TruncateAt.END;
                builder.k = rtl;
                builder.e = alignment;
                builder.j = false;
                builder.f = 1;
                builder.g = 0.0F;
                builder.h = 1.0F;
                builder.i = Z;
                layout = builder.a();
            } catch (StaticLayoutBuilderCompat.StaticLayoutBuilderCompatException exception) {
                // A build failure is logged under the tag CollapsingTextHelper; the null layout
                // then makes requireNonNull throw.
                Log.e("CollapsingTextHelper", exception.getCause().getMessage(), exception);
                layout = null;
            }
            Objects.requireNonNull(layout);
            W = layout;
            B = layout.getText();
        }
    }

    public final float e() {
        // Uses the separate paint M so that measuring the end-state ascent leaves L's settings
        // untouched; the result is the ascent as a positive height.
        Paint paint = M;
        paint.setTextSize(j);
        paint.setTypeface(s);
        paint.setLetterSpacing(T);
        return -M.ascent();
    }

    @ColorInt
    public final int g(@Nullable ColorStateList colors) {
        // A null list yields 0, which is fully transparent.
        if (colors == null) {
            return 0;
        }
        int[] states = J;
        if (states != null) {
            return colors.getColorForState(states, 0);
        }
        return colors.getDefaultColor();
    }

    public final void i(@NonNull Configuration configuration) {
        // Below API 31 nothing is recomputed. Each base typeface is re-adjusted for the
        // configuration, falling back to the base when adjustment gives null.
        if (Build.VERSION.SDK_INT >= 31) {
            Typeface primaryBase = this.u;
            if (primaryBase != null) {
                this.t = TypefaceAdjuster.adjust(configuration, primaryBase);
            }
            Typeface secondaryBase = this.x;
            if (secondaryBase != null) {
                this.w = TypefaceAdjuster.adjust(configuration, secondaryBase);
            }
            Typeface primaryAdjusted = this.t;
            s = primaryAdjusted == null ? this.u : primaryAdjusted;
            Typeface secondaryAdjusted = this.w;
            v = secondaryAdjusted == null ? this.x : secondaryAdjusted;
            k(true);
        }
    }

    public final void j() {
        // b is true only when both rects have positive width and height.
        b = e.width() > 0 && e.height() > 0 && d.width() > 0 && d.height() > 0;
    }

    public final void k(boolean force) {
        // Runs only once the view has a size, unless forced.
        if (a.getHeight() > 0 && a.getWidth() > 0 || force) {
            // First pass at fraction 1 leaves L and W in the end state, which n and p are measured
            // from.
            d(1.0F, force);
            CharSequence layoutText = B;
            if (layoutText != null) {
                Layout layout = W;
                if (layout != null) {
                    // Y is B ellipsized to the layout width, and X is its measured width, used for
                    // horizontal placement.
                    Y = TextUtils.ellipsize(layoutText, L, layout.getWidth(), TextUtils.TruncateAt.END);
                }
            }
            CharSequence ellipsized = Y;
            float measuredWidth = 0.0F;
            if (ellipsized != null) {
                X = L.measureText(ellipsized, 0, ellipsized.length());
            } else {
                X = 0.0F;
            }
            // Gravity h is resolved for direction C; 0x70 is Gravity.VERTICAL_GRAVITY_MASK, 48 is
            // TOP and 80 is BOTTOM.
            int absoluteGravity = Gravity.getAbsoluteGravity(h, C ? 1 : 0);
            int verticalGravity = absoluteGravity & 0x70;
            if (verticalGravity != 48) {
                if (verticalGravity != 80) {
                    float halfTextHeight = (L.descent() - L.ascent()) / 2.0F;
                    // For example, with e spanning 0 to 100, ascent -12 and descent 4, centering
                    // gives n = 50 - 8 = 42.
                    n = e.centerY() - halfTextHeight;
                } else {
                    float bottom = e.bottom;
                    n = L.ascent() + bottom;
                }
            } else {
                n = e.top;
            }
            // 0x800007 keeps the horizontal bits, so 1 is CENTER_HORIZONTAL and 5 is RIGHT. For
            // example, with e spanning 0 to 200 and X = 80, p is 60 when centered, 120 on the
            // right, and 0 otherwise.
            int horizontalGravity = absoluteGravity & 0x800007;
            if (horizontalGravity != 1) {
                if (horizontalGravity != 5) {
                    p = e.left;
                } else {
                    p = e.right - X;
                }
            } else {
                p = e.centerX() - X / 2.0F;
            }
            // Second pass at fraction 0 puts L and W in the start state; the start point in d is
            // measured from it.
            d(0.0F, force);
            Layout textLayout = W;
            float textHeight;
            if (textLayout != null) {
                textHeight = textLayout.getHeight();
            } else {
                textHeight = 0.0F;
            }
            StaticLayout currentLayout = W;
            CharSequence displayedText = B;
            if (displayedText != null) {
                measuredWidth = L.measureText(displayedText, 0, displayedText.length());
            }
            StaticLayout lineLayout = W;
            if (lineLayout != null) {
                lineLayout.getLineCount();
            }
            int otherAbsoluteGravity = Gravity.getAbsoluteGravity(g, C ? 1 : 0);
            int otherVerticalGravity = otherAbsoluteGravity & 0x70;
            if (otherVerticalGravity != 48) {
                if (otherVerticalGravity != 80) {
                    // The start y is placed using the layout height, while the end y uses paint
                    // metrics.
                    m = d.centerY() - textHeight / 2.0F;
                } else {
                    float bottom = d.bottom - textHeight;
                    m = L.descent() + bottom;
                }
            } else {
                m = d.top;
            }
            int otherHorizontalGravity = otherAbsoluteGravity & 0x800007;
            if (otherHorizontalGravity != 1) {
                if (otherHorizontalGravity != 5) {
                    o = d.left;
                } else {
                    o = d.right - measuredWidth;
                }
            } else {
                o = d.centerX() - measuredWidth / 2.0F;
            }
            // Any cached bitmap is recycled and cleared after every re-measure.
            Bitmap bitmap = D;
            if (bitmap != null) {
                bitmap.recycle();
                D = null;
            }
            // The layout and paint are reapplied at the current fraction c, replacing the state
            // left by the two measuring passes.
            p(c);
            c(c);
        }
    }

    public final void l(ColorStateList colors) {
        // Re-measures without force, so it has no effect until the view has a size.
        if (this.l != colors) {
            this.l = colors;
            k(false);
        }
    }

    public final void m(int gravity) {
        if (this.h != gravity) {
            this.h = gravity;
            k(false);
        }
    }

    public final boolean n(Typeface typeface) {
        // Any pending font load callback is marked cancelled, even when the typeface is unchanged.
        FontLoadCallback callback = this.z;
        if (callback != null) {
            callback.cancelled = true;
        }
        // Returns whether the end typeface changed and leaves re-layout to the caller.
        if (this.u != typeface) {
            this.u = typeface;
            Typeface adjusted = TypefaceAdjuster.adjust(a.getContext().getResources().getConfiguration(), typeface);
            t = adjusted;
            s = adjusted == null ? this.u : adjusted;
            return true;
        }
        return false;
    }

    public final void o(float fraction) {
        // Out-of-range input is clamped; for example, 1.3 becomes 1. An unchanged fraction skips
        // all work.
        if (fraction < 0.0F) {
            fraction = 0.0F;
        } else if (fraction > 1.0F) {
            fraction = 1.0F;
        }
        if (fraction != this.c) {
            this.c = fraction;
            c(fraction);
        }
    }

    public final void p(float fraction) {
        // Rebuilds the layout without force, then passes the view to ViewCompat.d_2.k.
        d(fraction, false);
        View view = a;
        WeakHashMap<View, ViewTag> animatorMap = ViewCompat.a;
        ViewCompat.d_2.k(view);
    }

    public final void q(Typeface typeface) {
        // n runs first so that both typefaces are updated before a single k(false) runs, and only
        // if either one changed.
        boolean changed = n(typeface);
        int otherChanged;
        if (this.x != typeface) {
            this.x = typeface;
            Typeface adjusted = TypefaceAdjuster.adjust(a.getContext().getResources().getConfiguration(), typeface);
            w = adjusted;
            v = adjusted == null ? this.x : adjusted;
            otherChanged = 1;
        } else {
            otherChanged = 0;
        }
        if (changed || otherChanged != 0) {
            k(false);
        }
    }

    @ColorInt
    public final int f() {
        // End-state text color: list l resolved for states J.
        return g(l);
    }
}
