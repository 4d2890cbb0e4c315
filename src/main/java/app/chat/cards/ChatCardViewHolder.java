/*
 * Renders a bot card message: bind fills a title, optional description, optional image, an
 * articles list and an actions list from record.msgMeta.image, hiding each section that has no
 * data. Action rows are either URL links or client actions; a client action row looks in the
 * shared ActionCache.entries for a ChatRequest under the message id that matches its action name,
 * label and button name. Depending on what it finds, the row shows a spinner while the request has
 * no status, or a coloured result label once it does. It also restarts an ActionTimer for whatever
 * remains of the timeout. When that timer ends, onFinish marks the request as timed out, moves its
 * cache entry to the end of the list and refreshes the adapter, so the next bind shows the
 * timed-out label. The articles adapter shows one value from each article table and hands its key
 * to a click listener.
 */
package app.chat.cards;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.fragments.ChatFragment;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;

import app.chat.ChatManager;
import app.chat.UiUtils;
import app.articles.AppState;
import app.articles.ChatUtils;
import app.articles.LinkMovementHelper;
import app.articles.ThemeUtils;
import app.livechat.ChatRequest;
import app.livechat.ColorRes;
import app.livechat.DrawableIds;
import app.livechat.LayoutRes;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import app.livechat.LiveChatState.ItemStore;
import app.share.ImageLoader;
import chat.messages.MessageAdapter;
import chat.model.CardContent;
import chat.model.ChatRecord;
import actionstate.ActionCache;
import actionstate.ActionTimer;
import listeners.ChatActionListener;

/**
 * Child views and layout managers are looked up once here and reused by every bind; host must be a
 * ChatFragment, because the card image click casts it to one.
 */
public final class ChatCardViewHolder extends BotMessageViewHolder {
    public LinearLayout articlesContainer;
    public ImageView cardImage;
    public TextView titleView;
    public TextView descriptionView;
    public RecyclerView articlesList;
    public TextView articlesTitleView;
    public RecyclerView actionsList;
    public LinearLayout actionsParent;
    public LinearLayout articlesListParent;
    public LinearLayoutManager articlesLayoutManager;
    public LinearLayoutManager actionsLayoutManager;
    public ActionsAdapter actionsAdapter;
    public ChatActionListener host;

