/*
 * Data-binding implementation for the nutrition-facts panel. It maps 25 view slots, passes 17 text
 * views to the base class and binds only the panel title, whose text comes from the shared view
 * model. Setting the view model or invalidating raises a dirty bit and requests a rebind, and
 * executeBindings consumes the bits and writes the resolved title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;

public final class NutritionFactsBindingImpl extends ItemDetailNutritionBinding {
  @Nullable
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
  // bit 0: view model changed, bit 1: everything invalidated
  public long mDirtyFlags = -1L;

  static {
    // Slots 2 to 24 are found by id. Slot 0 is the NestedScrollView root and slot 1 is the title,
    // neither of which is listed here.
    VIEW_INDEXES.put(R.id.tv_nutrition_servings, 2);
    VIEW_INDEXES.put(R.id.tv_nutrition_servings_container, 3);
    VIEW_INDEXES.put(R.id.tv_nutrition_amount_title, 4);
    VIEW_INDEXES.put(R.id.tv_nutrition_calories, 5);
    VIEW_INDEXES.put(R.id.tv_nutrition_fat, 6);
    VIEW_INDEXES.put(R.id.v_line_fat, 7);
    VIEW_INDEXES.put(R.id.tv_nutrition_sat_fat, 8);
    VIEW_INDEXES.put(R.id.tv_nutrition_tran_fat, 9);
    VIEW_INDEXES.put(R.id.v_line_cholesterol, 10);
    VIEW_INDEXES.put(R.id.tv_nutrition_cholesterol, 11);
    VIEW_INDEXES.put(R.id.v_line_sodium, 12);
    VIEW_INDEXES.put(R.id.tv_nutrition_sodium, 13);
    VIEW_INDEXES.put(R.id.tv_nutrition_carbs, 14);
    VIEW_INDEXES.put(R.id.v_line_carbs, 15);
    VIEW_INDEXES.put(R.id.tv_nutrition_fibre, 16);
    VIEW_INDEXES.put(R.id.v_line_protein, 17);
    VIEW_INDEXES.put(R.id.tv_nutrition_protein, 18);
    VIEW_INDEXES.put(R.id.v_line_vitamins, 19);
    VIEW_INDEXES.put(R.id.tv_nutrition_vitaminA, 20);
    VIEW_INDEXES.put(R.id.tv_nutrition_vitaminC, 21);
    VIEW_INDEXES.put(R.id.ll_nutrition_calcium, 22);
    VIEW_INDEXES.put(R.id.tv_nutrition_calcium, 23);
    VIEW_INDEXES.put(R.id.tv_nutrition_iron, 24);
  }

  public NutritionFactsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 25 is the highest slot index, 24, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, VIEW_INDEXES));
  }

  private NutritionFactsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base class's constructor order, not slot order. Slots 7, 10, 12, 15,
    // 17, 19 and 22 (the v_line_ views and ll_nutrition_calcium) are located but not passed on.
    super(bindingComponent, root
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        );
    ((NestedScrollView) bindings[0]).setTag(null);
    // Only the two views outside VIEW_INDEXES, the root and the title, have their tags reset to
    // null.
    this.nutritionFactsTitle.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // This replaces the flags with bit 1 alone; the 0x3 mask below accepts it just as it accepts
      // the view-model bit.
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
    // mViewModel is inherited from the base binding. It is stored before the dirty bit is raised,
    // so the next executeBindings reads the new value.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change made while binding marks a new pass
    // instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelNutritionFactsString = null;
    com.dordefen.menupilot.common.SharedDataViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {
        // Without a view model the title is set to null text.
        if (viewModel != null) {
          viewModelNutritionFactsString = ResourceHintUtils.resolveHint(this.nutritionFactsTitle, R.string.category_detail_nutrition_facts, viewModel, "category_detail_nutrition_facts");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.nutritionFactsTitle, viewModelNutritionFactsString);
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
