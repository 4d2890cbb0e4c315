/*
 * Decides what happens to an item once an item-detail print screen receives it. If the item-detail
 * tab position is 0 or 1, it loads a print layout for the item when the view model has layouts,
 * and otherwise shows a localized error toast. Every $r8$classId value takes this same path, with
 * f$0 as the print fragment and f$1 as the item.
 */
package app.support;

import androidx.fragment.app.FragmentActivity;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.data.model.entitymodel.Item;
import com.dordefen.menupilot.ui.item.ItemHomeFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;

import java.util.ArrayList;
import java.util.Objects;

public final /* synthetic */ class ItemPrintActionRunnable implements Runnable {
    private final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    public /* synthetic */ ItemPrintActionRunnable(Object obj, Object obj2, int classId) {
        this.$r8$classId = classId;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            default:
                ItemDetailPrintFragment itemDetailPrintFragment = (ItemDetailPrintFragment) this.f$0;
                Item item = (Item) this.f$1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemDetailPrintFragment, "this$0");
                // requireNonNull on the companion throws if it is null, before its selected tab
                // position is read.
                Objects.requireNonNull(ItemDetailFragment.Companion);
                int selectedPage = ItemDetailFragment.Companion.getSelectedTabPosition();
                // For example, a selected position of 2 skips the whole block, and run returns
                // with no effect.
                if (selectedPage == 0 || selectedPage == 1) {
                    try {
                        itemDetailPrintFragment.getItemDetailViewModel().getLayouts();
                        // A layouts list of size 3 leads to loadLayoutForItem, while size 0 leads
                        // to the error toast. The item is checked for null only on the load path.
                        if (itemDetailPrintFragment.getItemDetailViewModel().getLayouts().size() > 0) {
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "it");
                            itemDetailPrintFragment.loadLayoutForItem(item);
                        } else {
                            FragmentActivity activity = itemDetailPrintFragment.getActivity();
                            // When no activity is attached, getActivity returns null and the error
                            // is dropped without any message.
                            if (activity != null) {
                                SharedDataViewModel sharedViewModel = itemDetailPrintFragment.getSharedViewModel();
                                String message = itemDetailPrintFragment.getString(R.string.error);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error)");
                                MPExtentionKt.makeStatusToast(sharedViewModel.getLocalisedString("error", message), activity, false);
                            }
                        }
                    } catch (Exception unused) {
                        Objects.requireNonNull(ItemHomeFragment.Companion);
                        // The failure path also sets ItemHomeFragment.isFirstLoadPending to false,
                        // and then shows the same error toast as the empty-layouts case.
                        ItemHomeFragment.isFirstLoadPending = false;
                        FragmentActivity activity2 = itemDetailPrintFragment.getActivity();
                        if (activity2 != null) {
                            SharedDataViewModel sharedViewModel2 = itemDetailPrintFragment.getSharedViewModel();
                            String message2 = itemDetailPrintFragment.getString(R.string.error);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message2, "getString(R.string.error)");
                            MPExtentionKt.makeStatusToast(sharedViewModel2.getLocalisedString("error", message2), activity2, false);
                        }
                    }
                }
                return;
        }
    }
}
