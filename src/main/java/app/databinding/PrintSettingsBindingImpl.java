/*
 * Concrete binding for layout_user_initial. A static table maps eleven view ids to slots in an
 * array filled by the data binding library. The private constructor passes the needed slots to
 * PrintSettingsBinding2 in that class's positional order. Once built, it tags the root with itself
 * and marks itself dirty. executeBindings only clears the flag, because no expressions are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;
import com.google.android.material.button.MaterialButton;


public final class PrintSettingsBindingImpl extends PrintSettingsBinding2 {
   @Nullable
   public static final SparseIntArray viewIds = new SparseIntArray();
   
   /**
    * -1 makes hasPendingBindings true before the constructor's invalidateAll sets the flag to 1.
    */
   public long dirtyFlags = -1L;

   static {
      viewIds.put(R.id.tv_user_initial, 1);
      viewIds.put(R.id.textView30, 2);
      viewIds.put(R.id.imageView2, 3);
      viewIds.put(R.id.guideline10, 4);
      viewIds.put(R.id.guideline11, 5);
      viewIds.put(R.id.rdo_print_type, 6);
      viewIds.put(R.id.radio_logged_in, 7);
      viewIds.put(R.id.radio_different, 8);
      viewIds.put(R.id.btnOk, 9);
      viewIds.put(R.id.edt_user_initial, 10);
      viewIds.put(R.id.editTextName, 11);
   }

   public PrintSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIds));
   }

   // Views are mapped once and shared between the superclass and this constructor.
   private PrintSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
      // The order follows the superclass parameters. Slot 11 (editTextName) precedes slot 10
      // (edtUserInitial), and slot 8 (radio_different) precedes slot 7 (radio_logged_in), so a
      // wrong index would swap widgets without a compile error.
      super(bindingComponent, root, (MaterialButton) objects[9], (CardView) objects[0], (AppCompatEditText) objects[11], (AppCompatEditText) objects[10], (ImageView) objects[3], (RadioButton) objects[8], (RadioButton) objects[7], (RadioGroup) objects[6], (TextView) objects[1]);
      Guideline guideline10 = (Guideline) objects[4];
      Guideline guideline11 = (Guideline) objects[5];
      TextView textView30 = (TextView) objects[2];
      // cardView is the inherited field, already set by the superclass call, so slot 0 must be
      // non-null or this throws. Clearing the tag removes the marker the library used to find it.
      cardView.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // Only clears the flag, since nothing in the layout is bound from expressions.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      // Locked like the writers, because long reads and writes are not guaranteed atomic in Java.
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }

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
