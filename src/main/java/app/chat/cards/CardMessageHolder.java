/*
 * The constructor looks up and themes the card's views once, and bind then fills them for one
 * message. Bind hides the optional areas and sets the text. It then shows either a plain image or
 * a video preview with provider name, title and icon taken from the image metadata, and hands the
 * filtered action list to a fresh ActionsAdapter. ActionsAdapter draws each action as a row.
 * Client actions share state through the static ActionCache.entries list, where each Hashtable
 * maps a message id to a ChatRequest. Rows restore that cached status and restart the countdown,
 * and onFinish writes a timeout status back and redraws the rows.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.fragments.ChatFragment;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ThreadPoolExecutor;

import actionstate.ActionCache;
import actionstate.ActionTimer;
import app.articles.AppState;
import app.articles.ChatUtils;
import app.articles.ThemeUtils;
import listeners.ChatActionListener;
import app.chat.ChatManager;
import app.chat.UiUtils;
import app.livechat.ChatRequest;
import app.livechat.ColorRes;
import app.livechat.LayoutRes;
import app.livechat.LiveChatState;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import app.share.ImageLoader;
import chat.messages.MessageAdapter;
import chat.model.CardContent;
import chat.model.ChatRecord;

/**
 * Holder for card messages: text, an optional image or video preview with provider details, and a
 * list of action buttons. One instance is reused across messages, so bind resets the optional
 * parts.
 */
public final class CardMessageHolder extends BotMessageViewHolder {
    /**
     * Rebuilt on every bind that has at least one action; onFinish refreshes whichever adapter
     * this field holds at that moment.
     */
    public ActionsAdapter actionsAdapter;
    public final RecyclerView actionsList;
    public final LinearLayoutManager actionsLayoutManager;
    public final LinearLayout actionsParent;
    /**
     * Starts as type and changes only when a bound message's image has a non-null type; bind and
     * the image click compare it case-insensitively with video and images.
     */
    public String cardType = "type";
    public final ImageView cardImage;
    public final TextView cardText;
    public final LinearLayout fileProviderParent;
    public final LinearLayout fileProviderTextParent;
    public final TextView fileProviderText;
    public final RelativeLayout fileProviderTitleParent;
    public final TextView fileProviderTitle;
    public final ImageView fileProviderIcon;
    public final ChatActionListener listener;
    public final RelativeLayout imageActionParent;
    /**
     * Set only for video cards; the image click opens it, and its host is used as the provider
     * name when the metadata has no provider_name.
     */
    public String mediaUrl = null;
    /**
     * Video metadata from the card image; the keys read are thumbnail_url, provider_name,
     * provider_url, title and favicon_link.
     */
    public Hashtable metadata;
    
