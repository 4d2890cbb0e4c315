/*
 * Renders one chat row in a RecyclerView, either a bot or operator message with avatar and
 * optional reply cards, or the visitor's own message with its delivery state. bind first hides
 * every optional section, then fills avatar, name and margins, adds department or text suggestions
 * and a skip button for active cards, and always ends by writing the time label. Taps go through
 * the callbacks field, which the handlers cast to ChatFragment when the tap happens; a null
 * callbacks makes every tap do nothing. The three inner adapters feed the horizontal suggestions
 * list whenever the theme's suggestion style is not "VERTICAL"; in that style chips are inflated
 * straight into the flow layout instead.
 */
package app.chat.cards;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.customviews.FlowLayout;
import com.zoho.livechat.android.ui.fragments.ChatFragment;
import com.zoho.livechat.android.utils.ImageUtils;

import app.articles.AppState;
import app.articles.ChatUtils;
import app.articles.DepartmentUtils;
import app.articles.LinkMovementHelper;
import app.articles.ThemeUtils;
import app.chat.ChatManager;
import app.chat.UiUtils;
import app.chat.events.SendMessageTask;
import app.databinding.ResourceHintUtils;
import app.livechat.ColorRes;
import app.livechat.DrawableIds;
import app.livechat.LayoutRes;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import app.share.ImageLoader;
import chat.model.AgentInfo;
import chat.model.CardContent;
import chat.model.ChatRecord;
import downloads.FileDownloadManager;
import androidx.core.view.ViewCompat;
import drawables.DrawableLoader;
import locale.LocaleManager;
import input.ChatInputViews;
import listeners.CalendarCallbacks;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * A holder is reused for many records, so bind must reset anything an earlier record turned on.
 * isSender, fixed at construction, picks the half of bind that runs: true gives the avatar, name
 * and card half with bot or operator images, false gives the visitor half with delivery state.
 */
