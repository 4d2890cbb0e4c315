/*
 * Binds the localized labels of the history screen from a SharedDataViewModel, on top of the view
 * fields held by HistoryBaseBinding. The constructor maps 18 views out of the layout, some by
 * binding tag and some by id through viewIndexMap, and hands twelve of them to the base class.
 * setViewModel and invalidateAll set bits in pendingFlags and request a rebind. executeBindings
 * then swaps the flags to zero under the lock, resolves eight strings when a view model is
 * present, and writes them to the six text views and two buttons.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;

public final class HistoryBinding extends HistoryBaseBinding {
  @Nullable
  public static final SparseIntArray viewIndexMap;

  public long pendingFlags;

  public HistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Eighteen slots: 0 is the root, 1 to 8 are tagged views with expressions, and 9 to 17 come
      // from viewIndexMap.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIndexMap));
  }

  private HistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      // The argument order follows the base constructor, not the slot order. For example,
      // resetButton comes from slot 4 and showButton from slot 3.
      super(bindingComponent, root, (AppCompatButton) bindings[4], (AppCompatButton) bindings[3], (AppCompatTextView) bindings[8], (AppCompatImageView) bindings[17], (RecyclerView) bindings[16], (AppCompatTextView) bindings[5], (TextView) bindings[1], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[7], (TextView) bindings[2], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[6]);
      this.pendingFlags = -1;
      this.resetButton.setTag(null);
      this.showButton.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      // Only views with binding tags are cleared here. fromDateText (slot 9), toDateText (slot
      // 10), recyclerView and noHistoryImage were found by id, so they are left alone.
      this.noDataText.setTag(null);
      this.dateTitleText.setTag(null);
      this.fromDateLabel.setTag(null);
      this.labelTitleText.setTag(null);
      this.toDateLabel.setTag(null);
      this.userText.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      invalidateAll();
  }

  // Ids of views without binding expressions, mapped to their index in the bindings array.
  static {
      viewIndexMap = new SparseIntArray();
      viewIndexMap.put(R.id.tv_fromDate, 9);
      viewIndexMap.put(R.id.tv_toDate, 10);
      viewIndexMap.put(R.id.iv_sync, 11);
      viewIndexMap.put(R.id.iv_close, 12);
      viewIndexMap.put(R.id.lyt_item_head, 13);
      viewIndexMap.put(R.id.view1, 14);
      viewIndexMap.put(R.id.view2, 15);
      viewIndexMap.put(R.id.recycler_view, 16);
      viewIndexMap.put(R.id.no_history, 17);
  }

  @Override
  public void executeBindings() {
      long pendingFlags = 0;
      String labelText1 = null;
      String labelText6 = null;
      String labelText5 = null;
      String labelText3 = null;
      String labelText2 = null;
      String labelText7 = null;
      String labelText4 = null;
      String labelText8 = null;
      // Takes and zeroes the dirty bits atomically. Bits set by another thread after this point
      // trigger a later pass.
      synchronized(this) {
          pendingFlags = this.pendingFlags;
          this.pendingFlags = 0;
      }
      SharedDataViewModel viewModelObj = viewModel;
      boolean dataAvailable = viewModelObj != null;
      // Bit 1 (view model set) or bit 2 (invalidate all) leads to resolving the strings, and only
      // when the model is non-null.
      if ((pendingFlags & 3) != 0 && dataAvailable) {
          // Every text goes through ResourceHintUtils.resolveHint with its view, string resource
          // and key.
          labelText2 = ResourceHintUtils.resolveHint(
                  this.labelTitleText, 
                  R.string.history_label_title, 
                  viewModelObj, 
                  "history_label_title");

          labelText7 = ResourceHintUtils.resolveHint(
                  this.noDataText, 
                  R.string.no_data_available, 
                  viewModelObj, 
                  "no_data_available");

          labelText4 = ResourceHintUtils.resolveHint(
                  this.toDateLabel, 
                  R.string.history_to_date, 
                  viewModelObj, 
                  "history_to_date");

          // The two buttons get their text from the view model by key. The bundled string resource
          // is passed as the fallback.
          labelText8 = viewModelObj.getLocalisedString("history_reset_btn", this.resetButton.getResources().getString(R.string.history_reset_btn));

          labelText3 = ResourceHintUtils.resolveHint(
                  this.dateTitleText, 
                  R.string.history_date_title, 
                  viewModelObj, 
                  "history_date_title");

          labelText1 = ResourceHintUtils.resolveHint(
                  this.userText, 
                  R.string.history_user, 
                  viewModelObj, 
                  "history_user");

          labelText5 = viewModelObj.getLocalisedString("history_show_btn", this.showButton.getResources().getString(R.string.history_show_btn));

          labelText6 = ResourceHintUtils.resolveHint(
                  this.fromDateLabel, 
                  R.string.history_from_date, 
                  viewModelObj, 
                  "history_from_date");
      }
      // The texts are written whenever a bit is set, even without a view model. In that case every
      // label receives null.
      if ((pendingFlags & 3) != 0) {
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resetButton, labelText8);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showButton, labelText5);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noDataText, labelText7);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTitleText, labelText3);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromDateLabel, labelText6);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTitleText, labelText2);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toDateLabel, labelText4);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userText, labelText1);
      }
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (pendingFlags != 0) {
              return true;
          }
          return false;
      }
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // A full invalidation replaces any pending bits with 2. Any nonzero value makes
          // hasPendingBindings report true.
          pendingFlags = 2;
      }
      requestRebind();
  }

  @Override
  public void setViewModel(@Nullable SharedDataViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
          // Keeps an earlier 2 and adds 1. notifyChange lets observers of this binding know, and
          // then requestRebind schedules executeBindings.
          pendingFlags |= 1;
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
