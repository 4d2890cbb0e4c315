/*
 * Binds a history detail layout to a SharedDataViewModel, localising only labelPrimary, which
 * shows the history_details_total_item string. The constructor locates six slots, passes them to
 * HistoryDetailBaseBinding and schedules a first pass. setViewModel() sets bit 0x1 and requests a
 * rebind. executeBindings() takes and clears the flags under the lock and writes the label text,
 * null if no view model is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordefen.menupilot.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public final class HistoryDetailBinding extends HistoryDetailBaseBinding {
  /**
   * The date, total_count, list and back-icon views are found by id in slots 2 to 5; only slot 1
   * and the root come from binding tags.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(com.dordefen.menupilot.R.id.date, 2);
    sViewsWithIds.put(com.dordefen.menupilot.R.id.total_count, 3);
    sViewsWithIds.put(com.dordefen.menupilot.R.id.rvHistoryDetail, 4);
    sViewsWithIds.put(com.dordefen.menupilot.R.id.id_back, 5);
  }

  public HistoryDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private HistoryDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots map to superclass fields as follows: titleText is slot 2 (id date), iconImage is
    // slot 5 (id_back), recyclerView is slot 4, labelPrimary is slot 1 and labelSecondary is slot
    // 3 (total_count).
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // labelPrimary is the only child view with a binding tag, so it is the only one cleared.
    this.labelPrimary.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public final void setViewModel(@Nullable com.dordefen.menupilot.common.SharedDataViewModel ViewModel) {
    this.viewModel = ViewModel;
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.dordefen.menupilot.common.SharedDataViewModel viewModel = this.viewModel;
    java.lang.String viewModelGetLocalisedStringItemLabelPrimaryGetResourcesGetStringIdHistoryDetailsTotalItem = null;

    // Runs when either bit is set. A null view model leaves the string null, and the label then
    // receives null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
            // read ResourceHintUtils.resolveHint(labelPrimary,R.string.history_details_total_item,viewModel,"history_details_total_item")
            viewModelGetLocalisedStringItemLabelPrimaryGetResourcesGetStringIdHistoryDetailsTotalItem = ResourceHintUtils.resolveHint(labelPrimary,R.string.history_details_total_item,viewModel,"history_details_total_item");
        }
    }
    // TextViewBindingAdapter.setText() skips the write when the label already shows the same text.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.labelPrimary, viewModelGetLocalisedStringItemLabelPrimaryGetResourcesGetStringIdHistoryDetailsTotalItem);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/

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
