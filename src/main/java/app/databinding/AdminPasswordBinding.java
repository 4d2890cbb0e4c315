/*
 * Binds the localized texts of a password entry dialog: a title, an input hint and two button
 * labels, all read from a SharedDataViewModel. setViewModel and invalidateAll mark work in
 * pendingFlags and ask for a rebind, and executeBindings later takes and clears those flags under
 * the object lock before writing the texts. When no view model is set, every text is written as
 * null. pendingFlags, read and written only inside synchronized blocks, is the one piece of state
 * these methods share.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;

public final class AdminPasswordBinding extends InputDialogBaseBinding {
  /**
   * Dirty bits: 1 means the view model changed and 2 means everything must be rebound. Any nonzero
   * value makes hasPendingBindings return true.
   */
  public long pendingFlags;

  public AdminPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings fills a five-slot array from the tagged views under root. Slot 0 is the
      // ConstraintLayout root and slots 1 to 4 are the title, input, cancel and confirm views, in
      // the order the private constructor reads them.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private AdminPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      super(bindingComponent, root, (TextView) bindings[1], (AppCompatEditText) bindings[2], (Button) bindings[3], (Button) bindings[4]);
      // Starting with all bits set keeps the binding dirty while the fields are being set up.
      // invalidateAll below then narrows this to 2.
      this.pendingFlags = -1;
      // Clears the tags that mapBindings used to find these views, so the views no longer carry
      // binding markers.
      this.titleView.setTag(null);
      this.inputField.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.cancelButton.setTag(null);
      this.confirmButton.setTag(null);
      // Stores this binding on the root view under the data-binding id so the library can find it
      // from the view.
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      invalidateAll();
  }

  @Override
  public void executeBindings() {
      long pendingFlags = 0;
      String hintText = null;
      String cancelText = null;
      String confirmText = null;
      String titleValue = null;
      // Reads and zeroes the flags in one locked step, so a setViewModel call that races with this
      // method either lands in this pass or sets a bit for the next one.
      synchronized(this) {
          pendingFlags = this.pendingFlags;
          this.pendingFlags = 0;
      }
      SharedDataViewModel viewModelObj = viewModel;
      boolean dataAvailable = viewModelObj != null;
      // Strings are resolved only when something is dirty and a view model exists. With a null
      // view model they stay null, and the writes below then clear the texts.
      if ((pendingFlags & 3) != 0 && dataAvailable) {
          hintText = ResourceHintUtils.resolveHint(
                  this.inputField, 
                  R.string.settings_admin_enter_password, 
                  viewModelObj, 
                  "settings_admin_enter_password");

          titleValue = ResourceHintUtils.resolveHint(
                  this.titleView, 
                  R.string.settings_user_admin_password, 
                  viewModelObj, 
                  "settings_user_admin_password");

          // The view model gets the key and the bundled string resource as its default. The
          // button's own Resources supply that default.
          cancelText = viewModelObj.getLocalisedString("user_initial_save", this.cancelButton.getResources().getString(R.string.user_initial_save));

          confirmText = viewModelObj.getLocalisedString("sync_title", this.confirmButton.getResources().getString(R.string.sync_title));
      }
      // This test is separate from the one above so that a null view model still causes the views
      // to be written, using null values.
      if ((pendingFlags & 3) != 0) {
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleValue);
          this.inputField.setHint(hintText);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, cancelText);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, confirmText);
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
          // Assigns rather than ORs, because 2 already covers a view-model change. For example,
          // flags of 1 become 2, and executeBindings then sees 2 & 3 = 2 and rebinds.
          pendingFlags = 2;
      }
      requestRebind();
  }

  @Override
  public void setViewModel(@Nullable SharedDataViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
          // ORs in bit 1 so an invalidation already pending is kept. For example, a fresh binding
          // with flags 2 goes to 3, and the next executeBindings rebinds once and resets the flags
          // to 0.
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
