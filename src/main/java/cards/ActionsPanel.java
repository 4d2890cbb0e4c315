/*
 * Renders a bot chat card with a swipeable image strip, a title, a subtitle, message text and a
 * vertical list of action buttons. The constructor looks up and themes the views once, and bind
 * fills them from the record's msgMeta card image, building a fresh ImagesAdapter and
 * ActionsAdapter for every message. Rows of type client_action take their state from the shared
 * ActionCache.entries list. Each element of that list maps a message id to a ChatRequest whose
 * attenderId, attenderEmail and attenderName hold the action id, label and name. An ActionTimer
 * counts down a pending action, and when it ends, onFinish marks the cached request as timed out
 * and refreshes the panel's current actionsAdapter.
 */
package cards;

import android.graphics.Color;
import android.view.View;

import chat.messages.MessageAdapter;

/**
 * Chat-list view holder for one card message. The views are resolved in the constructor and reused
 * across binds, so bind must reset every adapter it does not replace.
 */
public final class ActionsPanel extends app.chat.cards.BotMessageViewHolder {
    public android.widget.LinearLayout productContainer;
    public android.widget.TextView subtitleView;
    public android.widget.TextView textView;
    public android.widget.TextView titleView;
    public listeners.ChatActionListener listener;
    public androidx.recyclerview.widget.RecyclerView imagesList;
    public androidx.recyclerview.widget.LinearLayoutManager imagesLayoutManager;
    /**
     * Adapter created by the most recent bind that had actions. onFinish calls
     * notifyDataSetChanged on this field, so a timer started by an older adapter refreshes
     * whichever adapter is current.
     */
    public cards.ActionsPanel.ActionsAdapter actionsAdapter;
    public androidx.recyclerview.widget.RecyclerView actionsList;
    public androidx.recyclerview.widget.LinearLayoutManager actionsLayoutManager;
    /**
     * Index into the card's images whose "id" ActionsAdapter reads when it builds a cache entry.
     * It starts at 0, the first image.
     */
    public int currentIndex = 0;
    /**
     * The one scroll listener currently attached to imagesList. It is kept so each image bind can
     * remove it before adding a new one, which stops listeners from piling up.
     */
    private androidx.recyclerview.widget.RecyclerView.OnScrollListener imagesScrollListener;