    /**
     * Besides finding each view, the constructor caps the articles container at
     * getMaxSuggestionWidth() and tints both action backgrounds with the theme's card button
     * colour. It also creates the two layout managers that bind attaches later.
     */
    public ChatCardViewHolder(View itemView, boolean sender, ChatActionListener host) {
        super(itemView, sender);
        this.host = host;
        articlesContainer = (LinearLayout) itemView.findViewById(ViewIds.siq_chat_card_type_articles);
        // RelativeLayout params are used, so the articles container has to sit inside a
        // RelativeLayout in the item layout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        articlesContainer.setLayoutParams(lp);
        cardImage = (ImageView) itemView.findViewById(ViewIds.siq_chat_card_image);
        titleView = (TextView) itemView.findViewById(ViewIds.siq_chat_card_text);
        titleView.setTypeface(UiUtils.boldTypeface);
        enableLinks(titleView);
        descriptionView = (TextView) itemView.findViewById(ViewIds.siq_chat_card_description);
        descriptionView.setTypeface(UiUtils.regularTypeface);
        articlesListParent = (LinearLayout) itemView.findViewById(ViewIds.siq_chat_card_articles_list_parent);
        articlesTitleView = (TextView) itemView.findViewById(ViewIds.siq_chat_card_articles_title);
        articlesTitleView.setTypeface(UiUtils.boldTypeface);
        articlesList = (RecyclerView) itemView.findViewById(ViewIds.siq_chat_card_articles_list);
        articlesLayoutManager = new LinearLayoutManager(articlesList.getContext());
        actionsParent = (LinearLayout) itemView.findViewById(ViewIds.siq_chat_card_links_actionlist_parent);
        Drawable actionsBackgroundDrawable = actionsParent.getBackground();
        // SRC_ATOP paints the theme colour only where the background drawable already has pixels,
        // keeping its shape and corners.
        actionsBackgroundDrawable.setColorFilter(ThemeUtils.resolveThemeColor(actionsParent.getContext(), ColorRes.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        actionsList = (RecyclerView) itemView.findViewById(ViewIds.siq_chat_card_links_actionlist);
        Drawable listBackgroundDrawable = actionsList.getBackground();
        listBackgroundDrawable.setColorFilter(ThemeUtils.resolveThemeColor(actionsList.getContext(), ColorRes.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        actionsLayoutManager = new LinearLayoutManager(actionsList.getContext());
        // The title gets link handling through enableLinks above, while the description uses
        // LinkMovementHelper so links inside it react to taps.
        descriptionView.setMovementMethod(LinkMovementHelper.getInstance());
    }

    @Override
    public void bind(SalesIQChat chat, final ChatRecord record, boolean showInfoLayout) {
        super.bind(chat, record, showInfoLayout);
        MessageAdapter.setFormattedText(titleView, record.text, isSender);
        // record.msgMeta and its image are read without null checks, so every card record must
        // carry both.
        CardContent cardContent = record.msgMeta;
        String desc = cardContent.image.description;
        if (desc != null) {
            descriptionView.setVisibility(View.VISIBLE);
            // The description is first turned into linked text by ChatUtils.toLinkedText; unlike
            // the title, the third argument here is always true rather than isSender.
            MessageAdapter.setFormattedText(descriptionView, ChatUtils.toLinkedText(desc), true);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        ArrayList<Hashtable<String, String>> articles = cardContent.image.articles;
        // An empty article list is treated like a missing one and hides the whole articles
        // section.
        if (articles != null && articles.size() > 0) {
            articlesListParent.setVisibility(View.VISIBLE);
            if (cardContent.image.hideArticlesTitle)
                articlesTitleView.setVisibility(View.GONE);
            else
                articlesTitleView.setVisibility(View.VISIBLE);
            articlesList.setLayoutManager(articlesLayoutManager);
            // The layout manager is reused, but a new ArticlesAdapter is built on each bind for
            // the current record's articles.
            articlesList.setAdapter(new ArticlesAdapter(articles));
        } else
            articlesListParent.setVisibility(View.GONE);

        if (cardContent.image.imageUrl != null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImageScaled(cardImage, cardContent.image.imageUrl, 12.0F);
        } else
            cardImage.setVisibility(View.GONE);
        ArrayList<Hashtable<String, String>> buttons = cardContent.image.actions;
        if (buttons != null) {
            // drops the first client action that is not registered
            for (int i = 0; i < buttons.size(); i++) {
                Hashtable<String, String> button = buttons.get(i);
                if (button != null) {
                    String type = ChatUtils.toStringOrNull(button.get("type"));
                    if ("client_action".equalsIgnoreCase(type)) {
                        String action = ChatUtils.toStringOrNull(button.get("clientaction_name"));
                        // ItemStore.items holds the registered client action names. The removal
                        // edits cardContent.image.actions itself, so it persists into later binds
                        // of the same record. Example: with actions [url, client_action "a",
                        // client_action "b"] and neither name registered, the first bind removes
                        // "a" at index 1 and stops, and a later bind removes "b".
                        if (!ItemStore.items.contains(action)) {
                            buttons.remove(i);
                            // Breaking right after remove(i) also means the loop never reads the
                            // shifted indices that follow the removal.
                            break;
                        }
                    }
                }
            }
            // If the removal emptied the list, the action area is hidden just as when there are no
            // actions.
            if (buttons.size() > 0) {
                actionsParent.setVisibility(View.VISIBLE);
                actionsList.setLayoutManager(actionsLayoutManager);
                // The adapter is kept in the actionsAdapter field because onFinish notifies that
                // field when a timer ends.
                actionsAdapter = new ActionsAdapter(buttons, record);
                actionsList.setAdapter(actionsAdapter);
            } else
                actionsParent.setVisibility(View.GONE);
        } else
            actionsParent.setVisibility(View.GONE);

        // The listener is set again on every bind so that it captures the current record rather
        // than the one from an earlier bind.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatFragment) host).onCardImageClick(record);
            }
        });
    }

    /**
     * Lists the card's action button tables and receives ActionTimer callbacks as a
     * LoaderTimerListener. activeTimer is a single field shared by all rows and holds the last
     * timer found or started by any of them.
     */
    public final class ActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener {
        public ArrayList<Hashtable<String, String>> items;
        public ChatRecord chat;
        public ActionTimer activeTimer;

        /**
         * items is the same list that bind filtered, and chat supplies the msgId used as the key
         * for every cache lookup.
         */
        public ActionsAdapter(ArrayList<Hashtable<String, String>> items, ChatRecord chat) {
            this.items = items;
            this.chat = chat;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView attaches the row itself.
            View itemView = inflater.inflate(LayoutRes.siq_widget_actions_item, parent, false);
            return new ActionViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder context, int position) {
            ActionViewHolder holder = (ActionViewHolder) context;
            try {
                Hashtable<String, String> button = items.get(position);
                // The "label" value is held in a local named email because it doubles as
                // attenderEmail when matching cache requests.
                String email = button.get("label");
                String attenderName = button.get("name");
                String type = button.get("type");
                holder.labelView.setText(email);
                holder.labelView.setVisibility(View.VISIBLE);
                holder.labelView.setTextColor(ThemeUtils.resolveThemeColor(holder.labelView.getContext(), ColorRes.colorAccent));
                holder.progressView.setVisibility(View.GONE);
                // type is dereferenced directly, so a button without a "type" key throws; the
                // catch below then leaves the row as far as it had been set up.
                if (type.equalsIgnoreCase("url")) {
                    String url = button.get("link");
                    holder.actionParent.setOnClickListener(new UrlClickListener3(url));
                } else if (type.equalsIgnoreCase("client_action")) {
                    final String actionName = button.get("clientaction_name");

                    // A request matches this row when it sits under chat.msgId with attenderId
                    // equal to the action name, attenderEmail equal to the label and attenderName
                    // equal to the button's name.
                    ArrayList<Hashtable> requestEntries = ActionCache.entries;
                    if (requestEntries != null && requestEntries.size() > 0) {
                        for (int j = 0; j < requestEntries.size(); j++) {
                            Hashtable entry = requestEntries.get(j);
                            if (entry != null) {
                                ChatRequest request = (ChatRequest) entry.get(chat.msgId);
                                if (request != null && request.attenderId.equals(actionName) && request.attenderEmail.equals(email) && request.attenderName.equals(attenderName)) {
                                    activeTimer = request.extraInfo;
                                    long initiateTime = request.lastMessageTime;
                                    boolean timerInit = false;
                                    // A lastMessageTime of 0 means no countdown should run;
                                    // onFinish sets it to 0 once a request times out.
                                    if (initiateTime != 0) {
                                        // The stored timeout is in milliseconds, with a default of
                                        // 30000, and the division turns it into whole seconds:
                                        // 30000 becomes 30.
                                        int timeout = (int) UiUtils.getPreferences().getLong("timeout", 30 * 1000) / 1000;
                                        // seconds left before the action times out
                                        int elapsedSeconds = initiateTime > 0 ? timeout - (int) ((ChatManager.getTimeSinceSync() - initiateTime) / 1000) : 0;
                                        // When exactly zero seconds remain, no timer is created
                                        // and timerInit stays false.
                                        if (elapsedSeconds != 0) {
                                            if (activeTimer != null) {
                                                // The previous timer is cancelled before it is
                                                // replaced, so rebinding the row never leaves two
                                                // countdowns running for the same request.
                                                activeTimer.cancel();
                                            }
                                            activeTimer = new ActionTimer((elapsedSeconds) * 1000, request);
                                            activeTimer.setListener(this);
                                            activeTimer.start();
                                            // Storing the new timer in request.extraInfo lets the
                                            // next bind find it and cancel it.
                                            request.extraInfo = activeTimer;
                                            timerInit = true;
                                        }
                                    }
                                    // departmentName holds the outcome status ("success",
                                    // "failure" or "timeout"). A non-null value shows a result
                                    // label, and null means the request is still pending, so the
                                    // spinner replaces the label.
                                    if (request.departmentName != null) {
                                        holder.labelView.setVisibility(View.VISIBLE);
                                        if (request.lastMessage != null) {
                                            // "Timeout" is replaced by the localized timed-out
                                            // string and any other message is shown as is. The
                                            // status then picks green or red, and any other status
                                            // keeps the accent colour set earlier.
                                            if (request.lastMessage.equalsIgnoreCase("Timeout"))
                                                holder.labelView.setText(holder.labelView.getContext().getResources().getString(StringRes.livechat_message_timedout));
                                            else
                                                holder.labelView.setText(request.lastMessage);
                                            if (request.departmentName.equalsIgnoreCase("success"))
                                                holder.labelView.setTextColor(Color.GREEN);
                                            else if (request.departmentName.equalsIgnoreCase("failure") || request.departmentName.equalsIgnoreCase("timeout"))
                                                holder.labelView.setTextColor(Color.RED);
                                        }
                                        ChatRequest newRequest = new ChatRequest(chat.msgId, chat.msgId, attenderName, email, actionName, null, null, timerInit ? activeTimer : null);
                                        Hashtable<String, ChatRequest> actionEntry = new Hashtable<>();
                                        actionEntry.put(chat.msgId, newRequest);
                                        // With exists true, saveAction only removes the matching
                                        // cache entry. A later bind of this row therefore finds no
                                        // request and goes back to the plain button label.
                                        saveAction(actionEntry, chat, attenderName, email, actionName, true);
                                    } else {
                                        holder.progressView.setVisibility(View.VISIBLE);
                                        holder.labelView.setVisibility(View.GONE);
                                    }
                                    // Only the first matching request is used for the row.
                                    break;
                                } else
                                    holder.progressView.setVisibility(View.GONE);
                            }
                        }
                    }
                    final String finalAttenderName = attenderName;
                    final String finalAttenderEmail = email;
                    final ChatRecord finalChat = chat;
                    // Every client action row gets this listener, whether or not a request is
                    // pending. It is passed this adapter, the record, the action name, the label
                    // and the button name.
                    holder.actionParent.setOnClickListener(new ApiClient(this, finalChat, actionName, finalAttenderEmail, finalAttenderName));
                }
                // Only the last row hides its divider, so no line is drawn under the final action.
                if (position == getItemCount() - 1)
                    holder.dividerView.setVisibility(View.GONE);
                else
                    holder.dividerView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // errors while binding an action are logged
                ThreadPoolExecutor executor = ChatUtils.executor;
                boolean loggingEnabled = AppState.loggingEnabled;
                // An exception anywhere in the binding, including a bad cast from the cache, only
                // logs here, and the row keeps whatever state was set before the failure.
                Log.e("ChatCardViewHolder", "Failed to bind action row", e);
            }
        }

        @Override
        public int getItemCount() {
            // A null item list shows no rows at all.
            if (items == null) {
                return 0;
            } else {
                return items.size();
            }
        }

        @Override
        public void onTick(int duration) {

        }

        @Override
        public void onFinish(final ChatRequest request) {
            request.departmentName = "timeout";
            request.lastMessage = "Timeout";
            // Zeroing lastMessageTime keeps the next bind from starting another timer, and the
            // "timeout" status makes that bind show the red timed-out label.
            request.lastMessageTime = 0;
            Hashtable<String, ChatRequest> actions = new Hashtable<>();
            actions.put(request.chatId, request);
            ArrayList<Hashtable> entries = ActionCache.entries;
            if (entries != null) {
                for (int j = 0; j < entries.size(); j++) {
                    Hashtable entry = entries.get(j);
                    if (entry != null) {
                        ChatRequest chatRequest = (ChatRequest) entry.get(request.chatId);
                        if (chatRequest != null && chatRequest.attenderId.equals(request.attenderId) && chatRequest.attenderEmail.equals(request.attenderEmail) && chatRequest.attenderName.equals(request.attenderName)) {
                            // The matching entry is removed and a new single-entry table is
                            // appended, which moves the request to the end of the list; if nothing
                            // matches, the list order stays the same.
                            entries.remove(j);
                            entries.add(actions);
                            break;
                        }
                    }
                }
            }
            ActionCache.entries = entries;
            // This notifies the holder's current actionsAdapter, which is the one created by the
            // most recent bind and not necessarily the adapter whose timer ended.
            if (actionsAdapter != null)
                actionsAdapter.notifyDataSetChanged();
        }


        /**
         * Looks up the four parts of an action row once and sets the label's bold typeface.
         */
        public final class ActionViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout actionParent;
            public TextView labelView;
            public View dividerView;
            public ProgressBar progressView;

            public ActionViewHolder(@NonNull View itemView) {
                super(itemView);
                actionParent = (LinearLayout) itemView.findViewById(ViewIds.siq_chat_card_actions_parent);
                labelView = (TextView) itemView.findViewById(ViewIds.siq_chat_card_action_label);
                labelView.setTypeface(UiUtils.boldTypeface);
                dividerView = itemView.findViewById(ViewIds.siq_chat_card_actions_divider);
                progressView = (ProgressBar) itemView.findViewById(ViewIds.siq_chat_card_action_progressbar);
            }
        }

        /**
         * Finds the first entry under chat.msgId whose attenderId, attenderEmail and attenderName
         * match, then removes it. When exists is false, actions is appended in its place at the
         * end of the list. If nothing matches, the list is left unchanged. ActionCache.entries
         * must be non-null here, because it is iterated without a check.
         */
        public final void saveAction(Hashtable<String, ChatRequest> actions, ChatRecord chat, String attenderName, String email, String attenderId, boolean exists) {
            SharedPreferences preferences = UiUtils.getPreferences();
            ArrayList<Hashtable> entries = ActionCache.entries;
            for (int i = 0; i < entries.size(); i++) {
                Hashtable entry = entries.get(i);
                if (entry != null) {
                    ChatRequest chatRequest = (ChatRequest) entry.get(chat.msgId);
                    if (chatRequest != null && chatRequest.attenderId.equals(attenderId) && chatRequest.attenderEmail.equals(email) && chatRequest.attenderName.equals(attenderName)) {
                        entries.remove(i);
                        if (!exists)
                            entries.add(actions);
                        break;
                    }
                }
            }
            ActionCache.entries = entries;
        }
    }

    /**
     * Shows one row per article table; each row's text and click key come from a single entry of
     * that table.
     */
    public final class ArticlesAdapter extends RecyclerView.Adapter<ArticlesAdapter.ArticleViewHolder> {
        public ArrayList<Hashtable<String, String>> articles;
        public final ChatCardViewHolder owner = ChatCardViewHolder.this;

        public ArticlesAdapter(ArrayList<Hashtable<String, String>> articles) {
            this.articles = articles;
        }

        @NonNull
        @Override
        public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(LayoutRes.siq_widget_articles_item, viewGroup, false);
            return new ArticleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ArticleViewHolder articleViewHolder, int i) {
            // Only the entry that the key iterator yields first is used; a table with several keys
            // shows just that one, in Hashtable's own order.
            Hashtable<String, String> articleItem = articles.get(i);
            for (Iterator<String> it = articleItem.keySet().iterator(); it.hasNext(); ) {
                String key = it.next();
                articleViewHolder.nameView.setText(articleItem.get(key));
                articleViewHolder.itemParent.setOnClickListener(new ArticleClickListener(this, key));
                // An empty article table never enters the loop, so a recycled row keeps the
                // previous text and listener.
                break;
            }
        }

        @Override
        public int getItemCount() {
            if (articles == null) {
                return 0;
            } else {
                return articles.size();
            }
        }

        public final class ArticleViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout itemParent;
            public TextView nameView;

            public ArticleViewHolder(@NonNull View itemView) {
                super(itemView);
                itemParent = (RelativeLayout) itemView.findViewById(ViewIds.siq_chat_card_article_item_parent);
                ImageView articleImage = (ImageView) itemView.findViewById(ViewIds.siq_chat_card_article_image);
                // Every article row shows the same fixed article icon.
                articleImage.setImageDrawable(articleImage.getContext().getResources().getDrawable(DrawableIds.salesiq_widget_article));
                nameView = (TextView) itemView.findViewById(ViewIds.siq_chat_card_article_name);
                nameView.setTypeface(UiUtils.regularTypeface);
                // Article names use the accent colour, matching the action labels.
                nameView.setTextColor(ThemeUtils.resolveThemeColor(nameView.getContext(), ColorRes.colorAccent));
            }
        }
    }
}
