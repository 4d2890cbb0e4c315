/*
 * Shows a bot card with a text, an image and a dropdown field, plus the list adapter that lists
 * its options as checkbox rows. The constructor sizes the dropdown to the suggestion width and
 * applies themed colors. filterItems narrows option tables by their "label" text. The inner
 * adapter shares the holder's selectedLabels: a row is checked exactly when its label is in that
 * list. Clicks on a row or its checkbox go through OptionClickListener2.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.articles.ChatUtils;
import app.articles.ThemeUtils;
import app.chat.UiUtils;
import app.livechat.ColorRes;
import app.livechat.LayoutRes;
import app.livechat.ViewIds;
import listeners.CalendarCallbacks;
import listeners.ChatActionListener;

public final class DropdownCardViewHolder extends BotMessageViewHolder {
    public LinearLayout dropdownContainer;
    public ArrayList<Hashtable> items = new ArrayList<Hashtable>();
    public LinearLayout dropdownParent;
    /**
     * Selection is kept by label string, so two options with the same label are checked or
     * unchecked together.
     */
    public ArrayList<String> selectedLabels = new ArrayList<>();
    public TextView cardText;
    public ImageView cardImage;
    public ChatActionListener eventHandler;
    public DropdownAdapter adapter = null;
    public TextView dropdownEditText;
    public boolean dropdownEnabled = true;
    public CalendarCallbacks cardActions;
    public int maxSelections = 0;

    public String lastQuery;

    public int selectedIndex = 0;

    public String selectedValue ;



public DropdownCardViewHolder(View itemView, boolean useWrapping, CalendarCallbacks actionCallback, ChatActionListener handler) {
    super(itemView, useWrapping);
    eventHandler = handler;
    cardActions = actionCallback;
    dropdownContainer = (LinearLayout)itemView.findViewById(ViewIds.siq_chat_card_type_dropdown);
    // The width comes from getMaxSuggestionWidth; -2 is WRAP_CONTENT, so the height follows the
    // content.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), -2);
    dropdownContainer.setLayoutParams(params);
    cardImage = (ImageView)itemView.findViewById(ViewIds.siq_chat_card_image);
    cardText = (TextView)itemView.findViewById(ViewIds.siq_chat_card_text);
    cardText.setTypeface(UiUtils.typeface);
    enableLinks(cardText);
    dropdownEditText = (TextView)itemView.findViewById(ViewIds.siq_chat_card_dropdown_edittext);
    dropdownEditText.setBackground(ThemeUtils.createRoundedDrawable(ThemeUtils.resolveThemeColor(dropdownEditText.getContext(), ColorRes.siq_chat_card_button_backgroundcolor), UiUtils.dpToPx(4.0F), 0, 0));
    dropdownEditText.setTypeface(UiUtils.typeface);
    dropdownParent = (LinearLayout)itemView.findViewById(ViewIds.siq_chat_card_dropdown_parent);
    ImageView arrowIcon = (ImageView)itemView.findViewById(ViewIds.siq_chat_card_dropdown_button);
    arrowIcon.setColorFilter(ThemeUtils.resolveThemeColor(arrowIcon.getContext(), ColorRes.siq_dropdown_downarrow_iconcolor), PorterDuff.Mode.SRC_ATOP);
}

    /**
     * Returns a new list in input order and leaves items untouched. Flag 2 is CASE_INSENSITIVE,
     * and quote makes the query literal, so "a.b" matches only "a.b". Example: "ap" keeps "Apple"
     * and "Grape" but drops "Pear"; an empty query keeps every item. An item without a "label"
     * makes toString throw.
     */
    public final ArrayList<Hashtable> filterItems(CharSequence query, ArrayList<Hashtable> items) {
        Hashtable item = new Hashtable();
        ArrayList list = new ArrayList();
        Pattern pattern = null;
        for (int i = 0; i < items.size(); i++) {
            item  = (Hashtable)items.get(i);
            pattern = Pattern.compile(Pattern.quote(query.toString()), 2);
            Matcher m = pattern.matcher(item.get("label").toString());
            if (m.find())
                list.add(item);
        }
        return list;
    }
/**
 * Declares no methods; when a selected row is bound, the adapter casts callback to
 * DropdownSelectionCallback, so the callback passed in must implement that type as well.
 */
public interface SelectionListener {
}



/**
 * An inner class, so each adapter is tied to one outer holder and reads that holder's
 * selectedLabels.
 */
public final class DropdownAdapter
        extends RecyclerView.Adapter
{
    public DropdownCardViewHolder.SelectionListener callback;
    public final DropdownCardViewHolder holder = DropdownCardViewHolder.this;
    public ArrayList<Hashtable> items;

    public DropdownAdapter(ArrayList<Hashtable> items, SelectionListener callback)
    {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final int getItemCount()
    {
        // A null list counts as zero rows.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder)holder;
        final Hashtable item = (Hashtable)this.items.get(position);
        viewHolder.itemTitle.setText(ChatUtils.toStr(item.get("label")));
        // The checked state is set in both branches because rows are recycled and would otherwise
        // keep the state of an earlier item. Each bind of a selected row also sends the full
        // selectedLabels to the callback, so one pass can call it several times.
        if (!DropdownCardViewHolder.this.selectedLabels.contains(ChatUtils.toStr(item.get("label")))) {
            viewHolder.selectedIcon.setChecked(false);
        } else {
            viewHolder.selectedIcon.setChecked(true);
            ((DropdownSelectionCallback) this.callback).onItemsSelected(DropdownCardViewHolder.this.selectedLabels, this.callback);
        }
        // A new listener is attached on each bind, so a recycled row always refers to its current
        // item.
        viewHolder.itemContainer.setOnClickListener(new OptionClickListener2(this, item, viewHolder));
        viewHolder.selectedIcon.setOnClickListener(new OptionClickListener2(this, item, viewHolder));
    }
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        ItemViewHolder itemViewHolder1 = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.siq_item_dropdown, parent, false));

        return (RecyclerView.ViewHolder)itemViewHolder1;
    }

    public final class ItemViewHolder
            extends RecyclerView.ViewHolder
    {
        public AppCompatCheckBox selectedIcon;
        public RelativeLayout itemContainer;
        public TextView itemTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemContainer = (RelativeLayout)itemView.findViewById(ViewIds.siq_dropdown_item_parent);
            this.selectedIcon = (AppCompatCheckBox)itemView.findViewById(ViewIds.siq_dropdown_checkbox);
            this.itemTitle = (TextView)itemView.findViewById(ViewIds.siq_dropdown_label_name);
            this.itemTitle.setTypeface(UiUtils.typeface);
            this.itemTitle.setTextColor(
                    ThemeUtils.resolveThemeColor(this.itemTitle.getContext(), ColorRes.siq_forms_phone_code_list_text_color));
        }
    }
}
}
