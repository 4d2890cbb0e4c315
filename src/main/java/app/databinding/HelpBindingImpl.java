/*
 * Binds the help screen's title to a localized string from the shared view model. Setting the view
 * model or invalidating raises a dirty bit and requests a rebind. executeBindings then takes and
 * clears the bits under the lock and, if either bit was set, resolves the nav_help text and writes
 * it to the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;

public final class HelpBindingImpl extends HelpBinding {
  @Nullable
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
  // bit 0: view model changed, bit 1: everything invalidated
  public long mDirtyFlags = -1L;

  static {
    VIEW_INDEXES.put(R.id.no_data, 3);
    VIEW_INDEXES.put(R.id.close_dialog, 4);
    VIEW_INDEXES.put(R.id.wv_help, 5);
  }

  public HelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots are used. Ids in VIEW_INDEXES fill slots 3 to 5, while slot 0 is the
    // ConstraintLayout root and slots 1 and 2 hold the title and card, as the casts below show.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_INDEXES));
  }

  private HelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (androidx.cardview.widget.CardView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (bindings[3] != null) ? NoDataBinding.bind((android.view.View) bindings[3]) : null
        , (android.widget.TextView) bindings[1]
        , (android.webkit.WebView) bindings[5]
        );
    this.cardView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // This sets bit 1 instead of ORing, so a pending view-model bit is replaced. The 0x3 mask in
      // executeBindings still catches it: 2 & 3 = 2, which is non-zero.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setViewModel(@Nullable SharedDataViewModel ViewModel) {
    mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen in one locked step, so a setViewModel arriving during binding
      // sets a fresh bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelNavHelpString = null;
    com.dordefen.menupilot.common.SharedDataViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {
        // With no view model the string stays null, and the title is set to null text.
        if (viewModel != null) {
          viewModelNavHelpString = ResourceHintUtils.resolveHint(this.titleText, R.string.nav_help, viewModel, "nav_help");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewModelNavHelpString);
    }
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
