/*
 * Binds a dialog layout that has a message and two buttons to a SharedDataViewModel, so the
 * message and both button captions show localised strings looked up by key, with string resources
 * as fallback. The constructor locates six slots, passes them to DialogBaseBinding, clears the
 * binding tags and schedules a first pass. setViewModel() sets bit 0x1 and requests another pass.
 * executeBindings() takes and clears the flags under the lock and, when either bit is set, writes
 * all three strings, null ones if no view model is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordefen.menupilot.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public final class ConfirmDialogBinding extends DialogBaseBinding {
  /**
   * Slots 4 and 5 are found by id; slots 1 to 3 and the root at 0 come from the layout's binding
   * tags.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(com.dordefen.menupilot.R.id.imageView2, 4);
    sViewsWithIds.put(com.dordefen.menupilot.R.id.dummyDivider, 5);
  }

  public ConfirmDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots in all: 0 for the root, 1 to 3 for the tagged views and 4 to 5 for the views found
    // by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private ConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the DialogBaseBinding constructor: the layout root, the divider (slot 5),
    // the image (slot 4), the left button (slot 2), the right button (slot 3) and the message
    // (slot 1).
    super(bindingComponent, root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    // Only the tagged views are cleared; the image and divider, found by id, keep their tags.
    this.layoutRoot.setTag(null);
    this.leftButton.setTag(null);
    this.rightButton.setTag(null);
    this.messageView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Sets the full-refresh bit 0x2, so the first pass writes all three strings even before a view
    // model arrives.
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
    java.lang.String viewModelGetLocalisedStringAddItemNewItemRightButtonGetResourcesGetStringIdAddNewItem = null;
    java.lang.String viewModelGetLocalisedStringAddItemNewCategoryLeftButtonGetResourcesGetStringIdAddNewCategory = null;
    java.lang.String viewModelGetLocalisedStringAddItemCategoryMessageViewMessageView = null;

    // Either bit triggers the pass; for example, flags 0x1 or 0x2 both give a nonzero result under
    // 0x3.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
            // read viewModel.getLocalisedString("add_new_item",rightButton.getResources().getString(R.string.add_new_item))
            viewModelGetLocalisedStringAddItemNewItemRightButtonGetResourcesGetStringIdAddNewItem = viewModel.getLocalisedString("add_new_item",rightButton.getResources().getString(R.string.add_new_item));
            // read viewModel.getLocalisedString("add_new_category",leftButton.getResources().getString(R.string.add_new_category))
            viewModelGetLocalisedStringAddItemNewCategoryLeftButtonGetResourcesGetStringIdAddNewCategory = viewModel.getLocalisedString("add_new_category",leftButton.getResources().getString(R.string.add_new_category));
            // read ResourceHintUtils.resolveHint(messageView,R.string.add_item_category,viewModel,"add_item_category")
            viewModelGetLocalisedStringAddItemCategoryMessageViewMessageView = ResourceHintUtils.resolveHint(messageView,R.string.add_item_category,viewModel,"add_item_category");
        }
    }
    // The left button shows add_new_category, the right button shows add_new_item, and the message
    // shows add_item_category.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.leftButton, viewModelGetLocalisedStringAddItemNewCategoryLeftButtonGetResourcesGetStringIdAddNewCategory);
            TextViewBindingAdapter.setText(this.rightButton, viewModelGetLocalisedStringAddItemNewItemRightButtonGetResourcesGetStringIdAddNewItem);
            TextViewBindingAdapter.setText(this.messageView, viewModelGetLocalisedStringAddItemCategoryMessageViewMessageView);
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
