/*
 * Holds typed references to the views of a color-choosing screen, all set once by a subclass
 * constructor. These are eight color cards, nine icons, four plain labels, seven name labels, a
 * preview, a color-code edit field, hue, saturation and lightness seek bars, and an included
 * sub-layout held as a binding object. The subclass also implements setViewModel. The static
 * inflate method inflates layout_add_category_new through the data binding library and returns the
 * generated binding as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;

import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.util.colorpicker.ColorTextView;
import com.dordefen.menupilot.util.colorpicker.HueSeekBar;
import com.dordefen.menupilot.util.colorpicker.LightnessSeekBar;
import com.dordefen.menupilot.util.colorpicker.SaturationSeekBar;

public abstract class ColorPickerBaseBinding extends ViewDataBinding {
    /**
     * Given to the superclass as its number of observed local fields, so zero means no observable
     * field is registered for this binding.
     */
    public static final int viewModelId = 0;

    /**
     * Plain public field; assigning it does not by itself trigger any rebind of the views.
     */
    public SharedDataViewModel viewModel;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatButton saveButton;


    @NonNull
    public final CardView colorCard1;

    @NonNull
    public final CardView colorCard2;

    @NonNull
    public final CardView colorCard3;

    @NonNull
    public final CardView colorCard4;

    @NonNull
    public final CardView colorCard5;

    @NonNull
    public final CardView colorCard6;

    @NonNull
    public final CardView colorCard7;

    @NonNull
    public final CardView colorCard8;

    // Icons
    @NonNull
    public final ImageView colorIcon1;

    @NonNull
    public final ImageView colorIcon2;

    @NonNull
    public final ImageView colorIcon3;

    @NonNull
    public final ImageView colorIcon4;

    @NonNull
    public final ImageView colorIcon5;

    @NonNull
    public final ImageView colorIcon6;

    @NonNull
    public final ImageView colorIcon7;

    @NonNull
    public final ImageView colorIcon8;

    /**
     * There are nine icon fields against eight card fields, so icons cannot be paired with cards
     * by index alone.
     */
    @NonNull
    public final ImageView colorIcon9;


    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    // Name labels
    @NonNull
    public final AppCompatTextView nameLabel1;

    @NonNull
    public final AppCompatTextView nameLabel2;

    @NonNull
    public final AppCompatTextView nameLabel3;

    @NonNull
    public final AppCompatTextView nameLabel4;

    @NonNull
    public final AppCompatTextView nameLabel5;

    @NonNull
    public final AppCompatTextView nameLabel6;

    @NonNull
    public final AppCompatTextView nameLabel7;

    @NonNull
    public final LinearLayout colorLayout;

    @NonNull
    public final ColorTextView colorPreview;

    @NonNull
    public final AppCompatEditText editColorCode;

    /**
     * Each seek bar is held as its own type, so callers can use type-specific methods without
     * casting.
     */
    @NonNull
    public final HueSeekBar hueSeekBar;

    @NonNull
    public final SaturationSeekBar saturationSeekBar;

    @NonNull
    public final LightnessSeekBar lightnessSeekBar;

    /**
     * Held as an IconTextBinding object rather than a View, unlike every other field here.
     */
    @NonNull
    public final IconTextBinding includedLayout;

    /**
     * The parameter order differs from the field declaration order; for example, includedLayout
     * and the icons sit between the hue seek bar and the other two. Eight CardViews, nine
     * ImageViews, four TextViews and seven AppCompatTextViews each share a type. A subclass must
     * therefore pass arguments in exactly this order, since a swap within one type compiles and
     * binds the wrong view.
     */
    public ColorPickerBaseBinding(
            Object bindingComponent,
            View root,
            RelativeLayout rootLayout,
            AppCompatButton saveButton,
            CardView colorCard1,
            CardView colorCard2,
            CardView colorCard3,
            CardView colorCard4,
            CardView colorCard5,
            CardView colorCard6,
            CardView colorCard7,
            CardView colorCard8,
            ColorTextView colorPreview,
            AppCompatEditText editColorCode,
            HueSeekBar hueSeekBar,
            IconTextBinding includedLayout,
            ImageView colorIcon1,
            ImageView colorIcon2,
            ImageView colorIcon3,
            ImageView colorIcon4,
            ImageView colorIcon5,
            ImageView colorIcon6,
            ImageView colorIcon7,
            ImageView colorIcon8,
            ImageView colorIcon9,
            LightnessSeekBar lightnessSeekBar,
            LinearLayout colorLayout,
            SaturationSeekBar saturationSeekBar,
            TextView label1,
            TextView label2,
            TextView label3,
            TextView label4,
            AppCompatTextView nameLabel1,
            AppCompatTextView nameLabel2,
            AppCompatTextView nameLabel3,
            AppCompatTextView nameLabel4,
            AppCompatTextView nameLabel5,
            AppCompatTextView nameLabel6,
            AppCompatTextView nameLabel7
    ) {
        // Passing zero local fields means the library allocates no field listeners for this
        // binding.
        super(bindingComponent, root, viewModelId);

        // Layout
        this.rootLayout = rootLayout;
        this.saveButton = saveButton;

        // Card views
        this.colorCard1 = colorCard1;
        this.colorCard2 = colorCard2;
        this.colorCard3 = colorCard3;
        this.colorCard4 = colorCard4;
        this.colorCard5 = colorCard5;
        this.colorCard6 = colorCard6;
        this.colorCard7 = colorCard7;
        this.colorCard8 = colorCard8;

        // Color preview
        this.colorPreview = colorPreview;
        this.editColorCode = editColorCode;

        // Seek bars
        this.hueSeekBar = hueSeekBar;
        // The seek bars are assigned by name, so the order of these statements has no effect, even
        // though it differs from the parameter order.
        this.lightnessSeekBar = lightnessSeekBar;
        this.saturationSeekBar = saturationSeekBar;

        // Icons
        this.colorIcon1 = colorIcon1;
        this.colorIcon2 = colorIcon2;
        this.colorIcon3 = colorIcon3;
        this.colorIcon4 = colorIcon4;
        this.colorIcon5 = colorIcon5;
        this.colorIcon6 = colorIcon6;
        this.colorIcon7 = colorIcon7;
        this.colorIcon8 = colorIcon8;
        this.colorIcon9 = colorIcon9;

        // Name labels
        this.nameLabel1 = nameLabel1;
        this.nameLabel2 = nameLabel2;
        this.nameLabel3 = nameLabel3;
        this.nameLabel4 = nameLabel4;
        this.nameLabel5 = nameLabel5;
        this.nameLabel6 = nameLabel6;
        this.nameLabel7 = nameLabel7;

        // Color layout
        this.colorLayout = colorLayout;

        // Labels
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;

        // Included layout
        this.includedLayout = includedLayout;
    }

    public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);

    @NonNull
    public static ColorPickerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The binding generated for layout_add_category_new is returned through an implicit cast.
        // That generated class must extend this one, or the call throws a ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_add_category_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
