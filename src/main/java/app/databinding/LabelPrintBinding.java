/*
 * Binds the label print screen's views and fills seven of its text views with localized labels
 * from a SharedDataViewModel. The constructor maps views into 21 slots, passes them to
 * BaseLabelPrintBinding, clears their tags and calls invalidateAll. setViewModel and invalidateAll
 * set bits in dirtyFlags under the instance lock. executeBindings takes and clears them, resolves
 * each label through ResourceHintUtils.resolveHint when a model is present, and then writes all
 * seven texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.common.SharedDataViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class LabelPrintBinding extends BaseLabelPrintBinding  {

    /**
     * Pending-work bits: 1 for a new view model and 2 for a full refresh. The start value of -1
     * has every bit set.
     */
    public long dirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray viewIdIndex;

    static {
        // Ids map to slots 8 to 20. Slots 0 to 7 are not listed here and are filled by mapBindings
        // from the layout's binding tags.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(com.dordefen.menupilot.R.id.guideline21, 8);
        viewIdIndex.put(com.dordefen.menupilot.R.id.tv_name, 9);
        viewIdIndex.put(com.dordefen.menupilot.R.id.prep_msg_tv, 10);
        viewIdIndex.put(com.dordefen.menupilot.R.id.discard_msg_tv, 11);
        viewIdIndex.put(com.dordefen.menupilot.R.id.prep_msg_value, 12);
        viewIdIndex.put(com.dordefen.menupilot.R.id.discard_msg_value, 13);
        viewIdIndex.put(com.dordefen.menupilot.R.id.user_value, 14);
        viewIdIndex.put(com.dordefen.menupilot.R.id.manager_value, 15);
        viewIdIndex.put(com.dordefen.menupilot.R.id.store_no_value, 16);
        viewIdIndex.put(com.dordefen.menupilot.R.id.label_name_value, 17);
        viewIdIndex.put(com.dordefen.menupilot.R.id.label_count_value, 18);
        viewIdIndex.put(com.dordefen.menupilot.R.id.label_type_value, 19);
        viewIdIndex.put(com.dordefen.menupilot.R.id.print_type_value, 20);
    }

    public LabelPrintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 21 is one more than the highest slot, 20, used in viewIdIndex.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, null, viewIdIndex));
    }

    private LabelPrintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // Twenty views are passed by position, all cast to TextView except slot 0, the
        // ConstraintLayout root. A layout change that moves a view to another slot breaks this
        // order.
        super(bindingComponent, view,
                (TextView)bindings[11], (TextView)bindings[13], (TextView)bindings[5], (TextView)bindings[18], (TextView)bindings[4], (TextView)bindings[17], (TextView)bindings[6], (TextView)bindings[19], (ConstraintLayout) bindings[0], (TextView)bindings[2], (TextView)bindings[15], (TextView)bindings[10], (TextView)bindings[12], (TextView)bindings[7], (TextView)bindings[20], (TextView)bindings[3], (TextView)bindings[16], (TextView)bindings[9], (TextView)bindings[1], (TextView)bindings[14]);

        // Clearing these tags removes the markers mapBindings used to locate the views.
        this.labelCountText.setTag(null);
        this.labelNameText.setTag(null);
        this.labelTypeText.setTag(null);
        this.headerText.setTag(null);
        this.historyManagerText.setTag(null);
        this.printTypeText.setTag(null);
        this.storeNumberText.setTag(null);
        this.historyUserText.setTag(null);
        // Registers this binding on the root view so that DataBindingUtil.getBinding can find it.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

	@Override
    public final void executeBindings() {
        long flags;
        // Reading and zeroing the flags together under the lock means a change arriving mid-pass
        // sets new bits and triggers another pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SharedDataViewModel viewModel = this.viewModel;
        String bind_text_local_label_type = null;
        String bind_text_local_history_manager = null;
        String bind_text_local_store_number = null;
        String bind_text_local_label_name = null;
        String bind_text_local_label_count = null;
        String bind_text_local_history_user = null;
        String bind_text_local_print_type = null;

        // Masking with 3 accepts either bit. After construction, flags is 2, giving 2; after only
        // setViewModel, it is 1.
        long viewModelDirty = flags & 3; //viewModel != null isDirty
        // Without a model, every label local stays null, and the block below passes those nulls to
        // the views.
        if (viewModelDirty != 0 && viewModel != null) {
            bind_text_local_label_type = ResourceHintUtils.resolveHint(labelTypeText, com.dordefen.menupilot.R.string.label_type, viewModel, "label_type");
            bind_text_local_history_manager = ResourceHintUtils.resolveHint(historyManagerText, com.dordefen.menupilot.R.string.history_manager, viewModel, "history_manager");
            bind_text_local_store_number = ResourceHintUtils.resolveHint(storeNumberText, com.dordefen.menupilot.R.string.store_number, viewModel, "store_number");
            bind_text_local_label_name = ResourceHintUtils.resolveHint(labelNameText, com.dordefen.menupilot.R.string.label_name, viewModel, "label_name");
            bind_text_local_label_count = ResourceHintUtils.resolveHint(labelCountText, com.dordefen.menupilot.R.string.label_count, viewModel, "label_count");
            bind_text_local_history_user = ResourceHintUtils.resolveHint(historyUserText, com.dordefen.menupilot.R.string.history_user, viewModel, "history_user");
            bind_text_local_print_type = ResourceHintUtils.resolveHint(printTypeText, com.dordefen.menupilot.R.string.print_type, viewModel, "print_type");
        }
        // Runs on every dirty pass, whether or not a model was present.
        if (viewModelDirty != 0) {
            TextViewBindingAdapter.setText(labelCountText, bind_text_local_label_count);
            TextViewBindingAdapter.setText(labelNameText, bind_text_local_label_name);
            TextViewBindingAdapter.setText(labelTypeText, bind_text_local_label_type);
            TextViewBindingAdapter.setText(historyManagerText, bind_text_local_history_manager);
            TextViewBindingAdapter.setText(printTypeText, bind_text_local_print_type);
            TextViewBindingAdapter.setText(storeNumberText, bind_text_local_store_number);
            TextViewBindingAdapter.setText(historyUserText, bind_text_local_history_user);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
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
            // Replaces pending bits with 2, which the mask of 3 still accepts.
            dirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public final void setViewModel(@Nullable SharedDataViewModel viewModel) {
        // The model is stored before the dirty bit is set, so the scheduled pass reads the new
        // value. notifyChange then informs observers of this binding.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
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
