/*
 * Binds the history list screen: a title text view and an included history_list_layout whose
 * binding shares the screen's view model. mapBindings fills four slots as the include table says:
 * the root in 0, the title in 1, the card in 2 and the included binding in 3. Pending work is
 * tracked in dirtyFlags: invalidateAll sets 4 and setViewModel adds 2. On either bit,
 * executeBindings resolves the title, hands the view model to the child and then runs the child's
 * bindings.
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

public final class HistoryListBinding extends HistoryListBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // Rows of these arrays are indexed by the slot of the parent view. Row 2 is the card,
        // which holds the include; the other rows stay null.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        String[] includedNames = {"history_list_layout"};
        int[] includedIndexes = {3};
        int[] includedLayoutIds = {
                R.layout.history_list_layout
        };
        includedLayouts.layouts[2] = includedNames;
        includedLayouts.indexes[2] = includedIndexes;
        includedLayouts.layoutIds[2] = includedLayoutIds;
    }

    public long dirtyFlags = -1;

    public HistoryListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, null));
    }

    private HistoryListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (bindings[3] != null ? (HistoryBaseBinding) bindings[3] : null),
                (bindings[1] != null ? (TextView) bindings[1] : null));
        ViewDataBinding included = this.includedBinding;
        if (included != null) {
            // Makes the child rebind through this parent instead of scheduling its own pass.
            setContainedBinding(included);
        }
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((CardView) bindings[2]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding,this);
        // Sets bit 4, so the first pass writes the title and view model even if setViewModel is
        // never called.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;  // Save the current flag value
            dirtyFlags = 0;      // Reset dirtyFlags
        }
        String titleText = null;
        SharedDataViewModel vm = this.viewModel;
        // For example, after setViewModel alone the flags are 2, and 2 & 6 = 2 is nonzero, so the
        // title and child are updated. Once executeBindings has cleared them, flags 0 skips both.
        long viewModelFlag = (flags & 6L);
        SharedDataViewModel effectiveViewModel = null;

        // Fetch the localised title text
        if (viewModelFlag != 0L && vm != null) {
            titleText = ResourceHintUtils.resolveHint(this.titleView,R.string.history_title, vm, "history_title" );
            effectiveViewModel = vm;
        }

        // Set text on the titleView if the corresponding flag was set
        if (viewModelFlag != 0L) {
            // A null view model reaches the child as null, and the title text is set to null.
            this.includedBinding.setViewModel(effectiveViewModel);
            TextViewBindingAdapter.setText(this.titleView, titleText); // Use the setText adapter here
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
        // Reports work still pending in the child, since the parent runs that work in
        // executeBindings.
        return this.includedBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // Invalidating the child here keeps both layouts refreshed on the same pass.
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
            // The OR keeps any bit already set, so a pending full refresh from invalidateAll
            // survives.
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
