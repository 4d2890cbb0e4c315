/*
 * Exposes the views of the rename batch card as public final fields set once from the constructor
 * arguments, so callers reach them without findViewById. It keeps no view model and declares zero
 * observed fields to the runtime, so the concrete binding has nothing to rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class RenameBatchBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatButton saveButton;
    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final AppCompatEditText currentBatchInput;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final AppCompatEditText newBatchInput;
    @NonNull
    public final TextView batchNameLabel;
    @NonNull
    public final TextView newBatchLabel;
    @NonNull
    public final TextView renameTitle;

    /**
     * Parameter order differs from the slot order in the concrete binding, with the save button
     * first and then the card. A new view must therefore be added at matching positions in both.
     */
    public RenameBatchBindingBase(Object bindingComponent, View root,
                                     AppCompatButton saveButton, CardView cardRoot,
                                     AppCompatEditText currentBatchInput, ImageView iconView,
                                     AppCompatEditText newBatchInput, TextView batchNameLabel,
                                     TextView newBatchLabel, TextView renameTitle) {
        super(bindingComponent, root, 0);
        this.saveButton = saveButton;
        this.cardRoot = cardRoot;
        this.currentBatchInput = currentBatchInput;
        this.iconView = iconView;
        this.newBatchInput = newBatchInput;
        this.batchNameLabel = batchNameLabel;
        this.newBatchLabel = newBatchLabel;
        this.renameTitle = renameTitle;
    }
}
