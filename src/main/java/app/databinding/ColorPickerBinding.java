/*
 * Binds the category colour picker layout, which has no data expressions. The public constructor
 * asks ViewDataBinding.mapBindings to collect 37 views into an array indexed through viewIds. The
 * private constructor then casts each slot to its widget type for the base class. The dirty-flag
 * methods only track whether a rebind is pending, and setViewModel just stores the view model for
 * other code to read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.util.colorpicker.ColorTextView;
import com.dordefen.menupilot.util.colorpicker.HueSeekBar;
import com.dordefen.menupilot.util.colorpicker.LightnessSeekBar;
import com.dordefen.menupilot.util.colorpicker.SaturationSeekBar;

/**
 * The category colour picker's binding (layout_add_category_new). It binds no expressions, so
 * executeBindings only clears the dirty flag.
 */
public final class ColorPickerBinding extends ColorPickerBaseBinding {
    /**
     * Maps each view's resource id to its slot in the array that mapBindings fills. Slots 1 to 36
     * are listed here and slot 0 is the only one absent. The constructor's casts depend on these
     * exact indices.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts at -1 so every bit is set, and hasPendingBindings reports true before the first
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.save_button, 1);
        viewIds.put(R.id.color_card1, 2);
        viewIds.put(R.id.color_card2, 3);
        viewIds.put(R.id.color_card3, 4);
        viewIds.put(R.id.color_card4, 5);
        viewIds.put(R.id.color_card5, 6);
        viewIds.put(R.id.color_card6, 7);
        viewIds.put(R.id.color_card7, 8);
        viewIds.put(R.id.color_card8, 9);
        viewIds.put(R.id.color_preview, 10);
        viewIds.put(R.id.edit_color_code, 11);
        viewIds.put(R.id.hue_seek_bar, 12);
        viewIds.put(R.id.included_layout, 13);
        viewIds.put(R.id.color_icon1, 14);
        viewIds.put(R.id.color_icon2, 15);
        viewIds.put(R.id.color_icon3, 16);
        viewIds.put(R.id.color_icon4, 17);
        viewIds.put(R.id.color_icon5, 18);
        viewIds.put(R.id.color_icon6, 19);
        viewIds.put(R.id.color_icon7, 20);
        viewIds.put(R.id.color_icon8, 21);
        viewIds.put(R.id.color_icon9, 22);
        viewIds.put(R.id.lightness_seek_bar, 23);
        viewIds.put(R.id.color_layout, 24);
        viewIds.put(R.id.saturation_seek_bar, 25);
        viewIds.put(R.id.label1, 26);
        viewIds.put(R.id.label2, 27);
        viewIds.put(R.id.label3, 28);
        viewIds.put(R.id.label4, 29);
        viewIds.put(R.id.name_label1, 30);
        viewIds.put(R.id.name_label2, 31);
        viewIds.put(R.id.name_label3, 32);
        viewIds.put(R.id.name_label4, 33);
        viewIds.put(R.id.name_label5, 34);
        viewIds.put(R.id.name_label6, 35);
        viewIds.put(R.id.name_label7, 36);
    }

    public ColorPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 37 must equal the highest slot in viewIds plus one, or the array would have no
        // room for the last label at slot 36.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, viewIds));
    }

    private ColorPickerBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slot 13 is an included layout, so it is wrapped with IconTextBinding.bind rather than
        // cast. Every other slot is cast, so a layout change that alters a view's class fails here
        // with a ClassCastException.
        super(bindingComponent, root,
                (RelativeLayout) views[0],
                (AppCompatButton) views[1],
                (CardView) views[2],
                (CardView) views[3],
                (CardView) views[4],
                (CardView) views[5],
                (CardView) views[6],
                (CardView) views[7],
                (CardView) views[8],
                (CardView) views[9],
                (ColorTextView) views[10],
                (AppCompatEditText) views[11],
                (HueSeekBar) views[12],
                IconTextBinding.bind((View) views[13]),
                (ImageView) views[14],
                (ImageView) views[15],
                (ImageView) views[16],
                (ImageView) views[17],
                (ImageView) views[18],
                (ImageView) views[19],
                (ImageView) views[20],
                (ImageView) views[21],
                (ImageView) views[22],
                (LightnessSeekBar) views[23],
                (LinearLayout) views[24],
                (SaturationSeekBar) views[25],
                (TextView) views[26],
                (TextView) views[27],
                (TextView) views[28],
                (TextView) views[29],
                (AppCompatTextView) views[30],
                (AppCompatTextView) views[31],
                (AppCompatTextView) views[32],
                (AppCompatTextView) views[33],
                (AppCompatTextView) views[34],
                (AppCompatTextView) views[35],
                (AppCompatTextView) views[36]);
        // Clears rootLayout's plain tag. The binding is then stored under the library's
        // dataBinding key on root, so DataBindingUtil can find it again from the view.
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty and schedules a rebind, which ends in executeBindings.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable SharedDataViewModel viewModel) {
        // Nothing in this layout reads the view model, so it is stored without requesting a
        // rebind.
        this.viewModel = viewModel;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, resetting the flag is the whole rebind.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every variable id, so the view model can only be supplied through
        // setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }
}
