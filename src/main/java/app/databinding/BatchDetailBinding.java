/*
 * Binds the batch detail screen's views and fills their labels from a SharedDataViewModel. The
 * constructor locates views through mapBindings, hands them to the superclass, clears their
 * binding tags and calls invalidateAll, which marks the binding dirty and asks for a rebind.
 * setViewModel and invalidateAll set bits in dirtyFlags under the instance lock. executeBindings
 * takes and clears those bits, and when either bit is set it writes eleven strings: text for ten
 * views and a hint for one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordefen.menupilot.common.SharedDataViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class BatchDetailBinding extends HomeBaseBinding{

    /**
     * Bit field of pending work: 1 means a new view model and 2 means a full refresh. The start
     * value of -1 has every bit set.
     */
    public long dirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray viewIdIndex;

    static {
        // Maps layout view ids to slots in the bindings array. Slots 0 to 12 are not listed here
        // and are filled by mapBindings from the layout's binding tags.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(com.dordefen.menupilot.R.id.no_data, 13);
        viewIdIndex.put(com.dordefen.menupilot.R.id.view1, 14);
        viewIdIndex.put(com.dordefen.menupilot.R.id.subview1, 15);
        viewIdIndex.put(com.dordefen.menupilot.R.id.tv_batch_name, 16);
        viewIdIndex.put(com.dordefen.menupilot.R.id.tv_itemSelected, 17);
        viewIdIndex.put(com.dordefen.menupilot.R.id.iv_add_item, 18);
        viewIdIndex.put(com.dordefen.menupilot.R.id.iv_copy_item, 19);
        viewIdIndex.put(com.dordefen.menupilot.R.id.iv_rename_item, 20);
        viewIdIndex.put(com.dordefen.menupilot.R.id.iv_delete_item, 21);
        viewIdIndex.put(com.dordefen.menupilot.R.id.guideline22, 22);
        viewIdIndex.put(com.dordefen.menupilot.R.id.lay_selectprinter, 23);
        viewIdIndex.put(com.dordefen.menupilot.R.id.tv_printerstatus, 24);
        viewIdIndex.put(com.dordefen.menupilot.R.id.printer_selector, 25);
        viewIdIndex.put(com.dordefen.menupilot.R.id.tv_total_cnt, 26);
        viewIdIndex.put(com.dordefen.menupilot.R.id.rv_batch_details, 27);
        viewIdIndex.put(com.dordefen.menupilot.R.id.guideline8, 28);
        viewIdIndex.put(com.dordefen.menupilot.R.id.rdo_print_type, 29);
        viewIdIndex.put(com.dordefen.menupilot.R.id.rdo_connection, 30);
        viewIdIndex.put(com.dordefen.menupilot.R.id.guideline9, 31);
        viewIdIndex.put(com.dordefen.menupilot.R.id.id_back, 32);
        viewIdIndex.put(com.dordefen.menupilot.R.id.layerAddItem, 33);
        viewIdIndex.put(com.dordefen.menupilot.R.id.layerCopyItem, 34);
        viewIdIndex.put(com.dordefen.menupilot.R.id.layerRenameItem, 35);
        viewIdIndex.put(com.dordefen.menupilot.R.id.layerdeleteItem, 36);
        viewIdIndex.put(com.dordefen.menupilot.R.id.iv_locally_added, 37);
        viewIdIndex.put(com.dordefen.menupilot.R.id.tv_locally_added, 38);
    }

    public BatchDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 39 is the length of the bindings array, one more than the highest slot, 38, used in
        // viewIdIndex.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 39, null, viewIdIndex));
    }

    private BatchDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // Each slot is cast to the widget type the superclass constructor expects at that
        // position, so a layout whose view has another type fails here with ClassCastException.
        // Slot 13 holds an included layout's root. It is wrapped by NoDataBinding.bind only when
        // it was found, and null is passed otherwise.
        super(bindingComponent, view,
                (Button)bindings[12], (AppCompatImageView)bindings[32], (CardView) bindings[0], (AppCompatImageView)bindings[21], (AppCompatImageView)bindings[20], (Layer) bindings[33], (Layer) bindings[34], (Layer) bindings[35], (Layer) bindings[36], bindings[13] != null ? NoDataBinding.bind((View) bindings[13]) : null, (View) bindings[25], (RadioButton)bindings[10], (RadioButton)bindings[11], (RadioButton)bindings[9], (RadioButton)bindings[8], (RecyclerView) bindings[27], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[2], (TextView)bindings[16], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[5], (TextView)bindings[17], (AppCompatTextView)bindings[24], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[26], (ImageView) bindings[37], (TextView) bindings[38]);

        // Clearing the tags on the bound views removes the markers mapBindings used to find them.
        this.button.setTag(null);
        this.cardContainer.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.rbBluetooth.setTag(null);
        this.rbUsb.setTag(null);
        this.rbParcel.setTag(null);
        this.rbNormal.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        this.tvRename.setTag(null);
        this.tvPrinterName.setTag(null);
        // Storing this binding under the dataBinding id on the root lets
        // DataBindingUtil.getBinding return it from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty so that the first executeBindings fills every label.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // flags is read and zeroed in one synchronized block. A change arriving during the rest of
        // the method therefore sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copied to a local so that every lookup in this pass uses the same model, even if
        // setViewModel runs meanwhile.
        SharedDataViewModel viewModel = this.viewModel;
        String bind_text_local_print_now = null;
        String bind_text_local_continuous = null;
        String bind_text_local_delete = null;
        String hint_local_utility_select_printer = null;
        String bind_text_local_rename = null;
        String bind_text_local_normal = null;
        String bind_text_local_copy = null;
        String bind_text_local_utility_select_printer = null;
        String bind_text_local_bluetooth = null;
        String bind_text_local_usb = null;
        String bind_text_local_add_item = null;

        // Bit 1 comes from setViewModel and bit 2 from invalidateAll, and masking with 3 catches
        // either. After the constructor's invalidateAll, flags is 2, so 2 & 3 = 2 and the texts
        // are applied. A later setViewModel on cleared flags gives 1 & 3 = 1.
        long viewModelDirty = flags & 3; //viewModel != null isDirty
        // Strings are resolved only when a view model exists. With dirty bits but no model, each
        // local stays null, and the block below still passes those nulls to the views.
        if (viewModelDirty != 0 && viewModel != null) {
            // resolveHint receives the target view, a string resource id and a lookup key. The key
            // and the resource name match here but differ on some later lines.
            bind_text_local_add_item = ResourceHintUtils.resolveHint(subtitleText, com.dordefen.menupilot.R.string.add_item, viewModel, "add_item");
            bind_text_local_copy = ResourceHintUtils.resolveHint(valueText, com.dordefen.menupilot.R.string.copy, viewModel, "copy");
            // These five texts call getLocalisedString directly, with the default read from the target
            // view's own resources.
            bind_text_local_continuous = viewModel.getLocalisedString("continuous", rbParcel.getResources().getString(com.dordefen.menupilot.R.string.continuous));
            bind_text_local_delete = ResourceHintUtils.resolveHint(labelText, com.dordefen.menupilot.R.string.batch_detail_delete_delete, viewModel, "batch_detail_delete_delete");
            bind_text_local_bluetooth = viewModel.getLocalisedString("bluetooth", rbBluetooth.getResources().getString(com.dordefen.menupilot.R.string.bluetooth));
            // The lookup key batch_detail_print differs from the print_now resource read as the
            // default.
            bind_text_local_print_now = viewModel.getLocalisedString("batch_detail_print", button.getResources().getString(com.dordefen.menupilot.R.string.print_now));
            bind_text_local_rename = ResourceHintUtils.resolveHint(tvRename, com.dordefen.menupilot.R.string.rename, viewModel, "rename");
            // This call uses the select_printer resource with the key utility_select_printer, the
            // same key the titleText line pairs with the utility_select_printer resource.
            hint_local_utility_select_printer = ResourceHintUtils.resolveHint(tvPrinterName, com.dordefen.menupilot.R.string.select_printer, viewModel, "utility_select_printer");
            bind_text_local_normal = viewModel.getLocalisedString("normal", rbNormal.getResources().getString(com.dordefen.menupilot.R.string.normal));
            bind_text_local_usb = viewModel.getLocalisedString("usb", rbUsb.getResources().getString(com.dordefen.menupilot.R.string.usb));
            bind_text_local_utility_select_printer = ResourceHintUtils.resolveHint(titleText, com.dordefen.menupilot.R.string.utility_select_printer, viewModel, "utility_select_printer");
        }
        // Kept apart from the null check so that a missing view model still reaches the views on
        // every dirty pass.
        if (viewModelDirty != 0) {
            TextViewBindingAdapter.setText(button, bind_text_local_print_now);
            TextViewBindingAdapter.setText(rbBluetooth, bind_text_local_bluetooth);
            TextViewBindingAdapter.setText(rbUsb, bind_text_local_usb);
            TextViewBindingAdapter.setText(rbParcel, bind_text_local_continuous);
            TextViewBindingAdapter.setText(rbNormal, bind_text_local_normal);
            TextViewBindingAdapter.setText(titleText, bind_text_local_utility_select_printer);
            TextViewBindingAdapter.setText(subtitleText, bind_text_local_add_item);
            TextViewBindingAdapter.setText(valueText, bind_text_local_copy);
            TextViewBindingAdapter.setText(labelText, bind_text_local_delete);
            TextViewBindingAdapter.setText(tvRename, bind_text_local_rename);
            // The printer name field gets its string as a hint through setHint, not as text.
            this.tvPrinterName.setHint(hint_local_utility_select_printer);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        // True while any dirty bit remains, which holds from construction until the first
        // executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2 instead of OR-ing it in, so any pending bits are replaced. The value 2
            // alone still passes the mask of 3 in executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public final void setViewModel(@Nullable SharedDataViewModel viewModel) {
        // The field is set before the dirty bit, so the pass scheduled by requestRebind reads the
        // new model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // notifyChange tells observers of this binding that it changed, and requestRebind
        // schedules executeBindings.
        notifyChange();
        requestRebind();
    }

    // No layout variable is set through here; callers use the typed setters.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    // The layout observes no fields.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
