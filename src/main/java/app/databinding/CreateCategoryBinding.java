/*
 * Binds the category-creation card layout. A static table maps 31 view ids to slots in an array
 * that the data binding library fills while walking the inflated hierarchy. The private
 * constructor casts the slots to their view types, hands the card in slot 0 to the superclass and
 * wraps the included layout in its own binding. After setup, the binding registers itself on the
 * root view and marks itself dirty. executeBindings then only clears that flag, and all flag
 * access goes through the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.util.colorpicker.ColorTextView;
import com.dordefen.menupilot.util.colorpicker.HueSeekBar;
import com.dordefen.menupilot.util.colorpicker.LightnessSeekBar;
import com.dordefen.menupilot.util.colorpicker.SaturationSeekBar;


public final class CreateCategoryBinding extends CardBinding {

    /**
     * Keys are view ids and values are array slots. Slots 0 and 1 are absent, so the card and the
     * constraint layout are located through the layout's binding tags rather than by id.
     */
    @Nullable
    public static final SparseIntArray viewIds;
    /**
     * Starts at -1, so hasPendingBindings is already true before the constructor's invalidateAll
     * sets it to 1. A value of 0 means no rebind is pending.
     */
    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.include, 2);
        viewIds.put(R.id.tv_renameBatch, 3);
        viewIds.put(R.id.guideline14, 4);
        viewIds.put(R.id.textView31, 5);
        viewIds.put(R.id.edit_cus, 6);
        viewIds.put(R.id.textView32, 7);
        viewIds.put(R.id.iv_defualt, 8);
        viewIds.put(R.id.tv_defualt, 9);
        viewIds.put(R.id.iv_black, 10);
        viewIds.put(R.id.tv_black, 11);
        viewIds.put(R.id.iv_red, 12);
        viewIds.put(R.id.tv_red, 13);
        viewIds.put(R.id.iv_green, 14);
        viewIds.put(R.id.tv_green, 15);
        viewIds.put(R.id.iv_blue, 16);
        viewIds.put(R.id.tv_blue, 17);
        viewIds.put(R.id.iv_yellow, 18);
        viewIds.put(R.id.tv_yellow, 19);
        viewIds.put(R.id.iv_brown, 20);
        viewIds.put(R.id.tv_brown, 21);
        viewIds.put(R.id.iv_other_color, 22);
        viewIds.put(R.id.tv_item_name, 23);
        viewIds.put(R.id.btn_create_category, 24);
        viewIds.put(R.id.btn_cancel, 25);
        viewIds.put(R.id.guideline15, 26);
        viewIds.put(R.id.textView33, 27);
        viewIds.put(R.id.lyt1, 28);
        viewIds.put(R.id.hue_seekbar1, 29);
        viewIds.put(R.id.saturation_seekbar, 30);
        viewIds.put(R.id.lightness_seekbar, 31);
        viewIds.put(R.id.edit_color_code, 32);
    }

    public CreateCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is one past the highest slot in viewIds (32), so every mapped slot fits. A view
        // absent from the layout leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, null, viewIds));
    }

    // Views are mapped once and shared between the superclass and this constructor.
    private CreateCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The card in slot 0 is passed up before the other casts run, because Java requires the
        // superclass constructor call first.
        super(bindingComponent, root, (CardView) objects[0]);
        // Each cast checks that the view in its slot has the expected type, so a layout change to
        // another widget type fails here with a ClassCastException. A missing view is null and
        // passes its cast.
        RelativeLayout btnCancel = (RelativeLayout) objects[25];
        Button btnCreateCategory = (Button) objects[24];
        ColorTextView editColorCode = (ColorTextView) objects[32];
        AppCompatEditText editCus = (AppCompatEditText) objects[6];
        Guideline guideline14 = (Guideline) objects[4];
        Guideline guideline15 = (Guideline) objects[26];
        HueSeekBar hueSeekbar1 = (HueSeekBar) objects[29];
        // The include is wrapped only when slot 2 is filled. For example, if the layout lacked
        // R.id.include, slot 2 would be null and itemImageNameBinding would stay null instead of
        // bind being called.
        ItemImageNameBinding itemImageNameBinding = objects[2] != null ? ItemImageNameBinding.bind((View) objects[2]) : null;
        ImageView ivBlack = (ImageView) objects[10];
        ImageView ivBlue = (ImageView) objects[16];
        ImageView ivBrown = (ImageView) objects[20];
        ImageView ivDefualt = (ImageView) objects[8];
        ImageView ivGreen = (ImageView) objects[14];
        AppCompatImageView ivOtherColor = (AppCompatImageView) objects[22];
        ImageView ivRed = (ImageView) objects[12];
        ImageView ivYellow = (ImageView) objects[18];
        LightnessSeekBar lightnessSeekbar = (LightnessSeekBar) objects[31];
        LinearLayout lyt1 = (LinearLayout) objects[28];
        SaturationSeekBar saturationSeekbar = (SaturationSeekBar) objects[30];
        TextView textView31 = (TextView) objects[5];
        TextView textView32 = (TextView) objects[7];
        TextView textView33 = (TextView) objects[27];
        AppCompatTextView tvBlack = (AppCompatTextView) objects[11];
        AppCompatTextView tvBlue = (AppCompatTextView) objects[17];
        AppCompatTextView tvBrown = (AppCompatTextView) objects[21];
        AppCompatTextView tvDefualt = (AppCompatTextView) objects[9];
        AppCompatTextView tvGreen = (AppCompatTextView) objects[15];
        AppCompatTextView tvItemName = (AppCompatTextView) objects[23];
        AppCompatTextView tvRed = (AppCompatTextView) objects[13];
        TextView tvRenameBatch = (TextView) objects[3];
        AppCompatTextView tvYellow = (AppCompatTextView) objects[19];
        
        CardView cardView = (CardView) objects[0];
        
        ConstraintLayout constraintLayout = (ConstraintLayout) objects[1];

        // Clearing these tags removes the markers the library used to find both views. Slots 0 and
        // 1 must be non-null here, or setTag throws a NullPointerException.
        cardView.setTag(null);
        constraintLayout.setTag(null);

        // Stores this object under the library's dataBinding tag, so DataBindingUtil.getBinding on
        // the root returns this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Sets the flag to 1 and requests a rebind, so executeBindings gets scheduled once after
        // construction.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Shares the instance lock with invalidateAll and executeBindings. Java does not guarantee
        // that long reads and writes are atomic, so unlocked access could see a torn value.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // No expressions are bound, so executing only marks the binding clean until the next
        // invalidateAll.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    // No layout variable is set through here; callers use the typed setters.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that the variable id was not accepted.
        return false;
    }

    // The layout observes no fields.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
