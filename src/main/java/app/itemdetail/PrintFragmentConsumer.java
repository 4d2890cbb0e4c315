/*
 * Contract for code that needs an item print fragment handed to it.
 */
package app.itemdetail;

import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;

public interface PrintFragmentConsumer {
    void bindPrintFragment(ItemDetailPrintFragment itemDetailPrintFragment);
}
