/*
 * Binds the item print screen's layout to the views held by ActionDialogBaseBinding. The
 * constructor maps the layout into a 19-slot view array and passes slots 1 to 18 to the base
 * class. It then tags root with this binding and calls invalidateAll. The dirtyFlags field follows
 * the data-binding cycle of invalidate, rebind request and executeBindings, but no expressions are
 * bound and no variables are accepted.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;

/**
 * The item print screen's binding (fragment_item_detail_print) over ActionDialogBaseBinding's views.
 * It binds no expressions, so executeBindings only clears the dirty flag.
 */
public final class PrintSettingsBinding extends ActionDialogBaseBinding {
   /**
    * Maps each view id to its slot in the array from mapBindings; slot 0 is left for the root
    * view.
    */
   @Nullable
   public static final SparseIntArray viewIds = new SparseIntArray();

   /**
    * Starts at -1 so hasPendingBindings is true even before the constructor runs invalidateAll. A
    * value of 1 marks a pending rebind, and 0 means executeBindings has run.
    */
   public long dirtyFlags = -1L;

   static {
      viewIds.put(R.id.btn_first, 1);
      viewIds.put(R.id.btn_second, 2);
      viewIds.put(R.id.btn_third, 3);
      viewIds.put(R.id.text_first, 4);
      viewIds.put(R.id.text_second, 5);
      viewIds.put(R.id.edit_first, 6);
      viewIds.put(R.id.label_first, 7);
      viewIds.put(R.id.edit_second, 8);
      viewIds.put(R.id.label_second, 9);
      viewIds.put(R.id.label_third, 10);
      viewIds.put(R.id.label_fourth, 11);
      viewIds.put(R.id.divider_view, 12);
      viewIds.put(R.id.radio_header, 13);
      viewIds.put(R.id.radio_first, 14);
      viewIds.put(R.id.radio_second, 15);
      viewIds.put(R.id.radio_third, 16);
      viewIds.put(R.id.label_fifth, 17);
      viewIds.put(R.id.root_layout, 18);
   }

   public PrintSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings fills 19 slots, one for the root and 18 from viewIds, and the null means no
      // included layouts.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIds));
   }

   private PrintSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      // The casts must match the view types in the layout, or construction throws
      // ClassCastException.
      super(bindingComponent, root, (Button) views[1], (Button) views[2], (Button) views[3], (TextView) views[4], (TextView) views[5],
            (AppCompatEditText) views[6], (AppCompatTextView) views[7], (AppCompatEditText) views[8], (AppCompatTextView) views[9],
            (AppCompatTextView) views[10], (AppCompatTextView) views[11], (View) views[12], (AppCompatRadioButton) views[13],
            (RadioButton) views[14], (RadioButton) views[15], (RadioButton) views[16], (AppCompatTextView) views[17], (RelativeLayout) views[18]);
      ((View) views[0]).setTag(null);
      // This tag is what lets DataBindingUtil.getBinding(root) return this instance.
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public void setViewModel(@Nullable SharedDataViewModel viewModel) {
      // Stores the model in the base class field, and it does not request a rebind.
      this.viewModel = viewModel;
   }

   @Override
   public final void executeBindings() {
      // Takes the same lock as hasPendingBindings and invalidateAll, so reads and writes of the
      // flag stay consistent across threads.
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }
      // Called outside the lock; it schedules executeBindings, which clears the flag back to 0.
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns false for every variable id, so a view model reaches this binding only through
      // setViewModel.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Always returns false, so no field change ever triggers a rebind.
      return false;
   }
}
