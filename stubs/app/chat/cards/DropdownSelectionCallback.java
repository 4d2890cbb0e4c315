/*
 * Stand-in for the embedded support-chat SDK's listener of a dropdown card's picked options, which
 * the tree lacks (the SDK's own repository cannot be reached).
 */
package app.chat.cards;

import java.util.ArrayList;

public interface DropdownSelectionCallback {
    void onItemsSelected(ArrayList<String> labels, DropdownCardViewHolder.SelectionListener callback);
}