    public ActionsPanel(android.view.View view, boolean isSender, listeners.ChatActionListener listener) {
        super(view, isSender);
        this.listener = listener;
        this.productContainer = (android.widget.LinearLayout) view.findViewById(app.livechat.ViewIds.siq_chat_card_type_single_product);

        // Intermediate width for the product container. The params set further down replace these.
        int width = getMaxSuggestionWidth();
        android.widget.RelativeLayout.LayoutParams layoutParams1 = new android.widget.RelativeLayout.LayoutParams(width, -2);
        this.productContainer.setLayoutParams(layoutParams1);

        android.widget.LinearLayout parentLayout = (android.widget.LinearLayout) view.findViewById(app.livechat.ViewIds.siq_chat_card_text_parent);
        android.content.Context context2 = parentLayout.getContext();
        int colorAttrId = app.livechat.ColorRes.siq_chat_message_backgroundcolor_operator;
        int color = app.articles.ThemeUtils.resolveThemeColor(context2, colorAttrId);
        // Both card sections get the operator bubble colour with 12dp rounded corners, resolved
        // from the theme of each view's own context.
        parentLayout.setBackground(app.articles.ThemeUtils.createRoundedDrawable(color, app.chat.UiUtils.dpToPx(12.0f), 0, 0));

        android.widget.LinearLayout parentLayout2 = (android.widget.LinearLayout) view.findViewById(app.livechat.ViewIds.siq_chat_card_images_list_parent);
        android.content.Context context3 = parentLayout2.getContext();
        int color2 = app.articles.ThemeUtils.resolveThemeColor(context3, colorAttrId); // siq_chat_message_backgroundcolor_operator
        parentLayout2.setBackground(app.articles.ThemeUtils.createRoundedDrawable(color2, app.chat.UiUtils.dpToPx(12.0f), 0, 0));

        // Final container width is the maximum suggestion width plus 20dp, with -2 (WRAP_CONTENT)
        // as the height. For example, a 240px maximum at density 2 gives 240 + 40 = 280px.
        int width2 = getMaxSuggestionWidth();
        int width3 = width2 + app.chat.UiUtils.dpToPx(20.0f);
        android.widget.RelativeLayout.LayoutParams layoutParams2 = new android.widget.RelativeLayout.LayoutParams(width3, -2);
        this.productContainer.setLayoutParams(layoutParams2);

        view.findViewById(app.livechat.ViewIds.siq_chat_card_images_list_layout);

        android.widget.LinearLayout scrollingParent = (android.widget.LinearLayout) view.findViewById(app.livechat.ViewIds.scrollingIndicatorParent);
        android.content.Context context5 = scrollingParent.getContext();
        int scrollingColor = app.articles.ThemeUtils.resolveThemeColor(context5, app.livechat.ColorRes.siq_scrollingindicator_backgroundcolor);
        scrollingParent.setBackground(app.articles.ThemeUtils.createRoundedDrawable(scrollingColor, app.chat.UiUtils.dpToPx(12.0f), 0, 0));

        this.imagesList = (androidx.recyclerview.widget.RecyclerView) view.findViewById(app.livechat.ViewIds.siq_chat_card_images_list);
        this.imagesList.getContext();
        // Orientation 0 is horizontal and not reversed, so the images scroll sideways. The manager
        // is only attached in bind, once there are images.
        this.imagesLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(this.imagesList.getContext(), 0, false);
        // Snaps one image at a time to the centre, so the strip behaves like a pager.
        androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        snapHelper.attachToRecyclerView(this.imagesList);

        this.textView = (android.widget.TextView) view.findViewById(app.livechat.ViewIds.siq_chat_card_text);
        this.textView.setTypeface(app.chat.UiUtils.regularTypeface);
        enableLinks(this.textView);

        this.titleView = (android.widget.TextView) view.findViewById(app.livechat.ViewIds.siq_chat_card_title_text);
        this.titleView.setTypeface(app.chat.UiUtils.boldTypeface);
        this.subtitleView = (android.widget.TextView) view.findViewById(app.livechat.ViewIds.siq_chat_card_subtitle_text);
        this.subtitleView.setTypeface(app.chat.UiUtils.regularTypeface);

        this.actionsList = (androidx.recyclerview.widget.RecyclerView) view.findViewById(app.livechat.ViewIds.siq_chat_card_actions_list);
        android.graphics.drawable.Drawable drawable = this.actionsList.getBackground();
        int actionColor = app.articles.ThemeUtils.resolveThemeColor(this.actionsList.getContext(), app.livechat.ColorRes.siq_chat_card_button_backgroundcolor);
        // Tints the actions list background with the theme button colour. SRC_ATOP keeps the
        // drawable's shape and alpha while replacing its colour.
        drawable.setColorFilter(actionColor, android.graphics.PorterDuff.Mode.SRC_ATOP);

        android.content.Context context6 = this.actionsList.getContext();
        // Default vertical manager: actions stack one per row.
        this.actionsLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(context6);

        enableLinks(this.textView);
        enableLinks(this.subtitleView);
    }

