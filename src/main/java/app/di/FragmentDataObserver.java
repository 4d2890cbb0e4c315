/*
 * Applies each LiveData value to one of five screens, chosen by the class id passed at
 * construction together with the target object the value is applied to. onChanged casts the target
 * and the value to the types the chosen case expects, so a mismatched id and target pair fails
 * with ClassCastException. Case 0 stores a list on the main activity, case 1 rebuilds the history
 * detail grid, case 3 sets the favourite icon, and every other id outside 0 to 3 turns a Bluetooth
 * list into a map from MAC address to display label for the print screen.
 */
package app.di;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding.HistoryCardBindingBase;
import app.history.ui.PrintHistoryDetailAdapter;

import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.data.model.entitymodel.Bluetooth;
import com.dordefen.menupilot.data.model.queryModel.QMItemWithFavouriteMapping;
import com.dordefen.menupilot.ui.history.HistoryDetailFragment;
import com.dordefen.menupilot.ui.item.ItemListFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment;
import com.dordefen.menupilot.ui.utilityprint.MPUtilityPrintFragment;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import textutil.StringFormatter;
import kotlin.Pair;

/* Shared LiveData observer; $classId selects which screen handles the value. */
public final class FragmentDataObserver implements Observer {
    /**
     * Picks the branch of onChanged; any value other than 0 to 3 falls to the default Bluetooth
     * branch.
     */
    public final int $classId;
    /**
     * Object the value is applied to; its runtime type must match the class the chosen branch
     * casts it to.
     */
    public final Object $this_observe;

    @Override
    public final void onChanged(Object obj) {
        switch (this.$classId) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.$this_observe;
                List languages = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // A null list is ignored, so the list stored earlier stays in place.
                if (languages != null) {
                    mainActivity.languageList = languages;
                    return;
                }
                return;
            case 1:
                HistoryDetailFragment historyFragment = (HistoryDetailFragment) this.$this_observe;
                List list = (List) obj;
                int labelCount = HistoryDetailFragment.DEFAULT_LABEL_COUNT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                // A null list throws here, before any view is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
                HistoryCardBindingBase historyCardBindingBase = historyFragment.binding;
                // Reading binding before it has been set throws
                // UninitializedPropertyAccessException instead of a plain NullPointerException.
                if (historyCardBindingBase == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Lays the items out three per row, then attaches a new adapter over the new list,
                // so each change replaces the previous adapter.
                historyCardBindingBase.includedBinding.recyclerView.setLayoutManager(new GridLayoutManager(historyFragment.getActivity(), 3));
                HistoryCardBindingBase historyCardBindingBase2 = historyFragment.binding;
                if (historyCardBindingBase2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                historyCardBindingBase2.includedBinding.recyclerView.setAdapter(new PrintHistoryDetailAdapter(list, historyFragment.label, historyFragment.getSharedViewModel()));
                HistoryCardBindingBase historyCardBindingBase3 = historyFragment.binding;
                if (historyCardBindingBase3 != null) {
                    // Tells the RecyclerView that adapter changes don't alter its own size, so it
                    // can skip measuring itself again.
                    historyCardBindingBase3.includedBinding.recyclerView.setHasFixedSize(true);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                ItemListFragment itemListFragment = (ItemListFragment) this.$this_observe;
                Integer num = (Integer) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemListFragment, "this$0");
                // Throws on a null value; otherwise the branch has no visible effect.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(num, "it");
                num.intValue();
                return;
            case 3:
                ItemDetailFragment itemDetailFragment = (ItemDetailFragment) this.$this_observe;
                QMItemWithFavouriteMapping qMItemWithFavouriteMapping = (QMItemWithFavouriteMapping) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemDetailFragment, "this$0");
                // unit stays null only when the mapping is null, and that selects the empty-heart
                // fallback below.
                kotlin.Unit unit = null;
                if (qMItemWithFavouriteMapping != null) {
                    boolean isFavourite = qMItemWithFavouriteMapping.isFavourite;
                    itemDetailFragment.isFavourite = isFavourite;
                    // The flag is stored on the fragment before the icon is chosen: a filled heart
                    // for a favourite, an empty one otherwise.
                    if (itemDetailFragment.isFavourite) {
                        itemDetailFragment.getBinding().imgFavorite.setImageResource(R.drawable.ic_heart);
                    } else {
                        itemDetailFragment.getBinding().imgFavorite.setImageResource(R.drawable.ic_heart_empty);
                    }
                    unit = kotlin.Unit.INSTANCE;
                }
                // A null mapping shows the empty heart, so a missing item reads as not favourite.
                if (unit == null) {
                    itemDetailFragment.getBinding().imgFavorite.setImageResource(R.drawable.ic_heart_empty);
                    return;
                }
                return;
            default:
                MPUtilityPrintFragment printFragment = (MPUtilityPrintFragment) this.$this_observe;
                Iterable iterable = (List) obj;
                int flags = MPUtilityPrintFragment.DEFAULT_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(printFragment, "this$0");
                if (iterable != null) {
                    // Sizes the map from the list length with a floor of 16; for example, 3
                    // devices give 16 and 40 devices give 40.
                    int capacity = ((java.util.Collection<?>) iterable).size();
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        Bluetooth bluetooth = (Bluetooth) it.next();
                        String bluetoothEditedName = bluetooth.getBluetoothEditedName();
                        Pair pair = null;
                        // True only for a non-null, non-empty edited name; edited name "Bar" with
                        // name "P1" gives "Bar - P1", while a null or "" edited name gives just
                        // "P1".
                        if ((bluetoothEditedName == null || bluetoothEditedName.length() <= 0) ? false : true) {
                            pair = new Pair(bluetooth.getMacAddress(), StringFormatter.format(new Object[]{bluetooth.getBluetoothEditedName(), bluetooth.getBluetoothName()}, 2, "%s - %s", "format(format, *args)"));
                        } else {
                            pair = new Pair(bluetooth.getMacAddress(), StringFormatter.format(new Object[]{bluetooth.getBluetoothName()}, 1, "%s", "format(format, *args)"));
                        }
                        // Keyed by MAC address: a repeated address overwrites the earlier label
                        // but keeps its first position in the LinkedHashMap's order.
                        linkedHashMap.put(pair.getFirst(), pair.getSecond());
                    }
                    // Replaces the fragment's map as a whole; a null list leaves the old map
                    // untouched.
                    printFragment.bleMap = linkedHashMap;
                    return;
                }
                return;
        }
    }

    /**
     * The target comes first and the class id second.
     */
    public FragmentDataObserver(Object target, int classId) {
        this.$classId = classId;
        this.$this_observe = target;
    }
}
