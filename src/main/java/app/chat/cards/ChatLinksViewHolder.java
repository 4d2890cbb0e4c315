/*
 * Renders a bot card with text, an optional image, a list of links and a list of action buttons,
 * each list backed by its own RecyclerView adapter built from the record's card metadata. bind
 * hides both lists, then shows each one only when the metadata has entries for it, after dropping
 * client actions whose name is not in LiveChatState.ItemStore.items. ActionsAdapter looks up a
 * stored ChatRequest for each client action in the shared ActionCache.entries list. It shows a
 * spinner while that request has no status and a coloured result once it has one. It also runs an
 * ActionTimer whose onFinish writes a timeout status back into the cache and refreshes the list.
 * LinksAdapter only draws links and sets their click listeners.
 */
package app.chat.cards;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.articles.AppState;
import app.articles.ChatUtils;
import app.articles.ThemeUtils;
import app.chat.ChatManager;
import app.chat.UiUtils;
import actionstate.ActionCache;
import actionstate.ActionTimer;
import listeners.ChatActionListener;
import app.livechat.ChatRequest;
import app.livechat.ColorRes;
import app.livechat.DrawableIds;
import app.livechat.LayoutRes;
import app.livechat.LiveChatState;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import app.share.ImageLoader;
import chat.messages.MessageAdapter;
import chat.model.CardContent;
import chat.model.ChatRecord;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.fragments.ChatFragment;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ThreadPoolExecutor;

public final class ChatLinksViewHolder extends BotMessageViewHolder {

    public ImageView cardImage;
    public LinearLayout linksLayoutOuter;
    public LinearLayout linksLayout;
    public TextView cardText;
    public RecyclerView linksList;
    public LinearLayoutManager linksLayoutManager;
    public LinearLayout actionListParent;
    public LinearLayout actionListLayout;
    public RecyclerView actionsList;
    public LinearLayoutManager actionsLayoutManager;
    /**
     * Adapter from the latest bind; onFinish in ActionsAdapter refreshes this field, so a timer
     * that ends refreshes whichever action list this holder shows at that moment.
     */
    public ActionsAdapter actionsAdapter;
    public LinearLayout linksHolder;
    /**
     * Must be a ChatFragment at runtime, because the image click casts it without a check.
     */
    public ChatActionListener chatListener;

