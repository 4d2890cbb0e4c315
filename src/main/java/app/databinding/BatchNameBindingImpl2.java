/*
 * Data-binding implementation for the batch-name card. The public constructor maps the inflated
 * view tree into a five-slot array, and the private one hands the typed views to the base class.
 * Because the layout has no bound expressions, the rebind cycle only tracks a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordefen.menupilot.R;

public final class BatchNameBindingImpl2 extends BatchNameBinding {
  @Nullable
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
  /**
   * Starting with every bit set makes hasPendingBindings report true even before the constructor's
   * invalidateAll runs.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  static {
    // Ids listed here fill slots 1 to 4 of the bindings array. Slot 0 is not listed and holds the
    // root card, as the cast in the private constructor shows.
    VIEW_INDEXES.put(R.id.tv_batchname, 1);
    VIEW_INDEXES.put(R.id.editTextBatchName, 2);
    VIEW_INDEXES.put(R.id.btnOk, 3);
    VIEW_INDEXES.put(R.id.imageView2, 4);
  }

  public BatchNameBindingImpl2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_INDEXES));
  }

  private BatchNameBindingImpl2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.rootCard.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is written to any view; running bindings only clears the flag, so
      // hasPendingBindings returns false afterwards.
      mDirtyFlags = 0;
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
