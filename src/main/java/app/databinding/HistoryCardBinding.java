/*
 * Binds the history detail card: a title text view plus an included details layout that shares the
 * same view model. The include table tells mapBindings that slot 2, the card, holds
 * history_card_details, whose binding lands in slot 3, while slot 1 is the title. Rebinding is
 * driven by bit flags: invalidateAll sets 4, setViewModel adds 2, and executeBindings acts on
 * either bit. When it acts, it resolves the title, pushes the view model down and runs the
 * included binding. Lifecycle owner and invalidation are forwarded to the child so both stay in
 * step.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class HistoryCardBinding extends HistoryCardBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;

    static {
        includes = new ViewDataBinding.IncludedLayouts(4);
        String[] includedNames = {"history_card_details"};
        int[] includedIndexes = {3};
        int[] includedLayoutIds = {
                R.layout.history_card_details
        };
        includes.layouts[2] = includedNames;
        includes.indexes[2] = includedIndexes;
        includes.layoutIds[2] = includedLayoutIds;
    }

    public long dirtyFlags = -1;

    public HistoryCardBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, null));
    }

    private HistoryCardBinding(DataBindingComponent bindingComponent,
            View view,
            Object [] bindings) {
        super(bindingComponent, view, (bindings[3] != null ? (HistoryDetailBaseBinding) bindings[3] : null),
                (bindings[1] != null ? (TextView) bindings[1] : null));
        ViewDataBinding included = this.includedBinding;
        if (included != null) {
            // Marks the child as contained, so its rebinds run through this binding rather than on
            // their own.
            setContainedBinding(included);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((CardView) bindings[2]).setTag(null);
        this.titleView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding,this);
        // Starts with bit 4 set, so the first executeBindings fills the title even before a view
        // model is given.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setViewModel that races with
            // this pass leaves its bit for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleTextView = null;
        SharedDataViewModel vm = this.viewModel;
        // Mask 6 covers bit 2 from setViewModel and bit 4 from invalidateAll. For example, flags 4
        // gives 4 & 6 = 4, which is nonzero, so the title is refreshed.
        long viewModelFlag = (flags & 6L);
        SharedDataViewModel effectiveViewModel = null;

        // Fetch the localised title text
        if (viewModelFlag != 0L && vm != null) {
            titleTextView = ResourceHintUtils.resolveHint(this.titleView,R.string.history_details, vm, "history_details" );
            effectiveViewModel = vm;
        }

        // Set text on the titleView if the corresponding flag was set
        if (viewModelFlag != 0L) {
            // With no view model, the child also receives null and the title is set to null text,
            // so both are cleared together.
            this.includedBinding.setViewModel(effectiveViewModel);
            TextViewBindingAdapter.setText(this.titleView, titleTextView); // Use the setText adapter here
        }

        // Run the included binding's pending bindings
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return this.includedBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(@Nullable SharedDataViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Only bit 2 is added; bits already set remain, so a pending full invalidate is not
            // lost.
            dirtyFlags |= 2L;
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
