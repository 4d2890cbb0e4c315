/*
 * Handles a tap on one dropdown row by adding or removing that row's label in the owning holder's
 * selectedLabels, then passes the whole label list to the adapter's callback. When dropdownEnabled
 * is true, labels build up to maxSelections, where 0 means no cap. Otherwise the list acts as a
 * single choice and the adapter is refreshed. On either path, removing the label that equals
 * selectedValue (ignoring case) also sets selectedValue to null.
 */
package app.chat.cards;

import android.view.View;
import android.widget.Toast;

import java.util.Hashtable;

import app.livechat.StringRes;
import app.articles.ChatUtils;

public final class OptionClickListener2 implements View.OnClickListener {
    public final DropdownCardViewHolder.DropdownAdapter adapter;
    public final Hashtable data;
    public final DropdownCardViewHolder.DropdownAdapter.ItemViewHolder itemHolder;

    public OptionClickListener2(DropdownCardViewHolder.DropdownAdapter adapter, Hashtable data, DropdownCardViewHolder.DropdownAdapter.ItemViewHolder itemHolder) {
        this.adapter = adapter;
        this.data = data;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.holder.dropdownEnabled) {
            if (!adapter.holder.selectedLabels.contains(ChatUtils.asString(data.get("label")))) {
                // The cap uses != against the current count: with maxSelections 3 and three labels
                // chosen, a fourth tap shows the limit toast and leaves this row unchecked, while
                // 0 never blocks.
                if (adapter.holder.maxSelections == 0 || (adapter.holder.selectedLabels.size() != adapter.holder.maxSelections)) {
                    itemHolder.selectedIcon.setChecked(true);
                    adapter.holder.selectedLabels.add(ChatUtils.asString(data.get("label")));
                } else {
                    Toast.makeText(itemHolder.itemContainer.getContext(), StringRes.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                    itemHolder.selectedIcon.setChecked(false);
                }
            } else {
                itemHolder.selectedIcon.setChecked(false);
                adapter.holder.selectedLabels.remove(ChatUtils.asString(data.get("label")));
                // selectedValue is cleared only when it names the label just removed, so removing
                // some other label keeps it.
                if (adapter.holder.selectedValue != null && adapter.holder.selectedValue.equalsIgnoreCase(ChatUtils.asString(data.get("label")))) {
                    adapter.holder.selectedValue = null;
                }
            }
        } else {
            // Single-choice path: picking a new label clears every other label first, so the list
            // holds at most one entry.
            if (!adapter.holder.selectedLabels.contains(ChatUtils.asString(data.get("label")))) {
                adapter.holder.selectedLabels.clear();
                adapter.holder.selectedLabels.add(ChatUtils.asString(data.get("label")));
                itemHolder.selectedIcon.setChecked(true);
            } else {
                adapter.holder.selectedLabels.clear();
                itemHolder.selectedIcon.setChecked(false);
                if (adapter.holder.selectedValue != null && adapter.holder.selectedValue.equalsIgnoreCase(ChatUtils.asString(data.get("label")))) {
                    adapter.holder.selectedValue = null;
                }
            }
            // This listener only sets its own row's checkbox, so the full rebind is the one step
            // here that can refresh rows whose labels were just cleared.
            adapter.holder.adapter.notifyDataSetChanged();

        }
        ((DropdownSelectionCallback) adapter.callback).onItemsSelected(adapter.holder.selectedLabels, adapter.callback);
    }
}
