package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.common.SharedDataViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Base for a settings layout with 32 views: fourteen edit fields, four images, two buttons, two
 * switches and ten labels. Subclasses locate the views and pass them positionally.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    /**
     * Null until a model is assigned. Any code that reads it must handle null.
     */
    public SharedDataViewModel viewModel;
    @NonNull
    public final AppCompatEditText editFirst;
    @NonNull
    public final AppCompatEditText editSecond;
    @NonNull
    public final AppCompatEditText editThird;
    @NonNull
    public final AppCompatEditText editFourth;
    @NonNull
    public final AppCompatEditText editFifth;
    @NonNull
    public final AppCompatEditText editSixth;
    @NonNull
    public final AppCompatEditText editSeventh;
    @NonNull
    public final AppCompatEditText editEighth;
    @NonNull
    public final AppCompatEditText editNinth;
    @NonNull
    public final AppCompatEditText editTenth;
    @NonNull
    public final AppCompatEditText editEleventh;
    @NonNull
    public final AppCompatEditText editTwelfth;
    @NonNull
    public final AppCompatEditText editThirteenth;
    @NonNull
    public final AppCompatEditText editFourteenth;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageFour;
    @NonNull
    public final AppCompatButton btnPrimary;
    @NonNull
    public final SwitchMaterial switchFirst;
    @NonNull
    public final SwitchMaterial switchSecond;
    @NonNull
    public final AppCompatButton btnSecondary;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textSeven;
    @NonNull
    public final TextView textEight;
    @NonNull
    public final TextView textNine;
    @NonNull
    public final TextView textTen;

    /**
     * Passed to ViewDataBinding as the count of observable local fields. Zero means none are
     * tracked.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Parameter order is the contract with subclasses. Many arguments share a type, so a swapped
     * pair still compiles and silently wires the wrong view into a field.
     */
    public SettingsBinding(Object obj, View root, AppCompatEditText editFirst, AppCompatEditText editSecond,
                           AppCompatEditText editThird, AppCompatEditText editFourth, AppCompatEditText editFifth,
                           AppCompatEditText editSixth, AppCompatEditText editSeventh, AppCompatEditText editEighth,
                           AppCompatEditText editNinth, AppCompatEditText editTenth, AppCompatEditText editEleventh,
                           AppCompatEditText editTwelfth, AppCompatEditText editThirteenth, AppCompatEditText editFourteenth,
                           ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour,
                           AppCompatButton btnPrimary, SwitchMaterial switchFirst, SwitchMaterial switchSecond, AppCompatButton btnSecondary,
                           TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive,
                           TextView textSix, TextView textSeven, TextView textEight, TextView textNine, TextView textTen) {
        super(obj, root, DEFAULT_FLAG);
        this.editFirst = editFirst;
        this.editSecond = editSecond;
        this.editThird = editThird;
        this.editFourth = editFourth;
        this.editFifth = editFifth;
        this.editSixth = editSixth;
        this.editSeventh = editSeventh;
        this.editEighth = editEighth;
        this.editNinth = editNinth;
        this.editTenth = editTenth;
        this.editEleventh = editEleventh;
        this.editTwelfth = editTwelfth;
        this.editThirteenth = editThirteenth;
        this.editFourteenth = editFourteenth;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.btnPrimary = btnPrimary;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.btnSecondary = btnSecondary;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
    }

    /**
     * Each subclass decides how a new model reaches the views, and a null model must be accepted.
     */
    public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);
}
