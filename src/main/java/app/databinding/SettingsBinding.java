/*
 * Declares the typed view fields and the view model slot of the item modify screen. These include
 * edit fields for codes, labels, names, price and the two expiry settings, plus steppers,
 * switches, buttons and titles. Subclasses find the views and pass all of them to one constructor,
 * which stores each as a final field. inflate is the entry point: it inflates fragment_item_modify
 * through the data binding runtime and returns the binding it creates. setViewModel is left to the
 * subclass, which decides how setting the model marks the views for rebinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;

import com.dordefen.menupilot.common.SharedDataViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SettingsBinding extends ViewDataBinding {

    /**
     * Not final, unlike the views; subclasses assign it in setViewModel and read it when they
     * rebind.
     */
    public SharedDataViewModel viewModel;
    @NonNull
    public final AppCompatEditText etBarcode;
    @NonNull
    public final AppCompatEditText tvBarcodeType;
    @NonNull
    public final AppCompatEditText etProductCode;
    @NonNull
    public final AppCompatEditText tvStartLabel;
    @NonNull
    public final AppCompatEditText tvExpire1Time;
    @NonNull
    public final AppCompatEditText etStartLabel;
    @NonNull
    public final AppCompatEditText etItemName;
    @NonNull
    public final AppCompatEditText etItemNameOnLabel;
    @NonNull
    public final AppCompatEditText etPrice;
    @NonNull
    public final AppCompatEditText tvEndLabel;
    @NonNull
    public final AppCompatEditText tvExpire2Time;
    @NonNull
    public final AppCompatEditText etEndLabel;
    @NonNull
    public final AppCompatEditText etExpire2Days;
    @NonNull
    public final AppCompatEditText etExpire1Days;
    @NonNull
    public final ImageView ivExpire2Minus;
    @NonNull
    public final ImageView ivExpire1Minus;
    @NonNull
    public final ImageView ivExpire2Plus;
    @NonNull
    public final ImageView ivExpire1Plus;
    @NonNull
    public final AppCompatButton btnSave;
    @NonNull
    public final SwitchMaterial rbWithExpiry;
    @NonNull
    public final SwitchMaterial rbNoExpiry;
    @NonNull
    public final AppCompatButton btnSync;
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
    public final TextView tvItemNameTitle;
    @NonNull
    public final TextView tvItemNameOnLabelTitle;
    @NonNull
    public final TextView textEight;
    @NonNull
    public final TextView textNine;
    @NonNull
    public final TextView textTen;

    /**
     * Passed to ViewDataBinding as the local field count, so a value of 0 means the binding tracks
     * no observable fields.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * The parameter order must match the order in which subclasses pass their mapped views,
     * because many arguments share a type and a swap would compile without error.
     */
    public SettingsBinding(Object obj, View root, AppCompatEditText etBarcode, AppCompatEditText tvBarcodeType,
                           AppCompatEditText etProductCode, AppCompatEditText tvStartLabel, AppCompatEditText tvExpire1Time,
                           AppCompatEditText etStartLabel, AppCompatEditText etItemName, AppCompatEditText etItemNameOnLabel,
                           AppCompatEditText etPrice, AppCompatEditText tvEndLabel, AppCompatEditText tvExpire2Time,
                           AppCompatEditText etEndLabel, AppCompatEditText etExpire2Days, AppCompatEditText etExpire1Days,
                           ImageView ivExpire2Minus, ImageView ivExpire1Minus, ImageView ivExpire2Plus, ImageView ivExpire1Plus,
                           AppCompatButton btnSave, SwitchMaterial rbWithExpiry, SwitchMaterial rbNoExpiry, AppCompatButton btnSync,
                           TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive,
                           TextView tvItemNameTitle, TextView tvItemNameOnLabelTitle, TextView textEight, TextView textNine, TextView textTen) {
        // The superclass is set up before any view field is assigned.
        super(obj, root, DEFAULT_FLAG);
        this.etBarcode = etBarcode;
        this.tvBarcodeType = tvBarcodeType;
        this.etProductCode = etProductCode;
        this.tvStartLabel = tvStartLabel;
        this.tvExpire1Time = tvExpire1Time;
        this.etStartLabel = etStartLabel;
        this.etItemName = etItemName;
        this.etItemNameOnLabel = etItemNameOnLabel;
        this.etPrice = etPrice;
        this.tvEndLabel = tvEndLabel;
        this.tvExpire2Time = tvExpire2Time;
        this.etEndLabel = etEndLabel;
        this.etExpire2Days = etExpire2Days;
        this.etExpire1Days = etExpire1Days;
        this.ivExpire2Minus = ivExpire2Minus;
        this.ivExpire1Minus = ivExpire1Minus;
        this.ivExpire2Plus = ivExpire2Plus;
        this.ivExpire1Plus = ivExpire1Plus;
        this.btnSave = btnSave;
        this.rbWithExpiry = rbWithExpiry;
        this.rbNoExpiry = rbNoExpiry;
        this.btnSync = btnSync;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.tvItemNameTitle = tvItemNameTitle;
        this.tvItemNameOnLabelTitle = tvItemNameOnLabelTitle;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
    }

    /**
     * Subclasses store the model and request a rebind; how the views react depends on their
     * executeBindings.
     */
    public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, the root parent only supplies
        // layout parameters, and the caller adds the returned binding's root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_item_modify, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
