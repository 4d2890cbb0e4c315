/*
 * Contract for code that needs an item nutrition fragment handed to it.
 */
package app.itemdetail;

import com.dordefen.menupilot.ui.itemDetail.ItemDetailNutritionFragment;

public interface NutritionFragmentConsumer {
    void bindNutritionFragment(ItemDetailNutritionFragment itemDetailNutritionFragment);
}