    /**
     * Each card view is looked up once here, and the backgrounds are tinted through SRC_ATOP
     * colour filters so the drawable shapes keep their outline but take the theme colour.
     */
    public ChatLinksViewHolder(View view, boolean isSender, ChatActionListener listener) {
        super(view, isSender);

        chatListener = listener;
        linksLayoutOuter = view.findViewById(ViewIds.siq_chat_card_type_links);
        // The outer card is capped at the inherited maximum suggestion width, while its height
        // wraps the content.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams
                (getMaxSuggestionWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);

        linksLayoutOuter.setLayoutParams(param);
        linksLayout = view.findViewById(ViewIds.siq_chat_card_type_links_layout);
        linksLayout.setBackground(linksLayout.getContext().getResources().getDrawable(DrawableIds.salesiq_actions_card_bg));
        linksLayout.getBackground().setColorFilter(ThemeUtils.resolveThemeColor(linksLayout.getContext(), ColorRes.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);

        cardImage = view.findViewById(ViewIds.siq_chat_card_image);

        cardText = view.findViewById(ViewIds.siq_chat_card_text);
        cardText.setTypeface(UiUtils.typefaceRegular);
        enableLinks(cardText);

        linksList = view.findViewById(ViewIds.siq_chat_card_links_list);
        linksList.getBackground().setColorFilter(ThemeUtils.resolveThemeColor(linksList.getContext(), ColorRes.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        // Each list gets its own layout manager, made once here and reattached on every bind that
        // shows that list.
        linksLayoutManager = new LinearLayoutManager(linksList.getContext());


        actionListParent = view.findViewById(ViewIds.siq_chat_card_links_actionlist_parent);
        actionListParent.setBackground(actionListParent.getContext().getResources().getDrawable(DrawableIds.salesiq_actions_card_bg));
        actionListParent.getBackground().setColorFilter(ThemeUtils.resolveThemeColor(actionListParent.getContext(), ColorRes.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
        actionListLayout = view.findViewById(ViewIds.siq_chat_card_links_actionlist_layout);
        actionListLayout.getBackground().setColorFilter(ThemeUtils.resolveThemeColor(actionListLayout.getContext(), ColorRes.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
        actionsList = view.findViewById(ViewIds.siq_chat_card_links_actionlist);
        actionsList.getBackground().setColorFilter(ThemeUtils.resolveThemeColor(actionsList.getContext(), ColorRes.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        actionsLayoutManager = new LinearLayoutManager(actionsList.getContext());

        linksHolder = view.findViewById(ViewIds.siq_links_holder);
        linksHolder.setBackground(linksHolder.getContext().getResources().getDrawable(DrawableIds.salesiq_actions_card_bg));
        linksHolder.getBackground().setColorFilter(ThemeUtils.resolveThemeColor(linksHolder.getContext(), ColorRes.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
    }


    @Override
    public final void bind(SalesIQChat chat, ChatRecord record, boolean isOperatorOnline) {
        super.bind(chat, record, isOperatorOnline);
        MessageAdapter.setFormattedText(cardText, record.text, isSender);
        CardContent cardContent = record.msgMeta;
        // Both lists start hidden on every bind because holders are recycled; without this a
        // reused holder would still show the previous record's links or actions.
        linksList.setVisibility(View.GONE);
        actionListParent.setVisibility(View.GONE);
        if (cardContent != null && cardContent.image != null) {
            if (cardContent.image.links != null && cardContent.image.links.size() > 0) {
                linksList.setVisibility(View.VISIBLE);
                // The links list is passed to the adapter as is, so its entries must be Hashtables
                // with text, url and icon keys, as LinksAdapter reads them.
                ArrayList links = (ArrayList) cardContent.image.links;
                linksList.setLayoutManager(linksLayoutManager);
                LinksAdapter linksAdapter = new LinksAdapter(links);
                linksList.setAdapter(linksAdapter);
            }
            if (cardContent.image.actions != null) {
                ArrayList actions = cardContent.image.actions;
                // Client actions are kept only if their clientaction_name is in ItemStore.items,
                // and the others are removed from the metadata list itself, so the record keeps
                // the trimmed list. Example: for [url, client_action x not stored, client_action y
                // stored], at i=1 x is removed, i steps back so the former index 2 (y) is checked
                // next, leaving [url, y].
                for (int i = 0; i < actions.size(); i++) {
                    Hashtable hashtable = (Hashtable) actions.get(i);
                    if (hashtable != null) {
                        String datatype = ChatUtils.toStringValue(hashtable.get("type"));
                        if ("client_action".equalsIgnoreCase(datatype)) {
                            String actionName = ChatUtils.toStringValue(hashtable.get("clientaction_name"));
                            if (!LiveChatState.ItemStore.items.contains(actionName)) {
                                actions.remove(i);
                                i--;
                            }
                        }
                    }
                }
                // The parent stays hidden when filtering removed every action, even though the
                // metadata had an actions list.
                if (actions.size() > 0) {
                    actionListParent.setVisibility(View.VISIBLE);
                    actionsList.setLayoutManager(actionsLayoutManager);
                    actionsAdapter = new ActionsAdapter(actions, record);
                    actionsList.setAdapter(actionsAdapter);
                }
                else {
                    actionListParent.setVisibility(View.GONE);
                }
            }
        }

        // The image shows only when the metadata, its image and the image url all exist.
        if (cardContent == null || cardContent.image == null || cardContent.image.url == null) {
            cardImage.setVisibility(View.GONE);
        }

        else {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImageScaled(cardImage, cardContent.image.url, 12f);
        }

        // The listener is set even when the image is hidden; the cast requires chatListener to be
        // a ChatFragment.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                ((ChatFragment) chatListener).onCardImageClick(record);
            }
        });

    }


    /**
     * Binds one row per action Hashtable and listens for the ActionTimer of any client action it
     * starts, so it can mark that action as timed out.
     */
    public final class ActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener {

        public ArrayList actions;
        public ChatRecord chatItem;
        /**
         * A single field for all rows: each matching client-action row overwrites it, so it holds
         * only the timer seen last.
         */
        public ActionTimer timer;

        public ActionsAdapter(ArrayList da, ChatRecord ch) {
            actions = da;
            chatItem = ch;
        }

        @Override
        public int getItemCount() {
            return (actions == null) ? 0 : actions.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ActionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.siq_widget_actions_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ActionViewHolder hol = (ActionViewHolder) holder;
            try {
                Hashtable hashtable = (Hashtable) actions.get(position);
                String label = (String) hashtable.get("label");
                String itemName = (String) hashtable.get("name");
                String type = (String) hashtable.get("type");
                // Stays null for url rows and is set from clientaction_name for client-action
                // rows.
                String actionId = null;
                final ChatRecord record = chatItem;
                // Label, colour and spinner are reset first so a recycled row does not keep the
                // previous action's result text, colour or spinner.
                hol.actionLabel.setText(label);
                hol.actionLabel.setVisibility(View.VISIBLE);
                hol.actionLabel.setTextColor(ThemeUtils.resolveThemeColor(hol.actionLabel.getContext(), ColorRes.colorAccent));
                hol.actionProgress.setVisibility(View.GONE);

                // type is read as non-null; a missing type throws here and the catch below leaves
                // the row as just reset, without a click listener for this action.
                if (type.equalsIgnoreCase("url")) {
                    final String url = (String) hashtable.get("link");

                    hol.actionParent.setOnClickListener(new UrlClickListener2(url));

                } else if (type.equalsIgnoreCase("client_action")) {
                    actionId = (String) hashtable.get("clientaction_name");
                    ArrayList<Hashtable> actions2 = ActionCache.entries;
                    ChatRequest request = null;

                    if (actions2 != null && actions2.size() > 0) {

                        // Each cache entry is a Hashtable keyed by chat id; the first whose
                        // request for this chat has attenderId, attenderEmail and attenderName
                        // equal to the action id, label and item name belongs to this row.
                        for (int i = 0; i < actions2.size(); i++) {
                            Hashtable<String, Object> hashtable1 = actions2.get(i);
                            if (hashtable1 != null) {
                                request = (ChatRequest) hashtable1.get(record.chatId);
                                if (request != null) {
                                    if (request.attenderId.equals(actionId) && request.attenderEmail.equals(label) && request.attenderName.equals(itemName)) {

                                        boolean startedTimer = false;
                                        timer = request.extraInfo;
                                        // A zero lastMessageTime means no timer is due, which is
                                        // also what onFinish sets once a timer has run out.
                                        if (request.lastMessageTime != 0) {
                                            // The stored timeout is in milliseconds, defaulting to
                                            // 30000, and is turned into whole seconds. Example: a
                                            // stored 30000 with 12 s since lastMessageTime gives
                                            // timeLeft 30 - 12 = 18 and an 18000 ms timer; a
                                            // negative lastMessageTime leaves timeLeft at 0, so no
                                            // timer starts.
                                            int timeout = (int) UiUtils.getPreferences().getLong("timeout", 30 * 1000) / 1000;
                                            int timeLeft = 0;
                                            if (request.lastMessageTime > 0) {
                                                timeLeft = timeout - (int) ((ChatManager.getTimeSinceSync() - request.lastMessageTime) / 1000);
                                            }
                                            if (timeLeft != 0) {
                                                if (timer != null) {
                                                    // Cancelling the timer stored on the request first
                                                    // keeps one timer per request when the row is bound
                                                    // again.
                                                    timer.cancel();
                                                }
                                                timer = new ActionTimer(timeLeft * 1000, request);
                                                timer.setListener(this);
                                                timer.start();
                                                request.extraInfo = timer;
                                                startedTimer = true;
                                            }
                                        }


                                        // A non-null departmentName is read as the action's
                                        // status: success turns the label green, while failure or
                                        // timeout turns it red.
                                        if (request.departmentName != null) {
                                            hol.actionLabel.setVisibility(View.VISIBLE);
                                            if (request.lastMessage != null) {
                                                // The Timeout text written by onFinish is replaced
                                                // by the localised timed-out string; any other
                                                // lastMessage is shown as is.
                                                if (request.lastMessage.equalsIgnoreCase("Timeout")) {
                                                    hol.actionLabel.setText(hol.actionLabel.getContext().getResources().getString(StringRes.livechat_message_timedout));
                                                }
                                                else {
                                                    hol.actionLabel.setText(request.lastMessage);
                                                }

                                                if (request.departmentName.equalsIgnoreCase("success")) {
                                                    hol.actionLabel.setTextColor(Color.GREEN);
                                                }
                                                else if (request.departmentName.equalsIgnoreCase("failure") || request.departmentName.equalsIgnoreCase("timeout")) {
                                                    hol.actionLabel.setTextColor(Color.RED);
                                                }
                                            }


                                            // Because onlyDelete is true, updateStoredAction
                                            // removes the matching cache entry and does not store
                                            // this hash, so a finished result is shown from the
                                            // cache only on this bind.
                                            ChatRequest req = new ChatRequest(record.chatId, record.chatId, itemName, label, actionId, null, null, startedTimer ? timer : null);
                                            Hashtable<String, Object> hash = new Hashtable<>();
                                            hash.put(record.chatId, req);
                                            updateStoredAction(hash, record, itemName, label, actionId, true);
                                        }

                                        else {
                                            // No status yet means the action is still pending, so
                                            // a spinner replaces the label.
                                            hol.actionProgress.setVisibility(View.VISIBLE);
                                            hol.actionLabel.setVisibility(View.GONE);
                                        }

                                        // Only the first matching entry is used for this row.
                                        break;
                                    }
                                } else {
                                    // Entries with no request for this chat hide the spinner and
                                    // the loop goes on to the next entry.
                                    hol.actionProgress.setVisibility(View.GONE);
                                }
                            }


                        }
                    }

                    final String itemName1 = itemName;
                    final String label1 = label;
                    final String actionId1 = actionId;
                    // Clicks go to SurveyOptionClickListener with this adapter, the record and the
                    // row's action id, label and item name.
                    hol.actionParent.setOnClickListener(new SurveyOptionClickListener(this, record, actionId1, label1, itemName1));
                }

                // The divider is hidden on the last row only, so the list has no trailing line.
                if (position == getItemCount() - 1) {
                    hol.actionDivider.setVisibility(View.GONE);
                } else {
                    hol.actionDivider.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                ThreadPoolExecutor executor = ChatUtils.executor;
                boolean loggingEnabled = AppState.loggingEnabled;
            }
        }

        /**
         * Removes the first cache entry whose request for this chat matches the action id, label
         * and item name; when onlyDelete is false the given hashtable is appended to the end in
         * its place. It stops after one match, so the index shift from remove never skips an
         * entry. The list is read without a null check, so ActionCache.entries must be set before
         * this runs.
         */
        public void updateStoredAction(Hashtable hashtable, ChatRecord item2, String itemName2, String label2, String actionId2, boolean onlyDelete) {
            ArrayList<Hashtable> actions1 = ActionCache.entries;
            for (int i = 0; i < actions1.size(); i++) {
                Hashtable<String, Object> hashtable2 = actions1.get(i);
                if (hashtable2 != null) {
                    ChatRequest request1 = (ChatRequest) hashtable2.get(item2.chatId);
                    if (request1 != null) {
                        if (request1.attenderId.equals(actionId2) && request1.attenderEmail.equals(label2) && request1.attenderName.equals(itemName2)) {
                            actions1.remove(i);
                            if (!onlyDelete) {
                                actions1.add(hashtable);
                            }
                            ActionCache.entries = actions1;
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Ticks are ignored; the row changes only when the timer finishes.
         */
        @Override
        public void onTick(int time) {

        }

        /**
         * Marks the finished request as timed out and sets lastMessageTime to 0 so the next bind
         * starts no timer for it. It swaps the matching cache entry for one holding this request,
         * then refreshes the list so the row shows the red timed-out label.
         */
        @Override
        public void onFinish(final ChatRequest req) {
            ChatRequest request = req;
            request.departmentName = "timeout";
            request.lastMessage = "Timeout";
            request.lastMessageTime = 0L;
            Hashtable<String, Object> hash = null;
            hash = new Hashtable<>();
            hash.put(request.chatId, request);
            final Hashtable<String, Object> hash2 = hash;

            ArrayList<Hashtable> arr = ActionCache.entries;
            if (arr != null) {
                for (int i = 0; i < arr.size(); i++) {
                    Hashtable<String, Object> hashtable = arr.get(i);
                    if (hashtable != null) {
                        ChatRequest request1 = (ChatRequest) hashtable.get(req.chatId);
                        if (request1 != null) {
                            if (request1.attenderId.equals(req.attenderId) && request1.attenderEmail.equals(req.attenderEmail) && request1.attenderName.equals(req.attenderName)) {
                                arr.remove(i);
                                // The replacement goes to the end of the list, not to the removed
                                // entry's position.
                                arr.add(hash2);
                                ActionCache.entries = arr;
                                break;
                            }
                        }
                    }
                }
            }

            // Refreshes the outer holder's current adapter, which may be newer than this one if
            // the holder was bound again.
            if(actionsAdapter != null) {
                actionsAdapter.notifyDataSetChanged();
            }

        }

        /**
         * Finds the action row's views once; the label uses the bold typeface.
         */
        public final class ActionViewHolder extends RecyclerView.ViewHolder {
            public TextView actionLabel;
            public LinearLayout actionParent;
            public ProgressBar actionProgress;
            public View actionDivider;

            public ActionViewHolder(View view) {
                super(view);
                actionParent = view.findViewById(ViewIds.siq_chat_card_actions_parent);
                actionLabel = view.findViewById(ViewIds.siq_chat_card_action_label);
                actionLabel.setTypeface(UiUtils.typefaceBold);
                actionDivider = view.findViewById(ViewIds.siq_chat_card_actions_divider);
                actionProgress = view.findViewById(ViewIds.siq_chat_card_action_progressbar);
            }
        }
    }

    /**
     * Binds one row per link Hashtable, with text, icon and click target read from its text, url
     * and icon keys.
     */
    public final class LinksAdapter extends RecyclerView.Adapter {

        public LinksAdapter(ArrayList da) {
            links = da;
        }

        public ArrayList links;

        public final class LinkViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout linkParent;
            public ImageView linkImage;
            public TextView linkText;
            public View linkDivider;

            public LinkViewHolder(View view) {
                super(view);
                linkParent = view.findViewById(ViewIds.siq_chat_card_link_parent);
                linkImage = view.findViewById(ViewIds.siq_chat_card_link_image);
                linkText = view.findViewById(ViewIds.siq_chat_card_link_text);
                linkText.setTypeface(UiUtils.typefaceBold);
                linkDivider = view.findViewById(ViewIds.siq_chat_card_link_divider);
            }
        }

        @Override
        public int getItemCount() {
            return (links == null) ? 0 : links.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new LinkViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.siq_widget_links_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            LinkViewHolder hol = (LinkViewHolder) holder;
            Hashtable hashtable = (Hashtable) links.get(position);
            String text = (String) hashtable.get("text");
            String url = (String) hashtable.get("url");
            String icon = (String) hashtable.get("icon");
            // Blank or missing text falls back to the url, so a link with neither shows an empty
            // label.
            if (text != null && text.trim().length() > 0) {
                hol.linkText.setText(text);
            } else {
                hol.linkText.setText(url);
            }
            // Without an icon url a default link icon is shown, tinted with the theme link icon
            // colour.
            if (icon != null) {
                ImageLoader.loadImageUncropped(hol.linkImage, icon);
            } else {
                hol.linkImage.setImageDrawable(hol.linkImage.getContext().getResources().getDrawable(DrawableIds.salesiq_linkicon_default));
                hol.linkImage.setColorFilter(ThemeUtils.resolveThemeColor(hol.linkImage.getContext(), ColorRes.siq_chat_card_links_iconcolor));
            }

            // A null url clears the listener so a recycled row cannot open the previous link.
            if (url != null) {
                hol.linkParent.setOnClickListener(new ItemLinkClickListener(hol, url));
            } else {
                hol.linkParent.setOnClickListener(null);
            }

            // The divider is hidden on the last row only.
            if (position == getItemCount() - 1) {
                hol.linkDivider.setVisibility(View.GONE);
            } else {
                hol.linkDivider.setVisibility(View.VISIBLE);
            }
        }
    }
}