public class BotMessageViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout messageLayout;
    public ImageView senderAvatar;
    public RelativeLayout messageContainer;
    public TextView senderNameTextView;
    public LinearLayout senderNameContainer;
    public LinearLayout senderTimeContainer;
    public TextView timeTextView;
    public ImageView ratingIcon;
    public LinearLayout stateLayout;
    public TextView stateTextView;
    public ImageView failedStatusIcon;

    public boolean isGrouped;
    public boolean isSender;

    /**
     * Horizontal list shared by department, text and plain suggestions; each bind that shows it
     * installs a new adapter.
     */
    public RecyclerView suggestionsList;
    /**
     * Created once in the constructor and reattached on every bind that shows the list, instead of
     * a new manager per bind.
     */
    public LinearLayoutManager suggestionsLayoutManager;

    public CardView skipCard;
    public RelativeLayout skipView;
    public FlowLayout suggestionFlowLayout;
    public LinearLayout skipParent;
    /**
     * Applied as messageLayout's bottom margin on every bind; it stays 0 unless the caller sets
     * it.
     */
    public int messageBottomMargin;
    public RelativeLayout ratingLayout;
    /**
     * Read only inside click handlers, where it is cast to ChatFragment, so it must be a
     * ChatFragment or null; null turns taps into no-ops.
     */
    public CalendarCallbacks callbacks;

    /**
     * Looks up each child once; the item layout must hold every id with the cast type, since
     * several text views get a typeface at once and a missing one throws here rather than in bind.
     */
    public BotMessageViewHolder(View itemView, boolean issender) {
        super(itemView);

        this.isSender = issender;
        messageLayout = (RelativeLayout) itemView.findViewById(ViewIds.siq_main_msg_layout);
        senderAvatar = (ImageView) itemView.findViewById(ViewIds.siq_sender_avatar);
        messageContainer = (RelativeLayout) itemView.findViewById(ViewIds.siq_msg_container);
        senderTimeContainer = (LinearLayout) itemView.findViewById(ViewIds.siq_sender_time_container);
        timeTextView = (TextView) itemView.findViewById(ViewIds.siq_timetextview);
        timeTextView.setTypeface(UiUtils.fontMedium);

        senderNameContainer = (LinearLayout) itemView.findViewById(ViewIds.siq_sender_name_container);
        senderNameTextView = (TextView) itemView.findViewById(ViewIds.siq_sender_name);
        senderNameTextView.setTypeface(UiUtils.fontMedium);
        suggestionsList = (RecyclerView) itemView.findViewById(ViewIds.siq_suggestions_list);
        // Horizontal and not reversed; the same instance is reused on every bind.
        suggestionsLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        suggestionFlowLayout = (FlowLayout) itemView.findViewById(ViewIds.siq_suggestion_flowlayout);
        // Replaces the flow layout's params with full width, wrapped height and a dpToPx(15)
        // bottom margin; LinearLayout.LayoutParams assumes its parent is a LinearLayout.
        LinearLayout.LayoutParams suggetionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        suggetionParams.setMargins(0, 0, 0, UiUtils.dpToPx(15));
        suggestionFlowLayout.setLayoutParams(suggetionParams);

        skipCard = (CardView) itemView.findViewById(ViewIds.siq_chat_card_bot_skip_layout);
        skipParent = (LinearLayout) itemView.findViewById(ViewIds.siq_skip_parent);
        skipView = (RelativeLayout) itemView.findViewById(ViewIds.siq_skip_view);
        TextView skipText = (TextView) itemView.findViewById(ViewIds.siq_skip_text);
        skipText.setTypeface(UiUtils.fontMedium);

        ratingLayout = (RelativeLayout) itemView.findViewById(ViewIds.siq_msg_rating_layout);
        ratingIcon = (ImageView) itemView.findViewById(ViewIds.siq_msg_rating_icon);
        stateLayout = (LinearLayout) itemView.findViewById(ViewIds.siq_msg_state_layout);
        stateTextView = (TextView) itemView.findViewById(ViewIds.siq_msg_state_textview);
        stateTextView.setTypeface(UiUtils.fontMedium);
        failedStatusIcon = (ImageView) itemView.findViewById(ViewIds.siq_message_status_failed);
    }

    /**
     * chat may be null, which only turns cards off, and isActive must be true for any card, so
     * older rows show no suggestions or skip button. chatRecord.startTime is unboxed for the time
     * label, so it must not be null.
     */
    public void bind(final SalesIQChat chat, final ChatRecord chatRecord, final boolean isActive) {
        // Hide the optional sections before anything else; a recycled holder may still show the
        // previous record's cards, and the branches below turn on only what this record needs.
        suggestionsList.setVisibility(View.GONE);
        suggestionFlowLayout.setVisibility(View.GONE);
        skipCard.setVisibility(View.GONE);
        ratingLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams messageLayoutParams = (LinearLayout.LayoutParams) messageLayout.getLayoutParams();
        // All margins are reset each bind, start and end included, so relative margins from an
        // earlier record cannot survive.
        messageLayoutParams.setMargins(0, 0, 0, messageBottomMargin);
        messageLayoutParams.setMarginStart(0);
        messageLayoutParams.setMarginEnd(0);
        // Both casts require senderTimeContainer and senderNameContainer to sit inside a
        // RelativeLayout.
        RelativeLayout.LayoutParams timeLayoutParams = (RelativeLayout.LayoutParams) senderTimeContainer.getLayoutParams();
        RelativeLayout.LayoutParams nameLayoutParams = (RelativeLayout.LayoutParams) senderNameContainer.getLayoutParams();
        if (this.isSender) {
            // The avatar is filled only when the caller left it visible before bind; a hidden
            // avatar keeps its previous image and tag.
            if (senderAvatar.getVisibility() == View.VISIBLE) {
                // SRC_ATOP keeps the background's shape and paints it in the theme background
                // colour.
                senderAvatar.getBackground().setColorFilter(ThemeUtils.resolveThemeColor(senderAvatar.getContext(), ColorRes.siq_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
                Drawable originalDrawable;
                // A default picture goes in first so the row shows something while a photo loads:
                // the bot vector for bot records, otherwise the operator picture for a theme named
                // "DARK" in any case, or the light one.
                if(chatRecord.isBot) {
                    originalDrawable = DrawableLoader.load(messageContainer.getContext(), DrawableIds.salesiq_vector_bot_default);
                } else if("DARK".equalsIgnoreCase(ThemeUtils.getThemeName(messageContainer.getContext()))) {
                    originalDrawable = DrawableLoader.load(messageContainer.getContext(), DrawableIds.salesiq_operator_default_dark);
                } else{
                    originalDrawable = DrawableLoader.load(messageContainer.getContext(), DrawableIds.salesiq_operator_default_light);
                }
                senderAvatar.setImageDrawable(originalDrawable);
                // The sender whose picture the row shows: a download started for an earlier record
                // of this holder does not replace it (CachedImageLoadCallback).
                senderAvatar.setTag(ViewIds.siq_sender_avatar, chatRecord.sender);
                // A record counts as system generated when msgMeta.systemRef is set and the sender
                // id starts with "$"; it gets the theme's system image and no download is started.
                if (chatRecord.msgMeta != null && chatRecord.msgMeta.systemRef != null && chatRecord.sender != null && chatRecord.sender.startsWith("$")) {
                    Drawable drawable = ThemeUtils.getThemeName(senderAvatar.getContext()).equalsIgnoreCase("DARK")? DrawableLoader.load(messageContainer.getContext(), DrawableIds.siq_system_generated_dark) : DrawableLoader.load(messageContainer.getContext(), DrawableIds.siq_system_generated);
                    senderAvatar.setImageDrawable(drawable);
                } else if (chatRecord.sender != null) {
                    // The disk cache is keyed by the sender id. Only when AppState.isAllowedString
                    // accepts the sender and the file exists is the cached file drawn as a circle;
                    // otherwise a download from UrlUtil.a(sender) is started and
                    // CachedImageLoadCallback gets this holder, the target file and the record.
                    File pathFile = ImageUtils.INSTANCE.getFileFromDisk(chatRecord.sender);
                    if (AppState.isAllowedString(chatRecord.sender) && pathFile.exists()) {
                        ImageLoader.loadCircleImage(senderAvatar, pathFile);
                    } else {
                        FileDownloadManager.getInstance().download(UrlUtil.a(chatRecord.sender), chatRecord.sender, 0, new CachedImageLoadCallback(this, pathFile, chatRecord));
                    }
                }
            }
            senderNameTextView.setVisibility(View.VISIBLE);
            // The name goes through ChatUtils.formatText and then LocaleManager's spannable, and
            // it is set even when the avatar is hidden.
            Spannable localizedMessage = LocaleManager.getInstance().toSpannable(ChatUtils.formatText(chatRecord.senderName));
            senderNameTextView.setText(localizedMessage);
            // Same system test as for the avatar: system records get a red name, the rest the
            // theme's sender-name colour.
            if (chatRecord.msgMeta != null && chatRecord.msgMeta.systemRef != null && chatRecord.sender != null && chatRecord.sender.startsWith("$")) {
                senderNameTextView.setTextColor(Color.RED);
            } else {
                senderNameTextView.setTextColor(ThemeUtils.resolveThemeColor(senderNameTextView.getContext(), ColorRes.siq_chat_message_sendername_textcolor));
            }

            // Name and time are inset from the start edge by dpToPx(10), and by dpToPx(40) more
            // under RTL, so dpToPx(10) + dpToPx(40) in RTL layouts.
            int marginLeft = UiUtils.dpToPx(10);

            if (ChatUtils.isRtl()) {
                marginLeft += UiUtils.dpToPx(40);
            }

            // Both the absolute and the relative margins are written so the inset holds whichever
            // one the layout resolves.
            nameLayoutParams.setMargins(marginLeft, 0, 0, UiUtils.dpToPx(4));
            timeLayoutParams.setMargins(marginLeft, UiUtils.dpToPx(4), 0, 0);
            nameLayoutParams.setMarginStart(marginLeft);
            nameLayoutParams.setMarginEnd(0);
            timeLayoutParams.setMarginStart(marginLeft);
            timeLayoutParams.setMarginEnd(0);

            // Rows with a label (meta.labelResId not 0) compare the label's length with name plus
            // time to decide whether the time container is pushed down; senderName must be
            // non-null here. The name length is capped at 18.
            if (chatRecord.meta != null && chatRecord.meta.labelResId != 0) {
                int nameLength = chatRecord.senderName.length() <= 18 ? chatRecord.senderName.length() : 18;

                String timeStamp = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(chatRecord.startTime);
                // The label text wins; when it is null or empty the string for labelResId is used.
                String message = chatRecord.meta.label;
                if (message != null && message.length() > 0) {
                    message = chatRecord.meta.label;
                } else {
                    message = ChatUtils.resolveString(timeTextView.getContext(), chatRecord.meta.labelResId);
                }
                int timeLen = timeStamp.length();
                int len = message.length();
                // Example: name "Alexandra" (9) and time "09:05 PM" (8) give a threshold of 9 + 8
                // - 5 = 12; a 10-character label passes, and the time margins become 0,0,0,70,
                // which also clears the left and top margins set above. A 13-character label keeps
                // them.
                if (len <= nameLength + timeLen - 5) {
                    timeLayoutParams.setMargins(0, 0, 0, 70);
                }

            }
            // Cards need a non-null chat whose u is not 4, an active row, card data in msgMeta and
            // a record type other than 23.
            if (chat != null && chat.u != 4 && isActive && chatRecord.msgMeta != null && chatRecord.type != 23) {
                CardContent cardInfo = chatRecord.msgMeta;
                if (cardInfo.isDepartmentCard) {
                    // The department branches are exclusive: skip when skipEnabled and
                    // textSuggestions is null, else departments when suggestions is non-null, else
                    // text suggestions. So a skip-enabled card without text suggestions shows no
                    // departments even when it has them.
                    if (cardInfo.skipEnabled && cardInfo.textSuggestions == null) {
                        skipCard.setVisibility(View.VISIBLE);
                        int bgColor = ThemeUtils.resolveThemeColor(skipParent.getContext(), ColorRes.siq_chat_card_skiplayout_backgroundcolor);
                        float radius = UiUtils.dpToPx(20);
                        int strokeWidth = UiUtils.dpToPx(1.5f);
                        // The rounded, stroked background goes on skipParent, inside the card.
                        ResourceHintUtils.applyBackground(skipCard.getContext(), ColorRes.siq_chat_card_skiplayout_strokecolor, bgColor, radius, strokeWidth, skipParent);
                        // The department skip does more than the plain skip below: it stores a
                        // local "-" message, refreshes the chat and then sends through
                        // SendMessageTask.
                        skipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callbacks != null) {
                                    ChatFragment fragment = (ChatFragment) callbacks;
                                    // Offline, the tap only shows a toast through fragment.U();
                                    // nothing is stored or sent.
                                    if (UiUtils.isNetworkAvailable()) {
                                        ChatInputViews inputViews = fragment.composer;
                                        if (inputViews != null) {
                                            EditText messageInput = inputViews.messageEditText;
                                            if (messageInput != null) {
                                                // The keyboard is hidden only when both the composer
                                                // and its EditText exist.
                                                ChatUtils.hideKeyboard(messageInput);
                                            }
                                        }
                                        // currentChat.B is set to "" and currentChat.v to the
                                        // current sync time, then the chat is written back with
                                        // syncConversation before the message is inserted.
                                        ContentResolver contentResolver = fragment.S().getContentResolver();
                                        SalesIQChat currentChat = fragment.currentChat;
                                        currentChat.B = "";
                                        currentChat.v = ChatManager.getTimeSinceSync();
                                        CursorUtility utility = CursorUtility.INSTANCE;
                                        utility.syncConversation(contentResolver, fragment.currentChat);
                                        fragment.composer.messageEditText.setText("");
                                        long time = ChatManager.getTimeSinceSync();
                                        SalesIQChat sessionChat = fragment.currentChat;
                                        String chatId = sessionChat.P;
                                        String conversationId = sessionChat.m;
                                        String visitorId = ChatUtils.getVisitorId();
                                        // The local copy is a "-" visitor message with status
                                        // NOTSENT; its id is the decimal string of the time, so a
                                        // time of 42 gives id "42", and both time fields get the
                                        // same value.
                                        int status = ZohoLDContract.MSGSTATUS.NOTSENT.value();
                                        String messageId = "" + time;
                                        String visitorName = ChatUtils.getVisitorName(true);
                                        utility.insertMessage(contentResolver,
                                                new ChatRecord(chatId, conversationId, visitorId, visitorName, messageId, time, time, 2, "-", status,
                                                        false, null, null, null));
                                        // The view is refreshed after the insert, so the new "-"
                                        // row is already in the data it redraws.
                                        fragment.updateChatView();
                                        // The task carries the same "-" text and "skip" metadata
                                        // that the non-department skip passes to sendMessage, and
                                        // it reports back to the fragment.
                                        SendMessageTask task = new SendMessageTask(fragment.currentChat, ChatUtils.getSenderId(), "-");
                                        Hashtable metaData = new Hashtable();
                                        metaData.put("type", "skip");
                                        metaData.put("value", "-");
                                        task.metaData = metaData;
                                        task.listener = fragment;
                                        task.start();
                                    } else {
                                        Toast.makeText(fragment.U(), StringRes.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    } else if (cardInfo.suggestions != null) {
                        // The departments come from DepartmentUtils.getFilteredDepartments(false),
                        // not from cardInfo.suggestions, which only has to be non-null; an empty
                        // filtered list shows nothing.
                        ArrayList<AgentInfo> filteredDepartments = DepartmentUtils.getFilteredDepartments(false);
                        if (filteredDepartments.size() > 0) {
                            // A "VERTICAL" style (any case) puts chips in the flow layout; any
                            // other value uses the horizontal list.
                            if ("VERTICAL".equalsIgnoreCase(ThemeUtils.getSuggestionStyle(messageLayout.getContext()))) {
                                suggestionFlowLayout.setVisibility(View.VISIBLE);
                                // Chips from the previous binding are removed first, otherwise
                                // they would pile up on a reused holder.
                                suggestionFlowLayout.removeAllViews();
                                for (int i = 0; i < filteredDepartments.size(); i++) {
                                    final AgentInfo departmentInfo = filteredDepartments.get(i);
                                    // The chip is inflated with no parent, so its params are set
                                    // by hand: wrapped size with dpToPx(6) gaps to the right and
                                    // below.
                                    View deptSuggestion = LayoutInflater.from(itemView.getContext()).inflate(LayoutRes.siq_item_dept_selection, null);
                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(6), UiUtils.dpToPx(6));
                                    LinearLayout deptParent = (LinearLayout) deptSuggestion.findViewById(ViewIds.siq_dept_suggestion_parent);
                                    deptParent.setLayoutParams(params);
                                    int bgColor = ThemeUtils.resolveThemeColor(deptParent.getContext(), ColorRes.siq_backgroundcolor);
                                    float radius = UiUtils.dpToPx(20);
                                    int strokeWidth = UiUtils.dpToPx(1.5f);
                                    ResourceHintUtils.applyBackground(deptParent.getContext(), ColorRes.siq_chat_card_department_suggestion_bordercolor, bgColor, radius, strokeWidth, deptParent);
                                    LinearLayout deptView = (LinearLayout) deptSuggestion.findViewById(ViewIds.siq_dept_suggestion_view);
                                    View deptStatusView = deptSuggestion.findViewById(ViewIds.siq_dept_suggestion_status);
                                    // Oval status dot coloured by isAvailable: the available
                                    // colour or the unavailable one.
                                    GradientDrawable bgDrawable = new GradientDrawable();
                                    bgDrawable.setShape(GradientDrawable.OVAL);
                                    if (departmentInfo.isAvailable()) {
                                        bgDrawable.setColor(ThemeUtils.resolveThemeColor(deptStatusView.getContext(), ColorRes.siq_chat_department_suggestion_available_statusviewcolor));
                                    } else {
                                        bgDrawable.setColor(ThemeUtils.resolveThemeColor(deptStatusView.getContext(), ColorRes.siq_chat_department_suggestion_unavailable_statusviewcolor));
                                    }
                                    ViewCompat.setBackground(deptStatusView, bgDrawable);
                                    TextView txt = (TextView) deptSuggestion.findViewById(ViewIds.siq_dept_suggestion_text);
                                    // formatText's result is shown, falling back to the raw name
                                    // when it returns null.
                                    String name = ChatUtils.formatText(departmentInfo.name);
                                    if (name != null) {
                                        txt.setText(name);
                                    } else {
                                        txt.setText(departmentInfo.name);
                                    }
                                    suggestionFlowLayout.addView(deptSuggestion);
                                    // Each listener captures its own departmentInfo and passes it
                                    // to onDepartmentSuggestionClick.
                                    deptView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (callbacks != null) {
                                                ((ChatFragment) callbacks).onDepartmentSuggestionClick(departmentInfo);
                                            }
                                        }
                                    });
                                }

                            } else {
                                suggestionsList.setVisibility(View.VISIBLE);
                                // The dpToPx(44) left padding offsets the first item, and
                                // clipToPadding false lets items scroll into that padding instead
                                // of being cut at it.
                                suggestionsList.setPadding(UiUtils.dpToPx(44), 0, 0, 0);
                                suggestionsList.setClipToPadding(false);
                                suggestionsList.setLayoutManager(suggestionsLayoutManager);
                                suggestionsList.setAdapter(new DepartmentSuggestionsAdapter(filteredDepartments));
                            }
                        }
                    } else if (cardInfo.textSuggestions != null) {
                        suggestionsList.setVisibility(View.VISIBLE);
                        suggestionsList.setPadding(UiUtils.dpToPx(44), 0, 0, 0);
                        suggestionsList.setClipToPadding(false);
                        suggestionsList.setLayoutManager(suggestionsLayoutManager);
                        suggestionsList.setAdapter(new TextSuggestionsAdapter(cardInfo.textSuggestions));
                    }

                } else {
                    // Non-department cards show suggestions only when the list is non-empty; the
                    // skip check below runs either way, so both can appear together.
                    if (cardInfo.suggestions != null && cardInfo.suggestions.size() > 0) {

                        if ("VERTICAL".equalsIgnoreCase(ThemeUtils.getSuggestionStyle(messageLayout.getContext()))) {
                            suggestionFlowLayout.setVisibility(View.VISIBLE);
                            suggestionFlowLayout.removeAllViews();
                            for (int i = 0; i < cardInfo.suggestions.size(); i++) {
                                String suggestionId = "";
                                String text = "";
                                // An item can be a Hashtable with "text" and an optional "id"; any
                                // other item goes through toStringSafe and has an empty id.
                                if (cardInfo.suggestions.get(i) instanceof Hashtable) {
                                    Hashtable value = (Hashtable) cardInfo.suggestions.get(i);
                                    text = ChatUtils.toStringSafe(value.get("text"));
                                    suggestionId = ChatUtils.toStringSafe(value.get("id"));
                                } else {
                                    text = ChatUtils.toStringSafe(cardInfo.suggestions.get(i));
                                }
                                // Final copies so the click listener captures this chip's values,
                                // not the loop's last ones.
                                final String suggestionValue = text;
                                final String suggestionIdValue = suggestionId;
                                View suggestion = LayoutInflater.from(itemView.getContext()).inflate(LayoutRes.siq_item_bot_suggestions, null);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                LinearLayout suggestionParent = (LinearLayout) suggestion.findViewById(ViewIds.siq_suggestion_parent);
                                suggestionParent.setLayoutParams(params);
                                int bgColor = ThemeUtils.resolveThemeColor(suggestionParent.getContext(), ColorRes.siq_chat_card_suggestionview_backgroundcolor);
                                float radius = UiUtils.dpToPx(20);
                                int strokeWidth = UiUtils.dpToPx(1.5f);
                                ResourceHintUtils.applyBackground(suggestionParent.getContext(), ColorRes.siq_chat_card_suggestionview_strokecolor, bgColor, radius, strokeWidth, suggestionParent);
                                RelativeLayout suggestionView = (RelativeLayout) suggestion.findViewById(ViewIds.siq_suggestion_view);
                                TextView txt = (TextView) suggestion.findViewById(ViewIds.siq_suggestion_text);
                                txt.setTypeface(UiUtils.fontMedium);
                                // Chip text is capped at getMaxSuggestionWidth minus dpToPx(10),
                                // that is dpToPx(270) - dpToPx(10).
                                txt.setMaxWidth(getMaxSuggestionWidth() - UiUtils.dpToPx(10));
                                txt.setText(suggestionValue);
                                suggestionFlowLayout.addView(suggestion);
                                suggestionView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (callbacks != null) {
                                            final Hashtable metaData = new Hashtable();
                                            metaData.put("type", "suggestions");
                                            metaData.put("value", suggestionValue);
                                            // "id" is added only when non-empty, so a plain string
                                            // item sends just type and value.
                                            if (suggestionIdValue != null && suggestionIdValue.length() > 0) {
                                                metaData.put("id", suggestionIdValue);
                                            }
                                            ((ChatFragment) callbacks).sendMessage(suggestionValue, metaData);
                                        }
                                    }
                                });
                            }

                        } else {
                            suggestionsList.setVisibility(View.VISIBLE);
                            suggestionsList.setPadding(UiUtils.dpToPx(44), 0, 0, 0);
                            suggestionsList.setClipToPadding(false);
                            suggestionsList.setLayoutManager(suggestionsLayoutManager);
                            // PlainSuggestionsAdapter shows the "text" of a Hashtable item and
                            // casts any other item to String.
                            suggestionsList.setAdapter(new PlainSuggestionsAdapter(cardInfo.suggestions));
                        }
                    }

                    // Needs both a skip label and skipEnabled.
                    if (chatRecord.msgMeta.skipLabel != null && chatRecord.msgMeta.skipEnabled) {
                        skipCard.setVisibility(View.VISIBLE);
                        int bgColor = ThemeUtils.resolveThemeColor(skipCard.getContext(), ColorRes.siq_chat_card_skiplayout_backgroundcolor);
                        float radius = UiUtils.dpToPx(20);
                        int strokeWidth = UiUtils.dpToPx(1.5f);
                        ResourceHintUtils.applyBackground(skipCard.getContext(), ColorRes.siq_chat_card_skiplayout_strokecolor, bgColor, radius, strokeWidth, skipParent);
                        skipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike the department skip, this one inserts nothing locally and
                                // leaves the storing to sendMessage.
                                if (callbacks != null) {
                                    Hashtable metaData = new Hashtable();
                                    metaData.put("type", "skip");
                                    metaData.put("value", "-");
                                    ((ChatFragment) callbacks).sendMessage("-", metaData);
                                }
                            }
                        });
                    }
                }
            }
        } else {
            senderNameTextView.setVisibility(View.VISIBLE);
            // The failed icon starts hidden; only the FAILURE status shows it.
            failedStatusIcon.setVisibility(View.GONE);
            // Touching the executor makes sure the helper class is initialised
            ThreadPoolExecutor executor = ChatUtils.executor;

            // The stored name is shown only when the "visitor_name" preference is on (false when
            // preferences are null) and ChatUtils.isValidName rejects senderName; otherwise the
            // localized "you" string is used.
            if ((UiUtils.getPreferences() != null ? UiUtils.getPreferences().getBoolean("visitor_name", false) : false) && !ChatUtils.isValidName(chatRecord.senderName)) {
                Spannable localizedMessage = LocaleManager.getInstance().toSpannable(ChatUtils.formatText(chatRecord.senderName));
                senderNameTextView.setText(localizedMessage);
            } else {
                senderNameTextView.setText(senderNameTextView.getContext().getResources().getString(StringRes.livechat_messages_you));
            }

            // Visitor rows mirror the layout: dpToPx(10) on the right, dpToPx(5) at the end for
            // name, time and state.
            RelativeLayout.LayoutParams stateLayoutParams = (RelativeLayout.LayoutParams) stateLayout.getLayoutParams();
            timeLayoutParams.setMargins(0, UiUtils.dpToPx(4), UiUtils.dpToPx(10), 0);
            nameLayoutParams.setMargins(0, 0, UiUtils.dpToPx(10), UiUtils.dpToPx(4));
            timeLayoutParams.setMarginStart(0);
            timeLayoutParams.setMarginEnd(UiUtils.dpToPx(5));
            nameLayoutParams.setMarginStart(0);
            nameLayoutParams.setMarginEnd(UiUtils.dpToPx(5));
            stateLayoutParams.setMarginStart(0);
            stateLayoutParams.setMarginEnd(UiUtils.dpToPx(5));

            // DELIVERED and SENT both read "sent"; ONPROGRESS, SENDING and NOTSENT read
            // "sending..." with the dots appended; FAILURE swaps the text for the icon.
            if (chatRecord.status == ZohoLDContract.MSGSTATUS.DELIVERED.value() || chatRecord.status == ZohoLDContract.MSGSTATUS.SENT.value()) {
                stateTextView.setVisibility(View.VISIBLE);
                stateTextView.setText(stateTextView.getContext().getResources().getString(StringRes.livechat_message_status_sent));
            } else if (chatRecord.status == ZohoLDContract.MSGSTATUS.ONPROGRESS.value() || chatRecord.status == ZohoLDContract.MSGSTATUS.SENDING.value() || chatRecord.status == ZohoLDContract.MSGSTATUS.NOTSENT.value()) {
                stateTextView.setVisibility(View.VISIBLE);
                stateTextView.setText(stateTextView.getContext().getResources().getString(StringRes.livechat_message_status_sending) + "...");
            } else if (chatRecord.status == ZohoLDContract.MSGSTATUS.FAILURE.value()) {
                stateTextView.setVisibility(View.GONE);
                failedStatusIcon.setVisibility(View.VISIBLE);
            }
        }
        String msgTime = "";
        Context c = timeTextView.getContext();
        Long chatSentTime = chatRecord.startTime;
        ThreadPoolExecutor executor = ChatUtils.executor;
        // dayStart is midnight today in the default time zone.
        Calendar dayStart = Calendar.getInstance();
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        // The comparison is strict, so a message at exactly midnight is not labelled today and
        // gets a date instead.
        if (chatSentTime > dayStart.getTimeInMillis()) {
            msgTime = c.getResources().getString(StringRes.livechat_day_today);
        } else {
            // Formatting leaves the formatter's calendar at the formatted instant, so reading YEAR
            // afterwards gives the current year here and the message's year after the second
            // format.
            SimpleDateFormat monthDateFormat = new SimpleDateFormat("yyyy");
            monthDateFormat.format(System.currentTimeMillis());
            int currentYear = monthDateFormat.getCalendar().get(Calendar.YEAR);
            monthDateFormat = new SimpleDateFormat("yyyy");
            monthDateFormat.format(chatSentTime);
            int chatYear = monthDateFormat.getCalendar().get(Calendar.YEAR);
            // Messages from this year show "MMM dd"; older ones add a two-digit year with "MMM dd,
            // yy". Both use the default locale.
            if (currentYear == chatYear) {
                monthDateFormat = new SimpleDateFormat("MMM dd");
            } else {
                monthDateFormat = new SimpleDateFormat("MMM dd, yy");
            }
            msgTime = monthDateFormat.format(chatSentTime);
        }
        String timeResult = msgTime;
        Long value = chatRecord.startTime;
        // 12-hour clock with an AM/PM marker.
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm aa");
        String time = dateFormat.format(value);
        // Today's messages show only the time; older ones show the date part, a comma and the
        // time, as in the pattern "MMM dd, hh:mm aa".
        if (timeResult.equals(timeTextView.getContext().getResources().getString(StringRes.livechat_day_today))) {
            timeTextView.setText(time);
        } else {
            timeTextView.setText(timeResult + ", " + time);
        }
    }

    /**
     * Fixed cap used by the VERTICAL chips in bind, which subtract dpToPx(10) more.
     */
    public final int getMaxSuggestionWidth() {
        return UiUtils.dpToPx(270);
    }

    /**
     * Horizontal text suggestions of department cards. A null list gives zero items, and a tap
     * hands the adapter, the text and its position to SendMessageClickListener.
     */
    public final class TextSuggestionsAdapter extends RecyclerView.Adapter {
        public ArrayList items;
        /**
         * Reference to the enclosing row's holder.
         */
        public final BotMessageViewHolder outer = BotMessageViewHolder.this;

        public TextSuggestionsAdapter(ArrayList items) {
            this.items = items;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TextSuggestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.siq_item_bot_suggestions, parent, false));
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextSuggestionViewHolder mHolder = (TextSuggestionViewHolder) holder;
            // Each item is cast to String, so any other type throws ClassCastException at bind.
            String suggestion = (String) items.get(position);
            mHolder.suggestionTextView.setText(suggestion);
            mHolder.suggestionView.setOnClickListener(new SendMessageClickListener(this, suggestion, position));
        }

        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public final class TextSuggestionViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout suggestionView;
            public TextView suggestionTextView;
            public LinearLayout container;

            /**
             * The chip background is styled once per created row; binding only changes the text
             * and the listener.
             */
            public TextSuggestionViewHolder(View itemView) {
                super(itemView);
                container = (LinearLayout) itemView.findViewById(ViewIds.siq_suggestion_parent);
                int bgColor = ThemeUtils.resolveThemeColor(container.getContext(), ColorRes.siq_chat_card_suggestionview_backgroundcolor);
                float radius = UiUtils.dpToPx(20);
                int strokeWidth = UiUtils.dpToPx(1.5f);
                ResourceHintUtils.applyBackground(container.getContext(), ColorRes.siq_chat_card_suggestionview_strokecolor, bgColor, radius, strokeWidth, container);
                suggestionView = (RelativeLayout) itemView.findViewById(ViewIds.siq_suggestion_view);
                suggestionTextView = (TextView) itemView.findViewById(ViewIds.siq_suggestion_text);
                suggestionTextView.setTypeface(UiUtils.fontMedium);
            }
        }
    }

    /**
     * Horizontal plain suggestions. Items are Strings or Hashtables with a "text" key, and a null list gives zero items. A tap
     * passes the adapter and the text, with no position, to CardTextClickListener.
     */
    public final class PlainSuggestionsAdapter extends RecyclerView.Adapter {
        /**
         * May be null; getItemCount then reports zero.
         */
        public ArrayList items;
        public final BotMessageViewHolder holder = BotMessageViewHolder.this;

        public PlainSuggestionsAdapter(ArrayList items) {
            this.items = items;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PlainSuggestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.siq_item_bot_suggestions, parent, false));
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, int position) {
            PlainSuggestionViewHolder holder = (PlainSuggestionViewHolder) rawHolder;
            Object item = items.get(position);
            String suggestion = item instanceof Hashtable ? ChatUtils.toStringSafe(((Hashtable) item).get("text")) : (String) item;
            holder.suggestionTextView.setText(suggestion);
            holder.suggestionView.setOnClickListener(new CardTextClickListener(this, suggestion));
        }

        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public final class PlainSuggestionViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout suggestionView;
            public TextView suggestionTextView;
            public LinearLayout container;

            public PlainSuggestionViewHolder(View itemView) {
                super(itemView);
                container = (LinearLayout) itemView.findViewById(ViewIds.siq_suggestion_parent);
                int bgColor = ThemeUtils.resolveThemeColor(container.getContext(), ColorRes.siq_chat_card_suggestionview_backgroundcolor);
                float radius = UiUtils.dpToPx(20);
                int strokeWidth = UiUtils.dpToPx(1.5f);
                ResourceHintUtils.applyBackground(container.getContext(), ColorRes.siq_chat_card_suggestionview_strokecolor, bgColor, radius, strokeWidth, container);
                suggestionView = (RelativeLayout) itemView.findViewById(ViewIds.siq_suggestion_view);
                suggestionTextView = (TextView) itemView.findViewById(ViewIds.siq_suggestion_text);
                suggestionTextView.setTypeface(UiUtils.fontMedium);
            }
        }
    }

    /**
     * Horizontal department chips, with the same look as the VERTICAL chips in bind: formatted
     * name with raw fallback and an availability dot.
     */
    public final class DepartmentSuggestionsAdapter extends RecyclerView.Adapter {

        public ArrayList<AgentInfo> departments;
        public final BotMessageViewHolder holder = BotMessageViewHolder.this;

        public DepartmentSuggestionsAdapter(ArrayList<AgentInfo> departments) {
            this.departments = departments;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DepartmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.siq_item_dept_selection, parent, false));
        }

        @Override
        public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder rawHolder, int position) {
            final DepartmentViewHolder holder = (DepartmentViewHolder) rawHolder;
            // Each bind builds a new oval drawable, because a recycled row may have shown a
            // department with the other availability.
            final AgentInfo departmentItem = departments.get(position);
            String name = ChatUtils.formatText(departmentItem.name);
            if (name != null) {
                holder.suggestionTextView.setText(name);
            } else {
                holder.suggestionTextView.setText(departmentItem.name);
            }

            GradientDrawable bgDrawable = new GradientDrawable();
            bgDrawable.setShape(GradientDrawable.OVAL);

            if (departmentItem.isAvailable()) {
                bgDrawable.setColor(ThemeUtils.resolveThemeColor(holder.statusView.getContext(), ColorRes.siq_chat_department_suggestion_available_statusviewcolor));
            } else {
                bgDrawable.setColor(ThemeUtils.resolveThemeColor(holder.statusView.getContext(), ColorRes.siq_chat_department_suggestion_unavailable_statusviewcolor));
            }
            ViewCompat.setBackground(holder.statusView, bgDrawable);

            // A tap gives the adapter and the department, with no position, to
            // CardItemClickListener.
            holder.suggestionView.setOnClickListener(new CardItemClickListener(this, departmentItem));
        }

        @Override
        public final int getItemCount() {
            return departments == null ? 0 : departments.size();
        }

        public final class DepartmentViewHolder extends RecyclerView.ViewHolder {
            public View statusView;
            public LinearLayout suggestionView;
            public TextView suggestionTextView;
            public LinearLayout container;

            public DepartmentViewHolder(View itemView) {
                super(itemView);
                // Border and background are set once here; only text, dot colour and listener
                // change per bind.
                container = (LinearLayout) itemView.findViewById(ViewIds.siq_dept_suggestion_parent);
                int bgColor = ThemeUtils.resolveThemeColor(container.getContext(), ColorRes.siq_backgroundcolor);
                float radius = UiUtils.dpToPx(20);
                int strokeWidth = UiUtils.dpToPx(1.5f);
                ResourceHintUtils.applyBackground(container.getContext(), ColorRes.siq_chat_card_department_suggestion_bordercolor, bgColor, radius, strokeWidth, container);
                suggestionView = (LinearLayout) itemView.findViewById(ViewIds.siq_dept_suggestion_view);
                suggestionTextView = (TextView) itemView.findViewById(ViewIds.siq_dept_suggestion_text);
                suggestionTextView.setTypeface(UiUtils.fontMedium);
                statusView = itemView.findViewById(ViewIds.siq_dept_suggestion_status);
            }
        }
    }

    /**
     * bind reads this visibility to decide whether to load an avatar, so set it before binding.
     */
    public final void setAvatarVisibility(int visibility) {
        senderAvatar.setVisibility(visibility);
    }

    public final void setSenderNameContainerVisibility(int visibility) {
        senderNameContainer.setVisibility(visibility);
    }

    /**
     * Installs LinkMovementHelper as the movement method, so links in the text view react to taps.
     */
    public final void enableLinks(TextView textView) {
        textView.setMovementMethod(LinkMovementHelper.getInstance());
    }

    public final void setTimeContainerVisibility(int item) {
        senderTimeContainer.setVisibility(item);
    }
}