    public CardMessageHolder(final View view, final boolean b, final ChatActionListener listener) {
        super(view, b);
        this.listener = listener;
        ((LinearLayout)view.findViewById(ViewIds.siq_chat_card_type_image)).setLayoutParams(new RelativeLayout.LayoutParams(this.getMaxSuggestionWidth(), -2));
        final CardView cardView = (CardView)view.findViewById(ViewIds.siq_cardview_background);
        cardView.setCardBackgroundColor(ThemeUtils.resolveThemeColor(cardView.getContext(), ColorRes.siq_chat_image_bordercolor_operator));
        this.cardImage = (ImageView)view.findViewById(ViewIds.siq_chat_card_image);
        (this.cardText = (TextView)view.findViewById(ViewIds.siq_chat_card_text)).setTypeface(UiUtils.typeface);
        this.enableLinks(this.cardText);
        (this.actionsParent = (LinearLayout)view.findViewById(ViewIds.siq_chat_card_links_actionlist_parent)).getBackground().setColorFilter(ThemeUtils.resolveThemeColor(this.actionsParent.getContext(), ColorRes.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        (this.actionsList = (RecyclerView)view.findViewById(ViewIds.siq_chat_card_links_actionlist)).getBackground().setColorFilter(ThemeUtils.resolveThemeColor(this.actionsList.getContext(), ColorRes.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        // Created once per holder and set on the action list at each bind that shows actions.
        this.actionsLayoutManager = new LinearLayoutManager(this.actionsList.getContext());
        this.imageActionParent = (RelativeLayout)view.findViewById(ViewIds.siq_image_action_parent);
        (this.fileProviderParent = (LinearLayout)view.findViewById(ViewIds.siq_chat_fileprovider_parent)).setBackgroundColor(ThemeUtils.resolveThemeColor(this.fileProviderParent.getContext(), ColorRes.siq_backgroundcolor));
        this.fileProviderTextParent = (LinearLayout)view.findViewById(ViewIds.siq_chat_fileprovider_text_parent);
        (this.fileProviderText = (TextView)view.findViewById(ViewIds.siq_chat_fileprovider_text)).setTypeface(UiUtils.typeface);
        this.fileProviderText.setTextColor(ThemeUtils.resolveThemeColor(this.fileProviderText.getContext(), ColorRes.siq_chat_card_video_fileprovider_textcolor));
        this.fileProviderTitleParent = (RelativeLayout)view.findViewById(ViewIds.siq_chat_fileprovider_title_parent);
        (this.fileProviderTitle = (TextView)view.findViewById(ViewIds.siq_chat_fileprovider_title)).setTypeface(UiUtils.typeface, 1);
        this.fileProviderTitle.setTextColor(ThemeUtils.resolveThemeColor(this.fileProviderTitle.getContext(), ColorRes.siq_chat_card_video_fileprovider_title_textcolor));
        this.fileProviderIcon = (ImageView)view.findViewById(ViewIds.siq_chat_fileprovider_icon);
    }
    
    @Override
    public final void bind(final SalesIQChat salesIQChat, final ChatRecord msg, final boolean b) {
        super.bind(salesIQChat, msg, b);
        // These views may still be visible from an earlier message; only the branches below turn
        // them back on.
        this.imageActionParent.setVisibility(View.GONE);
        this.fileProviderTitleParent.setVisibility(View.GONE);
        this.fileProviderIcon.setVisibility(View.GONE);
        this.fileProviderParent.setVisibility(View.GONE);
        MessageAdapter.setFormattedText(this.cardText, msg.text, true);
        final CardContent msgMeta = msg.msgMeta;
        // cardType is settled before the image branch because both the video branch and the click
        // listener read it.
        if (msgMeta != null) {
            final CardContent.CardImage image = msgMeta.image;
            if (image != null) {
                final String type = image.type;
                if (type != null) {
                    this.cardType = type;
                }
            }
        }
        if (msgMeta != null) {
            final CardContent.CardImage image2 = msgMeta.image;
            if (image2 != null) {
                // A direct image URL takes precedence: the video branch below runs only when
                // imageUrl is null.
                if (image2.imageUrl != null) {
                    this.cardImage.setVisibility(View.VISIBLE);
                    final String scaleType = msgMeta.image.scaleType;
                    if (scaleType != null) {
                        // Only fit and fill change the scale type; any other value leaves whatever
                        // scale type the view last had.
                        if (scaleType.equals("fit")) {
                            this.cardImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                        else if (scaleType.equals("fill")) {
                            this.cardImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }
                    ImageLoader.loadImageUncropped(this.cardImage, msgMeta.image.imageUrl);
                }
                else if (this.cardType.equalsIgnoreCase("video")) {
                    this.cardImage.setVisibility(View.VISIBLE);
                    this.imageActionParent.setVisibility(View.VISIBLE);
                    this.mediaUrl = msgMeta.image.url;
                    this.metadata = msgMeta.image.metadata;
                    // With no thumbnail, the image view stays visible but no new image is loaded
                    // into it.
                    final String asString = ChatUtils.asString(this.metadata.get((Object)"thumbnail_url"));
                    if (asString.length() > 0) {
                        ImageLoader.loadImageUncropped(this.cardImage, asString);
                    }
                    String host;
                    // Without a provider_name, the host of the media URL is used; if that URL is
                    // malformed, the exception is printed and host keeps the provider_name value.
                    if ((host = ChatUtils.asString(this.metadata.get((Object)"provider_name"))).length() <= 0) {
                        try {
                            host = new URL(this.mediaUrl).getHost();
                        }
                        catch (MalformedURLException ex) {
                            ex.printStackTrace();
                        }
                    }
                    final String asString2 = ChatUtils.asString(this.metadata.get((Object)"provider_url"));
                    // The provider row appears only with a non-empty host; provider_url then
                    // decides whether tapping its text opens a link.
                    if (host.length() > 0) {
                        this.fileProviderParent.setVisibility(View.VISIBLE);
                        this.fileProviderText.setText((CharSequence)host);
                        if (asString2.length() > 0) {
                            this.fileProviderTextParent.setOnClickListener(new ProviderLinkListener(asString2));
                        }
                        else {
                            // Clearing the listener stops a recycled view from opening the
                            // previous message's provider link.
                            this.fileProviderTextParent.setOnClickListener(null);
                        }
                    }
                    // The title and favicon rows are shown only when their metadata values are
                    // non-empty.
                    if (this.metadata.containsKey((Object)"title")) {
                        final String asString3 = ChatUtils.asString(this.metadata.get((Object)"title"));
                        if (asString3.length() > 0) {
                            this.fileProviderTitleParent.setVisibility(View.VISIBLE);
                            this.fileProviderTitle.setText((CharSequence)asString3);
                        }
                    }
                    if (this.metadata.containsKey((Object)"favicon_link")) {
                        final String asString4 = ChatUtils.asString(this.metadata.get((Object)"favicon_link"));
                        if (asString4.length() > 0) {
                            this.fileProviderIcon.setVisibility(View.VISIBLE);
                            ImageLoader.loadImageUncropped(this.fileProviderIcon, asString4);
                        }
                    }
                }
                else {
                    // With neither an image URL nor a video type, the image area is hidden.
                    this.cardImage.setVisibility(View.GONE);
                }
            }
            else {
                this.cardImage.setVisibility(View.GONE);
            }
        }
        else {
            this.cardImage.setVisibility(View.GONE);
        }
        if (msgMeta != null) {
            final CardContent.CardImage image3 = msgMeta.image;
            if (image3 != null) {
                final ArrayList actions = image3.actions;
                if (actions != null) {
                    // Drops a client action whose clientaction_name is not in
                    // LiveChatState.ItemStore.items, and keeps other action types. The list is the
                    // message's own, so a removal changes msgMeta itself. The loop stops after the
                    // first removal.
                    for (int i = 0; i < actions.size(); ++i) {
                        final Hashtable hashtable = (Hashtable)actions.get(i);
                        if (hashtable != null) {
                            if ("client_action".equalsIgnoreCase(ChatUtils.asString(hashtable.get((Object)"type")))) {
                                if (!LiveChatState.ItemStore.items.contains(ChatUtils.asString(hashtable.get((Object)"clientaction_name")))) {
                                    actions.remove(i);
                                    break;
                                }
                                continue;
                            }
                        }
                    }
                    // Each bind with actions installs a new ActionsAdapter on the shared layout
                    // manager; if the list is empty after filtering, the action area is hidden.
                    if (actions.size() > 0) {
                        this.actionsParent.setVisibility(View.VISIBLE);
                        this.actionsList.setLayoutManager(this.actionsLayoutManager);
                        this.actionsAdapter = new ActionsAdapter(actions, msg);
                        this.actionsList.setAdapter(this.actionsAdapter);
                    }
                    else {
                        this.actionsParent.setVisibility(View.GONE);
                    }
                }
                else {
                    this.actionsParent.setVisibility(View.GONE);
                }
            }
            else {
                this.actionsParent.setVisibility(View.GONE);
            }
        }
        else {
            this.actionsParent.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind and captures this msg.
        this.cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                if (CardMessageHolder.this.listener != null) {
                    // Cards of type images, or any card with an imageUrl, go to the ChatFragment's
                    // onCardImageClick, so the listener must be a ChatFragment. Video cards open
                    // mediaUrl, other types do nothing, and a null listener ignores the tap.
                    if (!CardMessageHolder.this.cardType.equalsIgnoreCase("images") && msg.msgMeta.image.imageUrl == null) {
                        if (CardMessageHolder.this.cardType.equalsIgnoreCase("video")) {
                            ChatUtils.openUrl(CardMessageHolder.this.mediaUrl);
                        }
                    }
                    else {
                        ((ChatFragment) CardMessageHolder.this.listener).onCardImageClick(msg);
                    }
                }
            }
        });
    }
    
    /**
     * Adapter for one message's action rows. Each item is a Hashtable with label, name and type,
     * plus link for url actions or clientaction_name for client actions. As a LoaderTimerListener,
     * it is told when the ActionTimer it starts runs out.
     */
    public final class ActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener
    {
        /**
         * Holds the most recently restored countdown; a new restore cancels it before starting
         * another.
         */
        public ActionTimer timer;
        public ArrayList items;
        public ChatRecord chat;
        
        public ActionsAdapter(final ArrayList items, final ChatRecord chat) {
            this.items = items;
            this.chat = chat;
        }
        
        @Override
        public final int getItemCount() {
            // A null list is treated as empty.
            if (this.items == null) {
                return 0;
            }
            return this.items.size();
        }
        
        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            final ActionViewHolder holder = (ActionViewHolder)viewHolder;
            // Any exception while binding, such as a missing type key, is caught below and leaves
            // the row only partly set.
            try {
                final Hashtable hashtable = (Hashtable)this.items.get(position);
                final String label = (String)hashtable.get((Object)"label");
                final String name = (String)hashtable.get((Object)"name");
                final String type = (String)hashtable.get((Object)"type");
                final ChatRecord chatRecord = this.chat;
                // Defaults come first: a plain label in the accent colour and no spinner, since a
                // recycled row may still show an earlier status.
                holder.label.setText((CharSequence)label);
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setTextColor(ThemeUtils.resolveThemeColor(holder.label.getContext(), ColorRes.colorAccent));
                holder.progressBar.setVisibility(View.GONE);
                // url rows open their link and client_action rows may restore cached status; other
                // types set no listener here.
                if (type.equalsIgnoreCase("url")) {
                    holder.actionsParent.setOnClickListener(new UrlClickListener((String) hashtable.get("link")));
                } else if (type.equalsIgnoreCase("client_action")) {
                    final String actionKey = (String)hashtable.get((Object)"clientaction_name");
                    final ArrayList<Hashtable> cachedActions = ActionCache.entries;
                    // Restores the state of an action already triggered for this message
                    if (cachedActions != null && cachedActions.size() > 0) {
                        // A cached ChatRequest matches when it is stored under this message id
                        // with attenderId, attenderEmail and attenderName equal to the action key,
                        // label and name; the scan stops at the first match.
                        for (int i = 0; i < cachedActions.size(); ++i) {
                            final Hashtable entry = cachedActions.get(i);
                            if (entry != null) {
                                final ChatRequest request = (ChatRequest)entry.get(chatRecord.msgId);
                                if (request != null && request.attenderId.equals(actionKey) && request.attenderEmail.equals(label) && request.attenderName.equals(name)) {
                                    this.timer = request.extraInfo;
                                    final long lastMessageTime = request.lastMessageTime;
                                    boolean startTimer;
                                    // A lastMessageTime of 0 means no running countdown; a
                                    // negative value gives 0 remaining seconds, so neither case
                                    // starts a timer.
                                    if (lastMessageTime != 0L) {
                                        // Example: with the default 30000 ms timeout and a request
                                        // stamped 12 s before ChatManager.getTimeSinceSync(),
                                        // remaining is 30 - 12 = 18, so an 18000 ms ActionTimer
                                        // starts.
                                        final int timeoutSeconds = (int)UiUtils.getPreferences().getLong("timeout", 30000L) / 1000;
                                        int remainingSeconds;
                                        if (lastMessageTime > 0L) {
                                            remainingSeconds = timeoutSeconds - (int)((ChatManager.getTimeSinceSync() - lastMessageTime) / 1000L);
                                        }
                                        else {
                                            remainingSeconds = 0;
                                        }
                                        if (remainingSeconds != 0) {
                                            // The earlier timer is cancelled so that only one
                                            // countdown reports to this adapter.
                                            final CountDownTimer runningTimer = this.timer;
                                            if (runningTimer != null) {
                                                runningTimer.cancel();
                                            }
                                            (this.timer = new ActionTimer(remainingSeconds * 1000, request)).setListener(this);
                                            this.timer.start();
                                            // Storing the timer on the request lets a later bind
                                            // find it and cancel it.
                                            request.extraInfo = this.timer;
                                            startTimer = true;
                                        }
                                        else {
                                            startTimer = false;
                                        }
                                    }
                                    else {
                                        startTimer = false;
                                    }
                                    // A non-null departmentName is a finished status: the label
                                    // shows the stored message, or the localized timeout text for
                                    // Timeout.
                                    if (request.departmentName != null) {
                                        holder.label.setVisibility(View.VISIBLE);
                                        final String callbackMsg = request.lastMessage;
                                        if (callbackMsg != null) {
                                            if (callbackMsg.equalsIgnoreCase("Timeout")) {
                                                final TextView labelView = holder.label;
                                                labelView.setText((CharSequence)labelView.getContext().getResources().getString(StringRes.livechat_message_timedout));
                                            }
                                            else {
                                                holder.label.setText((CharSequence)request.lastMessage);
                                            }
                                            // success, and failure or timeout, each get their own
                                            // fixed text colour; any other status keeps the accent
                                            // colour.
                                            if (request.departmentName.equalsIgnoreCase("success")) {
                                                holder.label.setTextColor(-16711936);
                                            }
                                            else if (request.departmentName.equalsIgnoreCase("failure") || request.departmentName.equalsIgnoreCase("timeout")) {
                                                holder.label.setTextColor(-65536);
                                            }
                                        }
                                        final String msgId = chatRecord.msgId;
                                        final ChatRequest updated = new ChatRequest(msgId, msgId, name, label, actionKey, null, null, startTimer ? this.timer : null);
                                        final Hashtable replacement = new Hashtable();
                                        replacement.put(chatRecord.msgId, updated);
                                        // Passing true removes the matched cache entry without
                                        // storing this replacement, so a later bind of the row
                                        // finds no cached state.
                                        this.replaceMessageAction(replacement, chatRecord, name, label, actionKey, true);
                                        break;
                                    }
                                    // No status yet means the action is pending, so the spinner
                                    // takes the label's place.
                                    holder.progressBar.setVisibility(View.VISIBLE);
                                    holder.label.setVisibility(View.GONE);
                                    break;
                                }
                                holder.progressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Set on every client_action row, whether or not it had cached state.
                    holder.actionsParent.setOnClickListener(new ClientActionClickListener(this, chatRecord, actionKey, label, name));
                }
                // The last row hides its divider.
                if (position == this.getItemCount() - 1) {
                    holder.divider.setVisibility(View.GONE);
                }
                else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception ex) {
                ThreadPoolExecutor executor = ChatUtils.executor;
                final boolean loggingEnabled = AppState.loggingEnabled;
            }
        }
        
        @Override
        public final void onFinish(final ChatRequest request) {
            // Runs when an ActionTimer ends. It marks the request as timed out and sets
            // lastMessageTime to 0, so a rebind starts no new timer.
            request.departmentName = "timeout";
            request.lastMessage = "Timeout";
            request.lastMessageTime = 0L;
            final Hashtable hashtable = new Hashtable();
            hashtable.put(request.chatId, request);
            final ArrayList<Hashtable> cachedActions = ActionCache.entries;
            if (cachedActions != null) {
                for (int i = 0; i < cachedActions.size(); ++i) {
                    final Hashtable entry = cachedActions.get(i);
                    if (entry != null) {
                        final ChatRequest cached = (ChatRequest)entry.get(request.chatId);
                        // Only the first matching entry is replaced, and the new table goes to the
                        // end of the list; with no match, nothing is added.
                        if (cached != null && cached.attenderId.equals(request.attenderId) && cached.attenderEmail.equals(request.attenderEmail) && cached.attenderName.equals(request.attenderName)) {
                            cachedActions.remove(i);
                            cachedActions.add(hashtable);
                            ActionCache.entries = cachedActions;
                            break;
                        }
                    }
                }
            }
            // Refreshes the adapter the holder holds now, so its rows rebind and read the updated
            // cache.
            final RecyclerView.Adapter actionsAdapter = CardMessageHolder.this.actionsAdapter;
            if (actionsAdapter != null) {
                actionsAdapter.notifyDataSetChanged();
            }
        }
        
        // Drops the cached entry of this action and, unless removeOnly is set, stores the replacement
        public final void replaceMessageAction(final Hashtable hashtable, final ChatRecord chatRecord, final String name, final String label, final String actionKey, final boolean removeOnly) {
            final ArrayList<Hashtable> cachedActions = ActionCache.entries;
            // Only the first match is touched; a stored replacement is appended at the end, not at
            // the removed index.
            for (int i = 0; i < cachedActions.size(); ++i) {
                final Hashtable entry = cachedActions.get(i);
                if (entry != null) {
                    final ChatRequest request = (ChatRequest)entry.get(chatRecord.msgId);
                    if (request != null && request.attenderId.equals(actionKey) && request.attenderEmail.equals(label) && request.attenderName.equals(name)) {
                        cachedActions.remove(i);
                        if (!removeOnly) {
                            cachedActions.add(hashtable);
                        }
                        ActionCache.entries = cachedActions;
                        return;
                    }
                }
            }
        }
        
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
            return new ActionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.siq_widget_actions_item, viewGroup, false));
        }
        
        @Override
        public final void onTick(final int n) {
        }
        
        /**
         * Row views for one action: a clickable container, the label, a spinner shown while the
         * action is pending, and a divider hidden on the last row.
         */
        public final class ActionViewHolder extends RecyclerView.ViewHolder
        {
            public LinearLayout actionsParent;
            public View divider;
            public TextView label;
            public ProgressBar progressBar;
            
            public ActionViewHolder(final View view) {
                super(view);
                this.actionsParent = (LinearLayout)view.findViewById(ViewIds.siq_chat_card_actions_parent);
                (this.label = (TextView)view.findViewById(ViewIds.siq_chat_card_action_label)).setTypeface(UiUtils.labelTypeface);
                this.divider = view.findViewById(ViewIds.siq_chat_card_actions_divider);
                this.progressBar = (ProgressBar)view.findViewById(ViewIds.siq_chat_card_action_progressbar);
            }
        }
    }
}
