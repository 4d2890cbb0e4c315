/*
 * Keeps the drawing state of a MaterialCardView: shape drawable c, which m installs as background,
 * content drawable d, an optional checked icon j, and a ripple layer stack p built lazily by d()
 * and used as foreground while the card is clickable. The constructor reads the cardCornerRadius
 * attribute into a ShapeAppearanceModel and i pushes that model to c, d and q. Padding and insets
 * in l, e and f come from compat padding, maximum elevation and, when j() holds, the corner inset
 * a(), the largest of b's per-corner results.
 */
package e8;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

import h0.DrawableCompat;

import java.util.Objects;
import java.util.WeakHashMap;

import o0.ViewCompat;
import o0.ViewPropertyAnimatorCompat;

import t8.RippleUtils;

import v8.CornerTreatment;
import v8.CutCornerTreatment;
import v8.MaterialShapeDrawable;
import v8.RoundedCornerTreatment;
import v8.ShapeAppearanceModel;

import w7.f_2;
import w7.l_2;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class a_2 {
    /**
     * cos 45°, about 0.7071; b and l use (1 - t) × radius, so a radius of 16 gives about 4.69.
     */
    public static final double t = Math.cos(Math.toRadians(45.0));
    /**
     * On API 28 and below h uses this shared empty ColorDrawable in place of a null checked icon;
     * on later APIs it is null.
     */
    public static final ColorDrawable u =
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? new ColorDrawable() : null;
    /**
     * Distance of the checked icon from the card edges, used in f.
     */
    @Dimension
    public int e;
    /**
     * Checked icon size; f subtracts it with e from the card width or height.
     */
    @Dimension
    public int f;
    /**
     * Gravity bits that f tests for END and BOTTOM.
     */
    public int g;
    @Dimension
    public int h;
    /**
     * Current foreground content, either p from d() or the content drawable d; k compares against
     * it to skip unchanged updates.
     */
    @Nullable
    public Drawable i;
    /**
     * Checked icon, tinted with l, whose alpha tracks the card's checked state.
     */
    @Nullable
    public Drawable j;
    /**
     * Ripple color, applied when d() builds o and reapplied by n.
     */
    @Nullable
    public ColorStateList k;
    @Nullable
    public ColorStateList l;
    /**
     * Shape model shared by c, d and q, changed only through i.
     */
    @Nullable
    public ShapeAppearanceModel m;
    @Nullable
    public ColorStateList n;
    @Nullable
    public RippleDrawable o;
    /**
     * Layers o, d and j in that order, so layer 2 is the checked icon that h replaces and f
     * insets.
     */
    @Nullable
    public LayerDrawable p;
    /**
     * Ripple mask built from m in d() and kept in step by i.
     */
    @Nullable
    public MaterialShapeDrawable q;
    public boolean s;
    /**
     * Base padding; l adds the computed padding to each side.
     */
    @NonNull
    public final Rect b;
    /**
     * When true, m leaves the card background alone and only replaces the foreground.
     */
    public boolean r;
    @NonNull
    public final MaterialCardView a;
    @NonNull
    public final MaterialShapeDrawable c;
    @NonNull
    public final MaterialShapeDrawable d;

    public a_2(@NonNull MaterialCardView card, AttributeSet set, int defStyleAttr) {
        int defStyleRes = MaterialCardView.C;
        this.b = new Rect();
        this.r = false;
        this.a = card;
        this.c = new MaterialShapeDrawable(
                card.getContext(),
                set,
                defStyleAttr,
                defStyleRes);
        this.c.m(card.getContext());
        this.c.r();
        ShapeAppearanceModel shapeAppearanceModel = this.c.l.a;

        // Throws NullPointerException if c has no shape model.
        Objects.requireNonNull(shapeAppearanceModel);
        ShapeAppearanceModel.Builder shapeAppearanceBuilder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);

        TypedArray attributes = card.getContext().obtainStyledAttributes(
                set, l_2.CardView, defStyleAttr, w7.k_2.CardView);
        int cornerRadiusIndex = l_2.CardView_cardCornerRadius;
        // Without cardCornerRadius the builder keeps c's own corner values.
        if (attributes.hasValue(cornerRadiusIndex)) {
            float radius = attributes.getDimension(cornerRadiusIndex, 0.0F);
            shapeAppearanceBuilder.c(radius);
        }
        // d is created before i runs so that i can apply the same shape to it.
        this.d = new MaterialShapeDrawable();
        i(new ShapeAppearanceModel(shapeAppearanceBuilder));
        attributes.recycle();
    }

    public final void g(ColorStateList color) {
        c.p(color);
    }

    /**
     * Only updates a ripple that already exists; if d() has not built one yet, it reads k when it
     * does.
     */
    public final void n() {
        int[] states = RippleUtils.a;
        RippleDrawable ripple = this.o;
        if (ripple != null) {
            ripple.setColor(k);
        }
    }

    public final void i(@NonNull ShapeAppearanceModel shapeAppearance) {
        this.m = shapeAppearance;
        c.setShapeAppearanceModel(shapeAppearance);
        c.G = !c.n();
        if (d != null) {
            d.setShapeAppearanceModel(shapeAppearance);
        }
        if (q != null) {
            q.setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final void h(@Nullable Drawable checkedIcon) {
        if (checkedIcon != null) {
            // mutate keeps the tint and alpha set on this icon from reaching drawables that share
            // its constant state.
            this.j = DrawableCompat.e(checkedIcon).mutate();
            DrawableCompat.b_2.h(this.j, l);
            boolean isChecked = a.isChecked();
            if (this.j != null) {
                // Fully opaque (255) when the card is checked, 0 otherwise.
                this.j.setAlpha(isChecked ? 255 : 0);
            }
        } else {
            this.j = u;
        }

        // The layer stack is updated only if d() has already built it.
        if (p != null) {
            p.setDrawableByLayerId(f_2.mtrl_card_checked_layer_id, this.j);
        }
    }

    // Swaps the foreground between the ripple layers and the plain content drawable
    public final void k() {
        Drawable previous = this.i;
        Drawable drawable;
        // A non-clickable card gets the plain content drawable with no ripple.
        if (a.isClickable()) {
            drawable = d();
        } else {
            drawable = d;
        }
        this.i = drawable;
        // Nothing is replaced when the drawable is unchanged.
        if (previous != drawable) {
            // On API 23 and later an existing inset wrapper keeps its insets and only its inner
            // drawable is swapped; otherwise a new wrapper from e is installed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && a.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) a.getForeground()).setDrawable(drawable);
            } else {
                a.setForeground(e(drawable));
            }
        }
    }

    @NonNull
    public final Drawable d() {
        // The ripple and its mask q are built once, from k and m.
        if (o == null) {
            int[] states = RippleUtils.a;
            q = new MaterialShapeDrawable(m);
            o = new RippleDrawable(k, null, q);
        }
        if (p == null) {
            p = new LayerDrawable(new Drawable[] {o, d, j});
            p.setId(2, f_2.mtrl_card_checked_layer_id);
        }
        return p;
    }

    public final void l() {
        // Example: a() of 4.7 with corner-overlap prevention on, c.n() false and compat padding
        // off gives 4 after the int cast, added to every side of b.
        int padding =
                (int)
                        ((((a.getPreventCornerOverlap() && !c.n()) || j()) ? a() : 0.0F)
                                - (a.getPreventCornerOverlap() && a.getUseCompatPadding()
                                        ? (float) ((1.0 - t) * a.getCardViewRadius())
                                        : 0.0F));
        CardView card = a;
        Rect bounds = b;
        card.p.set(
                bounds.left + padding,
                bounds.top + padding,
                bounds.right + padding,
                bounds.bottom + padding);

        CardView.t.e(card.r_3);
    }

    public final void o() {
        d.t(h, n);
    }

    public final void m() {
        // With r set only the foreground is replaced.
        if (!r) {
            a.setBackgroundInternal(e(c));
        }
        a.setForeground(e(i));
    }

    // Wraps the drawable with insets that leave room for the compat shadow
    @NonNull
    public final Drawable e(Drawable drawable) {
        int horizontalInset;
        int verticalInset;
        // Example: maximum elevation 4 with j() false gives a vertical inset of ceil(4 × 1.5) = 6
        // and a horizontal inset of 4; without compat padding all insets are 0.
        if (a.getUseCompatPadding()) {
            verticalInset = (int) Math.ceil(c());
            horizontalInset = (int) Math.ceil(a.getMaxCardElevation() + (j() ? a() : 0.0F));
        } else {
            horizontalInset = 0;
            verticalInset = 0;
        }
        return new a_2$a(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset);
    }

    /**
     * When true, c, e and f add the corner inset a() on top of the elevation.
     */
    public final boolean j() {
        return a.getPreventCornerOverlap()
                && c.n()
                && a.getUseCompatPadding();
    }

    // Positions the checked icon layer according to the gravity and layout direction
    public final void f(int width, int height) {
        if (p == null) {
            return;
        }
        // Example: width 200, e 8, f 24, gravity END without BOTTOM and no compat padding give
        // start 168, end 8, top 8 and bottom height - 32.
        int verticalPadding = 0;
        int horizontalPadding = 0;
        if (a.getUseCompatPadding()) {
            verticalPadding = (int) Math.ceil(c() * 2.0F);
            horizontalPadding =
                    (int) Math.ceil((a.getMaxCardElevation() + (j() ? a() : 0.0F)) * 2.0F);
        }
        int gravity = g;
        boolean atEnd = (gravity & Gravity.END) == Gravity.END;
        boolean atBottom = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM;

        int startInset = atEnd ? (width - e - f - horizontalPadding) : e;
        int bottomInset = atBottom ? e : (height - e - f - verticalPadding);
        int endInset = atEnd ? e : (width - e - f - horizontalPadding);
        int topInset = atBottom ? (height - e - f - verticalPadding) : e;

        MaterialCardView cardView = a;
        WeakHashMap<View, ViewPropertyAnimatorCompat> animators = ViewCompat.a;
        // When the check gives 1, start and end swap between the left and right insets.
        boolean isLayoutRtl = ViewCompat.e_2.d(cardView) == 1;
        int leftInset = isLayoutRtl ? endInset : startInset;
        int rightInset = isLayoutRtl ? startInset : endInset;

        p.setLayerInset(2, leftInset, topInset, rightInset, bottomInset);
    }

    public final float c() {
        // Example: maximum elevation 4 and j() false give 6; e takes the ceiling and f doubles it.
        return a.getMaxCardElevation() * 1.5F + (j() ? a() : 0.0F);
    }

    public final float a() {
        // Pairs each corner treatment of m with a size read from c and keeps the largest of the
        // four insets from b.
        return Math.max(
            Math.max(
                b(m.a, c.k()),
                b(m.b, c.l.a.f.a(c.h()))),
            Math.max(
                b(m.c, c.l.a.g.a(c.h())),
                b(m.d, c.l.a.h.a(c.h()))));
    }

    public final float b(CornerTreatment cornerTreatment, float size) {
        // Example: a size of 10 gives about 2.93 for a rounded corner, 5 for a cut corner and 0
        // for any other treatment.
        if (cornerTreatment instanceof RoundedCornerTreatment) {
            return (float) ((1.0 - t) * size);
        } else if (cornerTreatment instanceof CutCornerTreatment) {
            return size / 2.0F;
        } else {
            return 0.0F;
        }
    }
}
