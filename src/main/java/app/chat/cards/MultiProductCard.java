/*
 * Renders a bot message holding several products as a text bubble above a horizontal list of
 * product cards, each with its own vertical list of action buttons. bind counts the actions each
 * product can show and keeps the largest count in maxActionCount. ProductsAdapter drops client
 * actions that aren't registered in ItemStore.items and hands each product's remaining actions to
 * a new ActionsAdapter, which pads shorter lists so every product shows maxActionCount rows.
 * Client action state lives in the shared ActionCache.entries list: ActionsAdapter reads it to
 * show progress or results and to restart countdown timers, and on timeout it rewrites the entry
 * and refreshes the product list.
 */
package app.chat.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actionstate.ActionCache;
import actionstate.ActionTimer;
import app.articles.ChatUtils;
import app.articles.LinkMovementHelper;
import app.articles.ThemeUtils;
import app.chat.ChatManager;
import app.chat.UiUtils;
import listeners.ChatActionListener;
import app.livechat.ChatRequest;
import app.livechat.ColorRes;
import app.livechat.LayoutRes;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import app.livechat.LiveChatState.ItemStore;
import app.share.ImageLoader;
import chat.messages.MessageAdapter;
import chat.model.CardContent;
import chat.model.ChatRecord;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.models.SalesIQChat;

import java.util.ArrayList;
import java.util.Hashtable;

public final class MultiProductCard extends BotMessageViewHolder {
    /**
     * Holds the ActionsAdapter created by the most recent product bind. Each product row gets its
     * own adapter, so this field points only at the last one.
     */
    public ActionsAdapter actionsAdapter;
    public ChatActionListener chatListener;
    public LinearLayout imagesParent;
    public RecyclerView imagesList;
    public LinearLayout layoutParent;
    public LinearLayout multiParent;
    /**
     * Adapter of the horizontal product list, replaced on every bind. ActionsAdapter.onFinish
     * refreshes it so product rows rebuild their action lists from the cache.
     */
    public ProductsAdapter productsAdapter;
    public LinearLayout textParent;
    public TextView textView;
    /**
     * Recreated for each product row that has actions, so it refers to the last one set.
     */
    public LinearLayoutManager productsLayoutManager;
    /**
     * Largest count of displayable actions over all products of the message last bound. Every
     * ActionsAdapter reports this as its item count, and bind recomputes it for each message.
     */
    public int maxActionCount = 0;

