/*
 * Stand-in for the embedded support-chat SDK's opener of a dropdown card's options, which the tree
 * lacks (the SDK's own repository cannot be reached): a dialog lists the card's options
 * (DropdownCardViewHolder.DropdownAdapter), the field shows what is picked, and Done sends it to the
 * chat.
 */
package app.chat.cards;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.ui.fragments.ChatFragment;

import java.util.ArrayList;
import java.util.Hashtable;

import app.livechat.StringRes;
import json.JsonParser;

public final class DropdownClickListener implements View.OnClickListener {
    public final DropdownCardViewHolder holder;
    public final String selectedLabel;

    public DropdownClickListener(DropdownCardViewHolder holder, String selectedLabel) {
        this.holder = holder;
        this.selectedLabel = selectedLabel;
    }

    /** Shows the picked options in the card's field. */
    static final class Selection implements DropdownCardViewHolder.SelectionListener, DropdownSelectionCallback {
        final DropdownCardViewHolder holder;

        Selection(DropdownCardViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onItemsSelected(ArrayList<String> labels, DropdownCardViewHolder.SelectionListener callback) {
            holder.dropdownEditText.setText(TextUtils.join(", ", labels));
        }
    }

    @Override
    public void onClick(View view) {
        holder.selectedLabels.clear();
        if (selectedLabel != null) {
            holder.selectedLabels.add(selectedLabel);
        }
        RecyclerView list = new RecyclerView(view.getContext());
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        holder.adapter = holder.new DropdownAdapter(holder.items, new Selection(holder));
        list.setAdapter(holder.adapter);
        new AlertDialog.Builder(view.getContext())
                .setView(list)
                .setPositiveButton(StringRes.livechat_widgets_done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (holder.callbacks != null && !holder.selectedLabels.isEmpty()) {
                            Hashtable meta = new Hashtable();
                            meta.put("type", "dropdown");
                            meta.put("value", JsonParser.toJson(new ArrayList<>(holder.selectedLabels)));
                            ((ChatFragment) holder.callbacks).sendMessage(TextUtils.join(", ", holder.selectedLabels), meta);
                        }
                    }
                })
                .show();
    }
}
