/*
 * Contract for code that needs an item modify fragment handed to it.
 */
package app.itemdetail;

import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;

public interface ModifyFragmentConsumer {
    void bindModifyFragment(ItemDetailModifyFragment itemDetailModifyFragment);
}
