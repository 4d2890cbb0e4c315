/*
 * Declares the typed view fields shared by rename dialog bindings: a save button, a root card, two
 * edit fields, a close image and three titles. Subclasses find the views and pass them to this
 * constructor, which stores them once as final fields. The class declares no expressions or
 * observed fields.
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

public abstract class RenameDialogBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnSave;
    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final AppCompatEditText currentBatchName;
    @NonNull
    public final ImageView imageClose;
    @NonNull
    public final AppCompatEditText newBatchName;
    @NonNull
    public final TextView tvCategoryTitle;
    @NonNull
    public final TextView tvItemTitle;
    @NonNull
    public final TextView tvRenameBatch;

    public RenameDialogBaseBinding(Object obj, View target, AppCompatButton btnSave, CardView cardRoot, AppCompatEditText currentBatchName, ImageView imageClose, AppCompatEditText newBatchName, TextView tvCategoryTitle, TextView tvItemTitle, TextView tvRenameBatch) {
        // The third argument is the number of observed local fields; with 0 none are tracked,
        // which fits a subclass whose onFieldChange always returns false.
        super(obj, target, 0);
        // Stored exactly as passed, so the subclass must supply views of these types in this
        // order.
        this.btnSave = btnSave;
        this.cardRoot = cardRoot;
        this.currentBatchName = currentBatchName;
        this.imageClose = imageClose;
        this.newBatchName = newBatchName;
        this.tvCategoryTitle = tvCategoryTitle;
        this.tvItemTitle = tvItemTitle;
        this.tvRenameBatch = tvRenameBatch;
    }
}
