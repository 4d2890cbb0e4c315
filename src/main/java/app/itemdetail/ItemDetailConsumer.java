/*
 * Contract for code that needs an item detail fragment handed to it.
 */
package app.itemdetail;

import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment;

public interface ItemDetailConsumer {
    void bindItemDetail(ItemDetailFragment itemDetailFragment);
}