    /**
     * Fills the card from message.msgMeta.image. Nothing below the text is touched when msgMeta or
     * its image is null. The images and actions lists each get a new adapter, or null when they
     * have no items.
     */
    @Override
    public final void bind(com.zoho.livechat.android.models.SalesIQChat chat, chat.model.ChatRecord message, boolean isRebind) {
        super.bind(chat, message, isRebind);
        MessageAdapter.setFormattedText(this.textView, message.text, isSender);
        chat.model.CardContent cardContent = message.msgMeta;
        if (cardContent != null) {
            chat.model.CardContent.CardImage cardImage = cardContent.image;
            if (cardImage != null) {
                java.util.ArrayList images = cardImage.images;
                // A null or empty image list clears the strip's adapter, so a recycled holder does
                // not show the images of a previous message.
                if (images != null && images.size() > 0) {
                    this.imagesList.setLayoutManager(this.imagesLayoutManager);
                    // A new adapter per bind keeps the image list and the message together for
                    // that row.
                    ImagesAdapter imagesAdapter = new ImagesAdapter(cardContent.image, message);
                    this.imagesList.setAdapter(imagesAdapter);
                    com.zoho.commons.PagerScrollingIndicator indicator = (com.zoho.commons.PagerScrollingIndicator) itemView.findViewById(app.livechat.ViewIds.scrollingIndicator);
                    androidx.recyclerview.widget.RecyclerView imagesList = this.imagesList;
                    indicator.b(imagesList, new com.zoho.commons.a_2());
                } else {
                    this.imagesList.setAdapter(null);
                }
                // The title and subtitle are read straight from the card image. The subtitle is
                // always formatted as if sent by the user (true), whatever isSender is.
                String title = cardContent.image.title;
                this.titleView.setText(title);
                String subtitle = cardContent.image.subtitle;
                MessageAdapter.setFormattedText(this.subtitleView, subtitle, true);
                // The actions list is the one stored in the message's card content, not a copy.
                // Removing an item below changes the message itself.
                java.util.ArrayList actions = cardContent.image.actions;
                if (actions != null) {
                    // Drop the first client action that has no registered handler
                    for (int i = 0; i < actions.size(); i++) {
                        java.util.Hashtable action = (java.util.Hashtable) actions.get(i);
                        if (action != null && "client_action".equalsIgnoreCase(app.articles.ChatUtils.asString(action.get("type")))) {
                            String actionName = app.articles.ChatUtils.asString(action.get("clientaction_name"));
                            // The action is removed only when its clientaction_name is missing
                            // from LiveChatState.ItemStore.items. Because only one such action is
                            // dropped per bind and the list is shared, each later bind can drop
                            // the next unregistered one.
                            if (!app.livechat.LiveChatState.ItemStore.items.contains(actionName)) {
                                actions.remove(i);
                                break;
                            }
                        }
                    }
                    // After filtering, an empty list clears the actions adapter instead of showing
                    // an empty box.
                    if (actions.size() > 0) {
                        this.actionsList.setLayoutManager(this.actionsLayoutManager);
                        // Kept in the field as well, so a finishing timer can refresh the adapter
                        // that is currently visible.
                        ActionsAdapter adapter = this.actionsAdapter = new ActionsAdapter(actions, cardContent.image, message);
                        this.actionsList.setAdapter(adapter);
                    } else {
                        this.actionsList.setAdapter(null);
                    }
                } else {
                    this.actionsList.setAdapter(null);
                }
            }
        }
    }

    /**
     * Feeds the horizontal image strip. There is one row per element of the card image's images
     * list, each a Hashtable with at least an "image" URL.
     */
    public final class ImagesAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
        public java.util.ArrayList images;
        public chat.model.ChatRecord message;
        public final ActionsPanel productCard = ActionsPanel.this;

        public ImagesAdapter(chat.model.CardContent.CardImage cardImage, chat.model.ChatRecord chatRecord) {
            this.images = cardImage.images;
            this.message = chatRecord;
        }

        /**
         * A null images list counts as zero rows, so the strip stays empty.
         */
        @Override
        public final int getItemCount() {
            java.util.ArrayList images = this.images;
            return images == null ? 0 : images.size();
        }

