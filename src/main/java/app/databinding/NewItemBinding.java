/*
 * Binds a card layout that has no binding expressions, so its flag cycle only tracks whether a
 * pass is pending. The constructor maps five views, keeps only the root CardView, and clears its
 * tag. invalidateAll then marks the binding dirty, and executeBindings just clears the flag.
 * setVariable and onFieldChange accept nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;

public final class NewItemBinding extends CardBaseBinding {
  @Nullable
  public static final SparseIntArray viewIndexMap;

  public long pendingFlags;

  public NewItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Slot 0 is the tagged CardView root. Slots 1 to 4 are filled through viewIndexMap and are
      // not kept.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexMap));
  }

  private NewItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      // The root CardView is the only view passed to the base class.
      super(bindingComponent, root, (CardView) bindings[0]);
      this.pendingFlags = -1;
      this.cardView.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      invalidateAll();
  }

  // Ids of views without binding expressions, mapped to their index in the bindings array.
  static {
      viewIndexMap = new SparseIntArray();
      viewIndexMap.put(R.id.tv_add_item_title, 1);
      viewIndexMap.put(R.id.imageView2, 2);
      viewIndexMap.put(R.id.card_new_category, 3);
      viewIndexMap.put(R.id.card_new_item, 4);
  }

  @Override
  public void executeBindings() {
      synchronized(this) {
          // No expressions exist, so a rebind only marks the binding clean. After it runs,
          // hasPendingBindings returns false until invalidateAll is called again.
          pendingFlags = 0;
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
          // A single bit is enough here because there is no view-model flag to combine with.
          pendingFlags = 1;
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