    /**
     * Sizes the outer containers to the parent width and the text bubble to the maximum suggestion
     * width, and gives them rounded 12 dp backgrounds in the operator message color. The product
     * list scrolls horizontally.
     */
    public MultiProductCard(View headerView, boolean isSender, ChatActionListener chatFragmentListener) {
        super(headerView, isSender);
        chatListener = chatFragmentListener;

        multiParent = headerView.findViewById(ViewIds.siq_chat_card_type_multiple_product_parent);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        multiParent.setLayoutParams(layoutParams1);
        multiParent.setBackground(ThemeUtils.createRoundedDrawable(ThemeUtils.resolveThemeColor(multiParent.getContext(), ColorRes.siq_chat_message_backgroundcolor_operator), UiUtils.dpToPx(12), 0, 0));

        layoutParent = headerView.findViewById(ViewIds.siq_chat_card_type_multiple_product_layout);

        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParent.setLayoutParams(layoutParams2);

        textParent = headerView.findViewById(ViewIds.siq_chat_card_text_parent);
        int maxTextwidth = getMaxSuggestionWidth();

        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(maxTextwidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParent.setLayoutParams(layoutParams3);
        textParent.setBackground(ThemeUtils.createRoundedDrawable(ThemeUtils.resolveThemeColor(textParent.getContext(), ColorRes.siq_chat_message_backgroundcolor_operator), UiUtils.dpToPx(12), 0, 0));

        textView = headerView.findViewById(ViewIds.siq_chat_card_text);
        textView.setTypeface(UiUtils.regularTypeface);
        enableLinks(textView);

        imagesParent = headerView.findViewById(ViewIds.siq_chat_card_images_recyclerview_parent);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves 4 dp above and 16 dp below the product list.
        layoutParams4.setMargins(0, UiUtils.dpToPx(4), 0, UiUtils.dpToPx(16));
        imagesParent.setLayoutParams(layoutParams4);

        imagesList = headerView.findViewById(ViewIds.siq_chat_card_images_list);
        Context mContext = imagesList.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        imagesList.setLayoutManager(layoutManager);

    }

    @Override
    public final void bind(SalesIQChat chat, ChatRecord chatAction, boolean isFirst) {
        super.bind(chat, chatAction, isFirst);
        MessageAdapter.setFormattedText(textView, chatAction.text, isSender);
        CardContent msgMeta = chatAction.msgMeta;
        if (msgMeta != null) {
            CardContent.CardImage image = msgMeta.image;
            if (image != null) {
                ArrayList<Hashtable<String, Object>> images = image.products;
                if (images != null && images.size() > 0) {
                    // Reset only when the message has products, then raised to the largest
                    // per-product count of actions that will be displayed. A client action counts
                    // only when its clientaction_name is in ItemStore.items, and any other type
                    // always counts. Example: product A with a url action and a registered client
                    // action gives 2, product B with one unregistered client action gives 0, so
                    // maxActionCount becomes 2.
                    maxActionCount = 0;
                    for (int j = 0; j < images.size(); j++) {
                        Hashtable<String, Object> productItem = images.get(j);
                        // Products without an actions list leave maxActionCount unchanged.
                        ArrayList<Hashtable<String, Object>> actions = (ArrayList<Hashtable<String, Object>>) productItem.get("actions");
                        if (actions != null) {
                            int k = 0;
                            for (int i = 0; i < actions.size(); i++) {
                                Hashtable<String, Object> actObj = actions.get(i);
                                String actionType = ChatUtils.asString(actObj.get("type"));
                                if ("client_action".equalsIgnoreCase(actionType)) {
                                    String clientActionName = ChatUtils.asString(actObj.get("clientaction_name"));
                                    if (ItemStore.items.contains(clientActionName)) {
                                        k++;
                                    }
                                } else {
                                    k++;
                                }
                            }
                            if (maxActionCount < k) {
                                maxActionCount = k;
                            }
                        }
                    }
                    // A fresh ProductsAdapter is attached only after maxActionCount is final,
                    // because the ActionsAdapters it creates while binding rows read that count
                    // for their item count.
                    for (int j = 0; j < images.size(); j++) {
                        productsAdapter = new ProductsAdapter(msgMeta.image.products, chatAction);
                        imagesList.setAdapter(productsAdapter);
                        productsAdapter.notifyDataSetChanged();
                    }
                }
            }
        }


    }

    /**
     * Shows one product's actions as a vertical list whose length is the card's maxActionCount,
     * not the product's own action count. It also receives the countdown callbacks for the client
     * action timers it restarts.
     */
    public final class ActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener {
        /**
         * Product id taken from the product's id entry. It is compared with a cached request's
         * question to find this product's client action state.
         */
        public String chatId;
        public ArrayList<Hashtable<String, Object>> actions;
        public ChatRecord chat;
        /**
         * The last timer taken from or started for a cached request during binding. All rows of
         * this adapter share this one field.
         */
        public ActionTimer countDownTimer;

        public ActionsAdapter(String chatId, ArrayList<Hashtable<String, Object>> actions, ChatRecord chat) {
            this.chatId = chatId;
            this.actions = actions;
            this.chat = chat;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View itemView = layoutInflater.inflate(LayoutRes.siq_widget_actions_item, parent, false);
            return new ActionViewHolder(itemView);
        }

        @Override
        public final int getItemCount() {
            // With no actions list the product shows no rows. Otherwise every product reports the
            // same count, so their action lists line up.
            if (actions == null) {
                return 0;
            } else {
                return maxActionCount;
            }
        }

        @SuppressLint({"NewApi", "ResourceAsColor"})
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
            try {
                // Rows are padded at the top: the first maxActionCount minus actions.size()
                // positions are blank. Example: maxActionCount 3 with 1 action gives blank rows 0
                // and 1, and row 2 maps to index 2 - (3 - 1) = 0.
                if (actionViewHolder.getAdapterPosition() >= maxActionCount - actions.size()) {
                    int index = position - (maxActionCount - actions.size());
                    Hashtable<String, Object> row = actions.get(index);
                    String actionTitle = (String) row.get("label");
                    String actionId = (String) row.get("name");
                    String actionType = (String) row.get("type");
                    ChatRecord chatMessage = chat;
                    String chatId = this.chatId;
                    actionViewHolder.actionLabel.setText(actionTitle);
                    actionViewHolder.actionLabel.setVisibility(View.VISIBLE);
                    actionViewHolder.actionLabel.setTextColor(ThemeUtils.resolveThemeColor(actionViewHolder.actionLabel.getContext(), ColorRes.colorAccent));
                    actionViewHolder.actionProgress.setVisibility(View.GONE);
                    // A url action gets a click listener built from its link entry and doesn't
                    // read the action cache.
                    if (actionType.equalsIgnoreCase("url")) {
                        String link = (String) row.get("link");
                        actionViewHolder.actionsParent.setOnClickListener(new LinkClickListener3(link));
                    } else if (actionType.equalsIgnoreCase("client_action")) {
                        // Records whether this bind started a new timer, so the replacement cache
                        // entry carries that timer only in that case.
                        boolean timerStarted = false;
                        String clientActionName = (String) row.get("clientaction_name");
                        // Each cache entry is a table keyed by message id. The entry for this row
                        // matches when its question equals the product id, attenderId the client
                        // action name, attenderEmail the label and attenderName the action name.
                        ArrayList<Hashtable> actionsTaken = ActionCache.entries;
                        if (actionsTaken != null && actionsTaken.size() > 0) {
                            for (int i = 0; i < actionsTaken.size(); i++) {
                                Hashtable<String, Object> action = actionsTaken.get(i);
                                if (action != null) {
                                    ChatRequest chatRequest = (ChatRequest) action.get(chatMessage.msgId);
                                    if (chatRequest != null) {
                                        if (chatRequest.question.equals(chatId) &&
                                                chatRequest.attenderId.equals(clientActionName) &&
                                                chatRequest.attenderEmail.equals(actionTitle) &&
                                                chatRequest.attenderName.equals(actionId)) {
                                            // Takes over the timer stored on the cached request,
                                            // so a running timer can be cancelled before a new one
                                            // replaces it.
                                            countDownTimer = chatRequest.extraInfo;
                                            // A nonzero lastMessageTime means the action is still
                                            // waiting. onFinish sets it to 0, so a timed-out
                                            // action never restarts its timer.
                                            if (chatRequest != null && chatRequest.lastMessageTime != 0) {
                                                // Remaining seconds are the stored timeout
                                                // preference (default 30000 ms) minus the time since
                                                // lastMessageTime. Example: a timeout of 30000 and a
                                                // request made 12000 ms ago give 30 - 12 = 18
                                                // seconds, restarted as an 18000 ms timer.
                                                int duration = (int) UiUtils.getPrefs().getLong("timeout", 30_000) / 1000;
                                                int elapsedTimeSeconds = 0;
                                                if (chatRequest.lastMessageTime > 0) {
                                                    long elapsedTimeMillis = ChatManager.getTimeSinceSync() - chatRequest.lastMessageTime;
                                                    elapsedTimeSeconds = (int) (elapsedTimeMillis / 1000);
                                                    duration = duration - elapsedTimeSeconds;
                                                } else {
                                                    // A negative lastMessageTime yields no remaining
                                                    // time, so no timer starts.
                                                    duration = 0;
                                                }
                                                if (duration != 0) {
                                                    if (countDownTimer != null) {
                                                        countDownTimer.cancel();
                                                    }
                                                    // The new timer is stored back on the cached
                                                    // request, so the next bind of this row finds and
                                                    // cancels it instead of running two.
                                                    countDownTimer = new ActionTimer(duration * 1000, chatRequest);
                                                    countDownTimer.setListener(this);
                                                    countDownTimer.start();
                                                    chatRequest.extraInfo = countDownTimer;
                                                    timerStarted = true;
                                                }
                                            }
                                            // A non-null departmentName holds the action's
                                            // outcome. The label then shows the result message,
                                            // using the localized timed-out string when the
                                            // message is Timeout, and turns green on success or
                                            // red on failure or timeout.
                                            if (chatRequest.departmentName != null) {
                                                actionViewHolder.actionLabel.setVisibility(View.VISIBLE);
                                                if (chatRequest.lastMessage != null) {
                                                    if (chatRequest.lastMessage.equalsIgnoreCase("Timeout")) {
                                                        actionViewHolder.actionLabel.setText(actionViewHolder.actionLabel.getContext().getResources().getString(StringRes.livechat_message_timedout));
                                                    } else {
                                                        actionViewHolder.actionLabel.setText(chatRequest.lastMessage);
                                                    }
                                                    if (chatRequest.departmentName.equalsIgnoreCase("success")) {
                                                        actionViewHolder.actionLabel.setTextColor(Color.GREEN);
                                                    } else if (chatRequest.departmentName.equalsIgnoreCase("failure") || chatRequest.departmentName.equalsIgnoreCase("timeout")) {
                                                        actionViewHolder.actionLabel.setTextColor(Color.RED);
                                                    }
                                                }
                                                // With isTimeout true, updateActionResult removes
                                                // the matching cache entry and doesn't add this
                                                // replacement, so a shown outcome leaves the cache
                                                // once it has been displayed.
                                                Hashtable<String, Object> actionResult = new Hashtable<>();
                                                actionResult.put(chatMessage.msgId, new ChatRequest(chatMessage.msgId, chatId, actionId, actionTitle, clientActionName, null, null, timerStarted ? countDownTimer : null));
                                                updateActionResult(actionResult, chatMessage, chatId, actionId, actionTitle, clientActionName, true);

                                            } else {
                                                // No outcome yet means the action is in progress, so
                                                // the spinner replaces the label.
                                                actionViewHolder.actionProgress.setVisibility(View.VISIBLE);
                                                actionViewHolder.actionLabel.setVisibility(View.GONE);
                                            }
                                            // Stops at the first matching entry, which skips the
                                            // spinner reset below.
                                            break;
                                        }
                                    }
                                    // Reached for each non-null entry that doesn't match, hiding
                                    // this row's spinner.
                                    actionViewHolder.actionProgress.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Every client action row gets a click listener carrying its identifiers,
                        // whether or not a cache entry matched.
                        actionViewHolder.actionsParent.setOnClickListener(new ActionClickListener(this, chatMessage, chatId, clientActionName, actionTitle, actionId));
                    }
                    // The last row drops its divider.
                    if (position == getItemCount() - 1) {
                        actionViewHolder.actionDivider.setVisibility(View.GONE);
                    } else {
                        actionViewHolder.actionDivider.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Blank padding rows show no divider and take the bubble background color.
                    actionViewHolder.actionDivider.setVisibility(View.GONE);
                    actionViewHolder.actionsParent.setBackgroundColor(ThemeUtils.resolveThemeColor(actionViewHolder.actionsParent.getContext(), ColorRes.siq_chat_message_backgroundcolor_operator));
                }
            } catch (Exception e) {
                // Any failure while binding, such as a missing label or type entry, is logged, and
                // the row keeps whatever state was set before the failure.
                ChatUtils.logException(e);
            }
        }

        @Override
        public void onTick(int remainingSeconds) {

        }

        /**
         * Runs when a restarted timer expires. It marks the request as timed out, replaces the
         * matching cache entry with a one-entry table keyed by the request's chatId, and refreshes
         * the product list so rows rebind from the updated cache.
         */
        @Override
        public final void onFinish(ChatRequest chatRequest) {

            chatRequest.departmentName = "timeout";
            chatRequest.lastMessage = "Timeout";
            // Zeroing lastMessageTime keeps the next bind from restarting the timer.
            chatRequest.lastMessageTime = 0;
            Hashtable<String, ChatRequest> chatRequestHashtable = new Hashtable<>() {
                {
                    put(chatRequest.chatId, chatRequest);
                }
            };
            ArrayList<Hashtable> actionCache = ActionCache.entries;
            if (actionCache != null) {
                for (int i = 0; i < actionCache.size(); i++) {
                    Hashtable<String, Object> actionObj = actionCache.get(i);
                    if (actionObj != null) {
                        ChatRequest cachedActionCallObj = (ChatRequest) actionObj.get(chatRequest.chatId);
                        if (cachedActionCallObj != null) {
                            if (cachedActionCallObj.question.equals(chatRequest.question) &&
                                    cachedActionCallObj.attenderId.equals(chatRequest.attenderId) &&
                                    cachedActionCallObj.attenderEmail.equals(chatRequest.attenderEmail) &&
                                    cachedActionCallObj.attenderName.equals(chatRequest.attenderName)) {
                                // The replacement is appended, so the entry moves to the end of
                                // ActionCache.entries. The break ends the loop right after the
                                // list changes.
                                actionCache.remove(i);
                                actionCache.add(chatRequestHashtable);
                                ActionCache.entries = actionCache;
                                break;
                            }
                        }
                    }
                }
            }
            // Rebinding the products creates fresh ActionsAdapters, which read the timed-out state
            // from the cache.
            productsAdapter.notifyDataSetChanged();
        }

        /**
         * Finds the first cache entry for msg whose identifiers match the given ones, removes it,
         * and appends chatRequestHashtable in its place unless isTimeout is true. Nothing changes
         * when no entry matches. actionType is compared with attenderId, and the caller passes the
         * client action name there.
         */
        public final void updateActionResult(Hashtable<String, Object> chatRequestHashtable, ChatRecord msg, String question, String actionId, String actionTitle, String actionType, boolean isTimeout) {
            ArrayList<Hashtable> actionCache = ActionCache.entries;
            for (int i = 0; i < actionCache.size(); i++) {
                Hashtable<String, Object> chatRequest = actionCache.get(i);
                if (chatRequest != null) {
                    ChatRequest cachedActionCallObj = (ChatRequest) chatRequest.get(msg.msgId);
                    if (cachedActionCallObj != null) {
                        if (cachedActionCallObj.question.equals(question) &&
                                cachedActionCallObj.attenderId.equals(actionType) &&
                                cachedActionCallObj.attenderEmail.equals(actionTitle) &&
                                cachedActionCallObj.attenderName.equals(actionId)) {
                            actionCache.remove(i);
                            if (!isTimeout) {
                                actionCache.add(chatRequestHashtable);
                            }
                            ActionCache.entries = actionCache;
                            break;
                        }
                    }
                }
            }

        }

        /**
         * Holds one action row: the clickable container, its label, a divider and a progress
         * spinner shown while a client action is pending.
         */
        public final class ActionViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout actionsParent;
            public TextView actionLabel;
            public View actionDivider;
            public ProgressBar actionProgress;

            public ActionViewHolder(View itemView) {
                super(itemView);
                actionsParent = itemView.findViewById(ViewIds.siq_chat_card_actions_parent);
                actionLabel = itemView.findViewById(ViewIds.siq_chat_card_action_label);
                actionLabel.setTypeface(UiUtils.boldTypeface);
                actionDivider = itemView.findViewById(ViewIds.siq_chat_card_actions_divider);
                actionProgress = itemView.findViewById(ViewIds.siq_chat_card_action_progressbar);
            }


        }

    }

    /**
     * Binds one product card for each entry in the message's product list. Each entry is a table
     * read through its image, title, subtitle, id and actions keys.
     */
    public final class ProductsAdapter extends RecyclerView.Adapter {
        public ArrayList<Hashtable<String, Object>> products;
        public final ChatRecord chat;
        // Card that owns this adapter, used by the image click listener
        public final MultiProductCard owner = MultiProductCard.this;

        public ProductsAdapter(ArrayList<Hashtable<String, Object>> arrayList, ChatRecord chat) {
            this.products = arrayList;
            this.chat = chat;
        }


        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View itemView = layoutInflater.inflate(LayoutRes.siq_item_innerview_mutiple_product, parent, false);
            ProductViewHolder holder = new ProductViewHolder(itemView);
            // Lets links in the subtitle respond to taps.
            holder.productSubtitle.setMovementMethod(LinkMovementHelper.getInstance());
            return holder;
        }

        @Override
        public final int getItemCount() {
            if (products == null) {
                return 0;
            } else {
                return products.size();
            }
        }

        @SuppressLint("NewApi")
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            // Only the first product gets the leading padding layer. Recycled holders are reset
            // both ways so a reused first holder doesn't keep it.
            if (productViewHolder.getAdapterPosition() == 0) {
                productViewHolder.paddingLayer.setVisibility(View.VISIBLE);
            } else {
                productViewHolder.paddingLayer.setVisibility(View.GONE);
            }
            Hashtable<String, Object> productItem = products.get(position);
            String image = (String) productItem.get("image");
            if (image != null) {
                ImageLoader.loadImageUncropped(productViewHolder.productImage, image);
            }
            String title = ChatUtils.asString(productItem.get("title"));
            productViewHolder.productTitle.setText(title);
            String subtitle = ChatUtils.asString(productItem.get("subtitle"));
            MessageAdapter.setFormattedText(productViewHolder.productSubtitle, subtitle, true);
            // Cleared first so a recycled row doesn't show another product's actions when this
            // product has none.
            productViewHolder.actionsList.setAdapter(null);
            ArrayList<Hashtable<String, Object>> actions = (ArrayList<Hashtable<String, Object>>) productItem.get("actions");
            if (actions != null) {
                // Removes from the product's own list, in place, each client action whose name
                // isn't in ItemStore.items. The i-- keeps the loop on the item that moved into the
                // removed slot. The shared message data changes, so later binds see the filtered
                // list.
                for (int i = 0; i < actions.size(); i++) {
                    Hashtable<String, Object> actObj = actions.get(i);
                    if (actObj != null) {
                        String actionType = ChatUtils.asString(actObj.get("type"));
                        if ("client_action".equalsIgnoreCase(actionType)) {
                            String clientActionName = ChatUtils.asString(actObj.get("clientaction_name"));
                            if (!ItemStore.items.contains(clientActionName)) {
                                actions.remove(actObj);
                                i--;
                            }
                        }
                    }
                }
                // Only products left with actions get a list, and each gets its own layout manager
                // and an ActionsAdapter keyed by the product id.
                if (actions.size() > 0) {
                    productsLayoutManager = new LinearLayoutManager(productViewHolder.actionsList.getContext());
                    productViewHolder.actionsList.setLayoutManager(productsLayoutManager);
                    actionsAdapter = new ActionsAdapter(ChatUtils.asString(productItem.get("id")), actions, chat);
                    productViewHolder.actionsList.setAdapter(actionsAdapter);
                }
            }
            // The click listener reads the holder's position at tap time rather than the bound
            // position.
            productViewHolder.productImage.setOnClickListener(new ProductItemClickListener(this, productViewHolder));
        }

        public final class ProductViewHolder extends RecyclerView.ViewHolder {
            public ImageView productImage;
            public TextView productTitle, productSubtitle;
            public RecyclerView actionsList;
            public LinearLayout imagesParent, paddingLayer;

            /**
             * Each card is 30 dp wider than the maximum suggestion width, with an 8 dp gap on its
             * right and a rounded 12 dp background. Its action list is tinted with the card button
             * color.
             */
            public ProductViewHolder(View itemView) {
                super(itemView);
                imagesParent = itemView.findViewById(ViewIds.siq_chat_card_images_parent);
                int maxTextwidth = getMaxSuggestionWidth();
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(maxTextwidth + UiUtils.dpToPx(30), LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams3.setMargins(0, 0, UiUtils.dpToPx(8), 0);
                imagesParent.setLayoutParams(layoutParams3);
                imagesParent.setBackground(ThemeUtils.createRoundedDrawable(ThemeUtils.resolveThemeColor(imagesParent.getContext(), ColorRes.siq_chat_message_backgroundcolor_operator), UiUtils.dpToPx(12), 0, 0));
                paddingLayer = itemView.findViewById(ViewIds.paddingLayer);
                productImage = itemView.findViewById(ViewIds.siq_chat_card_image);
                productTitle = itemView.findViewById(ViewIds.siq_chat_card_title_text);
                productTitle.setTypeface(UiUtils.boldTypeface);
                productSubtitle = itemView.findViewById(ViewIds.siq_chat_card_subtitle_text);
                productSubtitle.setTypeface(UiUtils.regularTypeface);
                actionsList = itemView.findViewById(ViewIds.siq_chat_card_actions_list);
                actionsList.getBackground().setColorFilter(ThemeUtils.resolveThemeColor(actionsList.getContext(), ColorRes.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
            }


        }
    }
}