        /**
         * Loads one image and resets the strip's scroll listener. Any exception in the body is
         * swallowed, but the click listener is still set afterwards.
         */
        @Override
        public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder genericHolder = (ImageViewHolder) holder;
            try {
                // Uses getAdapterPosition rather than the passed position to pick the image.
                java.util.Hashtable image = (java.util.Hashtable) this.images.get(genericHolder.getAdapterPosition());
                String imageUrl = (String) image.get("image");
                genericHolder.imageView.setVisibility(View.VISIBLE);
                // With no URL, nothing is loaded and the image view is cleared.
                if (imageUrl != null) {
                    app.share.ImageLoader.loadImageUncropped(genericHolder.imageView, imageUrl);
                } else {
                    genericHolder.imageView.setImageDrawable(null);
                }
                // Every image bind swaps in a new listener built from this adapter, so exactly one
                // is attached to imagesList at a time.
                if (ActionsPanel.this.imagesScrollListener != null) {
                    ActionsPanel.this.imagesList.removeOnScrollListener(ActionsPanel.this.imagesScrollListener);
                }
                ActionsPanel.this.imagesScrollListener = new app.chat.cards.ActionsScrollListener(this);
                ActionsPanel.this.imagesList.addOnScrollListener(ActionsPanel.this.imagesScrollListener);
            } catch (Exception e) {
                boolean logging = app.articles.AppState.loggingEnabled;
                java.util.concurrent.ThreadPoolExecutor exec = app.articles.ChatUtils.executor;
            }
            genericHolder.imageView.setOnClickListener(new app.chat.cards.ItemClickListener(this, genericHolder));
        }

        @Override
        public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            android.view.LayoutInflater inflater = android.view.LayoutInflater.from(parent.getContext());
            android.view.View view = inflater.inflate(app.livechat.LayoutRes.siq_widget_images_item, parent, false);
            return new ImageViewHolder(view);
        }

        /**
         * Holds the views of one image row. The row background and the card tint are themed once,
         * at creation.
         */
        public final class ImageViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
            public androidx.cardview.widget.CardView cardView;
            public android.widget.ImageView imageView;

            public ImageViewHolder(android.view.View itemView) {
                super(itemView);
                android.widget.LinearLayout layout = (android.widget.LinearLayout) itemView.findViewById(app.livechat.ViewIds.siq_chat_card_type_image);
                android.content.Context context = layout.getContext();
                int backgroundColor = app.articles.ThemeUtils.resolveThemeColor(context, app.livechat.ColorRes.siq_backgroundcolor);
                layout.setBackgroundColor(backgroundColor);

                this.cardView = (androidx.cardview.widget.CardView) itemView.findViewById(app.livechat.ViewIds.siq_chat_card_type_image_layout);
                android.graphics.drawable.Drawable drawable = this.cardView.getBackground();
                int color = app.articles.ThemeUtils.resolveThemeColor(this.cardView.getContext(), app.livechat.ColorRes.siq_chat_message_backgroundcolor_operator);
                // SRC_ATOP tints the card's background with the operator bubble colour while
                // keeping its rounded shape.
                drawable.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);

                itemView.findViewById(app.livechat.ViewIds.siq_chat_card_image_progressBar);
                this.imageView = (android.widget.ImageView) itemView.findViewById(app.livechat.ViewIds.siq_chat_card_image);
            }
        }
    }

    /**
     * Feeds the vertical action list. Each action is a Hashtable with label, name and type. "url"
     * rows open a link, and "client_action" rows show progress or a result taken from ActionCache.
     * As the LoaderTimerListener, it receives the end of the countdown for a pending client
     * action.
     */
    public final class ActionsAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter implements com.zoho.livechat.android.listeners.LoaderTimerListener {
        public java.util.ArrayList actions;
        /**
         * Timer of the pending action found during the latest bind. It is cancelled and replaced
         * whenever a bind restarts the countdown.
         */
        public actionstate.ActionTimer actionTimer;
        public chat.model.CardContent.CardImage cardImage;
        public chat.model.ChatRecord message;

        public ActionsAdapter(java.util.ArrayList actions, chat.model.CardContent.CardImage cardImage, chat.model.ChatRecord chatRecord) {
            this.actions = actions;
            this.cardImage = cardImage;
            this.message = chatRecord;
        }

        /**
         * A null list gives zero rows.
         */
        @Override
        public final int getItemCount() {
            java.util.ArrayList actions = this.actions;
            return actions == null ? 0 : actions.size();
        }

        /**
         * Binds one action row. It first resets the label, colour and spinner, then overrides them
         * from a matching cache entry. Exceptions, such as a missing "type" key, are swallowed,
         * and in that case the divider is left as it was.
         */
        @Override
        public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
            ActionViewHolder actionHolder = (ActionViewHolder) holder;
            try {
                java.util.Hashtable action = (java.util.Hashtable) this.actions.get(position);
                String label = (String) action.get("label");
                String name = (String) action.get("name");
                String type = (String) action.get("type");
                chat.model.ChatRecord message = this.message;
                // The image at currentIndex supplies the id stored with any new cache entry for
                // this action. With no images in the card, no id is available.
                java.util.ArrayList cardImages = this.cardImage.images;
                java.util.Hashtable image = cardImages != null && ActionsPanel.this.currentIndex < cardImages.size() ? (java.util.Hashtable) cardImages.get(ActionsPanel.this.currentIndex) : null;
                String chatId = image != null ? (String) image.get("id") : null;

                actionHolder.labelView.setText(label);
                actionHolder.labelView.setVisibility(View.VISIBLE);
                int textColor = app.articles.ThemeUtils.resolveThemeColor(actionHolder.labelView.getContext(), app.livechat.ColorRes.colorAccent);
                actionHolder.labelView.setTextColor(textColor);
                actionHolder.progressBar.setVisibility(View.GONE);

                // Type comparison ignores case. Any type other than url or client_action gets no
                // click listener here.
                if (type.equalsIgnoreCase("url")) {
                    String url = (String) action.get("link");
                    actionHolder.container.setOnClickListener(new app.chat.cards.LinkClickListener2(url));
                } else if (type.equalsIgnoreCase("client_action")) {
                    final String actionId = (String) action.get("clientaction_name");
                    chat.model.ChatRecord messageForClick = message;

                    // Scans the cache for an entry of this message whose request matches this
                    // action's id, label and name. Only the first match is used, because of the
                    // break below.
                    if (actionstate.ActionCache.entries != null && actionstate.ActionCache.entries.size() > 0) {
                        for (int i = 0; i < actionstate.ActionCache.entries.size(); i++) {
                            java.util.Hashtable cacheEntry = (java.util.Hashtable) actionstate.ActionCache.entries.get(i);
                            if (cacheEntry == null) continue;

                            // Each cache entry is a map keyed by message id. Entries that belong
                            // to other messages yield null and are skipped.
                            app.livechat.ChatRequest chatRequest = (app.livechat.ChatRequest) cacheEntry.get(messageForClick.msgId);

                            if (chatRequest != null &&
                                    chatRequest.attenderId.equals(actionId) &&
                                    chatRequest.attenderEmail.equals(label) &&
                                    chatRequest.attenderName.equals(name)) {

                                // Starts from the timer already stored on the request, so a
                                // restart can cancel it.
                                this.actionTimer = chatRequest.extraInfo;
                                long timeStamp = chatRequest.lastMessageTime;
                                boolean actionTimerUsed = false;
                                // A lastMessageTime of 0 means no countdown is running: onFinish
                                // sets it to 0, so a timed-out action never restarts its timer.
                                if (timeStamp != 0) {
                                    android.content.SharedPreferences prefs = app.chat.UiUtils.getPreferences();
                                    // The timeout is kept in milliseconds under "timeout", with
                                    // 30000 as the default.
                                    long timeoutMs = prefs.getLong("timeout", 30000);
                                    // The cast applies to timeoutMs before dividing, and the
                                    // integer division truncates. For example, 30000 gives 30 and
                                    // 45500 gives 45.
                                    int timeoutSec = (int) timeoutMs / 1000;

                                    // Seconds left of the timeout since the action was sent
                                    int timeoutSeconds;
                                    if (timeStamp > 0) {
                                        long now = app.chat.ChatManager.getTimeSinceSync();
                                        // The time since the action was sent is turned into whole
                                        // seconds and subtracted. For example, with a 30s timeout
                                        // and an action sent 12 000ms ago, 30 - 12 = 18 seconds
                                        // are left.
                                        timeoutSeconds = timeoutSec - (int) ((now - timeStamp) / 1000);
                                    } else {
                                        timeoutSeconds = 0;
                                    }

                                    // A non-zero remainder restarts the countdown for exactly that
                                    // long. For example, 18 seconds becomes an 18000ms timer,
                                    // reported to this adapter's onFinish.
                                    if (timeoutSeconds != 0) {
                                        if (this.actionTimer != null) {
                                            this.actionTimer.cancel();
                                        }
                                        this.actionTimer = new actionstate.ActionTimer(timeoutSeconds * 1000, chatRequest);
                                        this.actionTimer.setListener(this);
                                        this.actionTimer.start();
                                        // Stored back on the cached request, so the next bind of
                                        // this row finds and cancels it instead of running two
                                        // timers.
                                        chatRequest.extraInfo = this.actionTimer;
                                        actionTimerUsed = true;
                                    }
                                }

                                // A non-null departmentName holds the action's outcome; null means
                                // it is still pending.
                                if (chatRequest.departmentName != null) {
                                    actionHolder.labelView.setVisibility(View.VISIBLE);

                                    if (chatRequest.lastMessage != null) {
                                        // The literal "Timeout" that onFinish writes is replaced
                                        // by the localized timed-out string, and other messages
                                        // are shown as they are.
                                        if (chatRequest.lastMessage.equalsIgnoreCase("Timeout")) {
                                            android.content.res.Resources res = actionHolder.labelView.getContext().getResources();
                                            String timedOutText = res.getString(app.livechat.StringRes.livechat_message_timedout);
                                            actionHolder.labelView.setText(timedOutText);
                                        } else {
                                            actionHolder.labelView.setText(chatRequest.lastMessage);
                                        }

                                        // Green for "success" and red for "failure" or "timeout",
                                        // all compared without regard to case. Any other outcome
                                        // keeps the accent colour set above.
                                        if (chatRequest.departmentName.equalsIgnoreCase("success")) {
                                            actionHolder.labelView.setTextColor(Color.GREEN);
                                        } else if (chatRequest.departmentName.equalsIgnoreCase("failure") ||
                                                   chatRequest.departmentName.equalsIgnoreCase("timeout")) {
                                            actionHolder.labelView.setTextColor(Color.RED);
                                        }
                                    }

                                    java.util.Hashtable resultMap = new java.util.Hashtable();
                                    // This request copies the action's identity and, only when a
                                    // countdown was restarted in this bind, the new timer.
                                    app.livechat.ChatRequest newRequest = new app.livechat.ChatRequest(
                                            messageForClick.msgId,
                                            chatId,
                                            name,
                                            label,
                                            actionId,
                                            null, null,
                                            actionTimerUsed ? this.actionTimer : null
                                    );
                                    resultMap.put(messageForClick.msgId, newRequest);
                                    // With skipUpdate true, the matching entry is only removed and
                                    // resultMap is not added back. After one bind has shown the
                                    // outcome, the cache no longer holds this action.
                                    this.updateCachedAction(resultMap, messageForClick, name, label, actionId, true);
                                } else {
                                    // Pending action: a spinner replaces the label until an
                                    // outcome or timeout arrives.
                                    actionHolder.progressBar.setVisibility(View.VISIBLE);
                                    actionHolder.labelView.setVisibility(View.GONE);
                                }
                                // Stops at the first matching entry, which also keeps the removal
                                // in updateCachedAction from upsetting this loop.
                                break;
                            } else {
                                // Entries for other actions of the same message keep the spinner
                                // hidden.
                                actionHolder.progressBar.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Client actions always get a click listener that carries the message and the
                    // action's id, label and name, whatever the cache held.
                    actionHolder.container.setOnClickListener(new app.chat.cards.MatchingItemClickListener(
                            this, messageForClick, actionId, label, name));
                }

                // Hides the divider under the last row only. For example, with 3 actions, position
                // 2 has no divider.
                int lastIndex = this.getItemCount() - 1;
                if (position == lastIndex) {
                    actionHolder.dividerView.setVisibility(View.GONE);
                } else {
                    actionHolder.dividerView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                java.util.concurrent.ThreadPoolExecutor executor = app.articles.ChatUtils.executor;
                boolean logging = app.articles.AppState.loggingEnabled;
            }
        }

        /**
         * Called when a pending action's timer ends. It marks the request as timed out, swaps its
         * cache entry for a one-item map, and redraws the current actions list so the row shows
         * the red timed-out label.
         */
        @Override
        public final void onFinish(app.livechat.ChatRequest chatRequest) {
            // These literals are the ones onBindViewHolder checks. departmentName "timeout" turns
            // the label red, and lastMessage "Timeout" is shown as the localized string.
            chatRequest.departmentName = "timeout";
            chatRequest.lastMessage = "Timeout";
            // Zero keeps the next bind from starting a new countdown.
            chatRequest.lastMessageTime = 0L;

            java.util.Hashtable updateMap = new java.util.Hashtable();
            // The request is mutated in place, so the old entry, if it is the same object, already
            // holds the new values. The swap moves the entry to the end of the list.
            updateMap.put(chatRequest.chatId, chatRequest);

            java.util.ArrayList entries = actionstate.ActionCache.entries;
            if (entries != null) {
                for (int i = 0; i < entries.size(); i++) {
                    java.util.Hashtable entry = (java.util.Hashtable) entries.get(i);
                    if (entry == null) continue;

                    // Here the entries are looked up by the request's chatId. A null list or no
                    // matching entry leaves the cache unchanged, but the refresh below still runs.
                    app.livechat.ChatRequest original = (app.livechat.ChatRequest) entry.get(chatRequest.chatId);
                    if (original == null) continue;

                    if (original.attenderId.equals(chatRequest.attenderId) &&
                        original.attenderEmail.equals(chatRequest.attenderEmail) &&
                        original.attenderName.equals(chatRequest.attenderName)) {

                        // The old entry is removed and the new map appended. The break right after
                        // means the loop never steps past a shifted index.
                        entries.remove(i);
                        entries.add(updateMap);
                        break;
                    }
                }
            }
            actionstate.ActionCache.entries = entries;

            // Uses the panel's latest adapter, not necessarily this one. It throws if no actions
            // adapter has been created.
            ActionsPanel.this.actionsAdapter.notifyDataSetChanged();
        }

        /**
         * Per-second ticks are ignored; the row keeps its spinner until onFinish.
         */
        @Override
        public final void onTick(int millisUntilFinished) {
        }

        /**
         * Removes the first cache entry for chatRecord whose request matches the action's name,
         * label and id. Unless skipUpdate is true, it also appends resultMap in its place.
         * ActionCache.entries must not be null here, as it is not checked; the one call above is
         * made only after that check.
         */
        public final void updateCachedAction(java.util.Hashtable resultMap, chat.model.ChatRecord chatRecord,
                                       String name, String label, String actionName, boolean skipUpdate) {
            // The list is edited in place; assigning it back at the end keeps the same reference.
            java.util.ArrayList entries = actionstate.ActionCache.entries;
            for (int i = 0; i < entries.size(); i++) {
                java.util.Hashtable entry = (java.util.Hashtable) entries.get(i);
                if (entry == null) continue;

                app.livechat.ChatRequest original = (app.livechat.ChatRequest) entry.get(chatRecord.msgId);
                if (original == null) continue;

                if (original.attenderId.equals(actionName) &&
                    original.attenderEmail.equals(label) &&
                    original.attenderName.equals(name)) {

                    // Removal is followed at once by break, so the shifted indexes are never read.
                    entries.remove(i);
                    if (!skipUpdate) {
                        entries.add(resultMap);
                    }
                    break;
                }
            }
            actionstate.ActionCache.entries = entries;
        }

        /**
         * Inflates siq_widget_actions_item for each action row.
         */
        @Override
        public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            android.view.LayoutInflater inflater = android.view.LayoutInflater.from(parent.getContext());
            android.view.View view = inflater.inflate(app.livechat.LayoutRes.siq_widget_actions_item, parent, false);
            return new ActionViewHolder(view);
        }

        /**
         * Holds the views of one action row. The label is bold; the divider and spinner are
         * toggled on every bind.
         */
        public final class ActionViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
            public android.widget.LinearLayout container;
            public android.view.View dividerView;
            public android.widget.TextView labelView;
            public android.widget.ProgressBar progressBar;

            public ActionViewHolder(android.view.View itemView) {
                super(itemView);
                this.container = (android.widget.LinearLayout) itemView.findViewById(app.livechat.ViewIds.siq_chat_card_actions_parent);
                this.labelView = (android.widget.TextView) itemView.findViewById(app.livechat.ViewIds.siq_chat_card_action_label);
                this.labelView.setTypeface(app.chat.UiUtils.boldTypeface);
                this.dividerView = itemView.findViewById(app.livechat.ViewIds.siq_chat_card_actions_divider);
                this.progressBar = (android.widget.ProgressBar) itemView.findViewById(app.livechat.ViewIds.siq_chat_card_action_progressbar);
            }
        }
    }
}
