/*
 * Fills one row of a conversation list. The constructor looks up the row's views by id and applies
 * the shared typeface, a ripple background and a themed oval behind the badge. setPreviewText
 * builds the preview line from a chat: either plain decoded text, or a parsed JSON message shown
 * as an icon plus a label for attachments, or as linked text. startSyncThread and
 * refreshConversation act on the public chat field, so the caller must assign it before either
 * runs; the two time callbacks do nothing.
 */
package app.chat.cards;

import static app.articles.ChatUtils.decodeText;
import static app.articles.ChatUtils.toBool;
import static app.articles.ChatUtils.toInt;
import static app.articles.ChatUtils.toLong;
import static app.articles.ChatUtils.toStr;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.ui.fragments.ConversationFragment;

import java.util.Hashtable;
import java.util.concurrent.ThreadPoolExecutor;

import app.articles.AppState;
import app.articles.ChatUtils;
import app.articles.SpannableUtils;
import app.articles.ThemeUtils;
import app.chat.ChatManager;
import app.chat.UiUtils;
import app.leavemessage.ChatFetchTask;
import app.livechat.ColorRes;
import app.livechat.DrawableIds;
import app.livechat.LiveChatState;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import drawables.DrawableLoader;
import json.JsonParser;
import listeners.ConversationActions;
import listeners.ConversationTimeListener;
import locale.LocaleManager;
import store.ConversationDataStore;

public final class ConversationViewHolder extends RecyclerView.ViewHolder
        implements ConversationActions, ConversationTimeListener {
    /**
     * Read by startSyncThread and refreshConversation; setPreviewText uses its own chat argument
     * instead. Nothing here assigns it, so it stays null until the caller sets it.
     */
    public SalesIQChat chat;
    public TextView titleText;
    public TextView subtextText;
    public TextView timeText;
    public ProgressBar progressBar;
    public ImageView sessionClockIcon;
    public TextView unreadBadge;
    public TextView statusText;
    public ImageView avatarImage;
    public ConversationFragment.e_2 listener;
    public ConversationDataStore messageStore;

/**
 * Each lookup assumes the inflated row has these ids; a missing one makes findViewById return null
 * and the next setTypeface or setBackground call throw.
 */
public ConversationViewHolder(View view, ConversationFragment.e_2 listener) {
    super(view);
    this.listener = listener;
    RelativeLayout parent = (RelativeLayout)view.findViewById(ViewIds.siq_conversationlist_parent);
    // If loading the ripple fails, the exception is swallowed, the row keeps its layout background
    // and setup continues.
    try {
        parent.setBackground(parent.getResources().getDrawable(DrawableIds.salesiq_ripple));
    } catch (Exception e) {
        ThreadPoolExecutor executor = ChatUtils.executor;
        boolean debug = AppState.loggingEnabled;
    }
    avatarImage = (ImageView)view.findViewById(ViewIds.siq_conversation_imageview);

    titleText = (TextView)view.findViewById(ViewIds.siq_conversation_title);
    titleText.setTypeface(UiUtils.typeface);
    subtextText = (TextView)view.findViewById(ViewIds.siq_conversation_subtext);
    subtextText.setTypeface(UiUtils.typeface);
    timeText = (TextView)view.findViewById(ViewIds.siq_conversation_time);
    timeText.setTypeface(UiUtils.typeface);
    progressBar = (ProgressBar)view.findViewById(ViewIds.siq_conversation_progressbar);
    sessionClockIcon = (ImageView)view.findViewById(ViewIds.sessionclock);
    unreadBadge = (TextView)view.findViewById(ViewIds.siq_conversation_badge);
    unreadBadge.setTypeface(UiUtils.typeface);
    unreadBadge.setBackground(ThemeUtils.createOvalDrawable(ThemeUtils.resolveThemeColor(unreadBadge.getContext(), ColorRes.siq_conversation_unreadbadge_backgroundcolor)));
    statusText = (TextView) view.findViewById(ViewIds.siq_conversation_status);
    statusText.setTypeface(UiUtils.typeface);
}

    /**
     * Writes into target instead of returning a value. Any exception from parsing, casting or
     * resource loading is caught, and target then keeps the text it already held.
     */
    public final void setPreviewText(TextView target, SalesIQChat chat) {
        String plainText;
        SpannableStringBuilder ssb;
        ssb = new SpannableStringBuilder();
        try {
            // Short path: when chat.q is null, or chat.u is 1 or 5, the preview is chat.p after
            // decodeText and the spannable conversion, and ssb is never used.
            if(chat.q == null || (chat.u == 1 || chat.u == 5)){
                plainText = chat.p;
                target.setText(LocaleManager.getInstance().toSpannable(decodeText(plainText)));
                return;
            }
            // For a payload that parses to a bare string, the raw chat.q text is appended, not the
            // parsed value.
            Object msgObject = JsonParser.parse(chat.q);
            if(msgObject instanceof String){
                ssb.append(toStr(LocaleManager.getInstance().toSpannable(chat.q)));
            } else {
                // Parsed again and cast; a payload that is neither a string nor an object throws
                // here and ends in the catch below.
                Hashtable messageTable = (Hashtable) JsonParser.parse(chat.q);
                // An mtype of 20 gives an attachment label and 12 gives text; any other value
                // appends nothing, so target is set to empty text.
                int messageType = toInt(messageTable.get("mtype"));
                String sender = toStr(messageTable.get("sender"));
                if(messageType == 20){
                    Object msgObj = messageTable.get("msg");
                    String mode = null, fileId = null, content = null;
                    String blurImage = null, fName = null,url = null, comment = null;
                    String type = null;
                    long size = 0, userId = 0, msgTime = 0;
                    int rating = 0;
                    boolean hideEmailView = false;
                    String ratingMessage = null;
                    Hashtable<String,Object> dimensions = null;
                    Hashtable<String,Object> operatorInfo = null;
                    Hashtable<String,Object> userList = null;
                    Hashtable<String,Object> transferDetails = null;
                    Hashtable<String,Object> msgtable = (Hashtable)msgObj;
                    // A key is copied only when present, so absent keys keep the defaults above:
                    // null, 0 or false.
                    if(msgtable.containsKey("mode")) {
                        mode = toStr(msgtable.get("mode"));
                    }
                    if(msgtable.containsKey("fileId")) {
                        fileId = toStr(msgtable.get("fileId"));
                    }
                    if(msgtable.containsKey("content")) {
                        content = toStr(msgtable.get("content"));
                    }
                    if(msgtable.containsKey("blurimg")){
                        blurImage = toStr(msgtable.get("blurimg"));
                    }
                    if(msgtable.containsKey("size")){
                        size = toLong(msgtable.get("size")).longValue();
                    }
                    if(msgtable.containsKey("fName")){
                        fName = toStr(msgtable.get("fName"));
                    }
                    if(msgtable.containsKey("url")){
                        url = toStr(msgtable.get("url"));
                    }
                    if(msgtable.containsKey("dim")) {
                        dimensions = (Hashtable<String,Object>) msgtable.get("dim");
                    }
                    if(msgtable.containsKey("opruser")) {
                        operatorInfo = (Hashtable<String,Object>) msgtable.get("opruser");
                    }
                    if(msgtable.containsKey("userlist")) {
                        userList = (Hashtable<String,Object>) msgtable.get("userlist");
                    }
                    if(msgtable.containsKey("transferdetails")) {
                        transferDetails = (Hashtable<String,Object>) msgtable.get("transferdetails");
                    }
                    if(msgtable.containsKey("hideemailview")) {
                        hideEmailView = toBool(msgtable.get("hideemailview"));
                    }
                    if(msgtable.containsKey("ratingmessage")) {
                        ratingMessage = toStr(msgtable.get("ratingmessage"));
                    }
                    if(msgtable.containsKey("rating")){
                        rating = toInt(msgtable.get("rating")).intValue();
                    }
                    if(msgtable.containsKey("msg_time")) {
                        msgTime = toLong(msgtable.get("msg_time")).longValue();
                    }
                    if(msgtable.containsKey("userid")) {
                        userId = toLong(msgtable.get("userid")).longValue();
                    }
                    if(msgtable.containsKey("type")){
                        type = toStr(msgtable.get("type"));
                    }
                    if(msgtable.containsKey("comment")) {
                        comment = toStr(msgtable.get("comment"));
                    }
                    // A sender starting with "$" gets the localized messages_you string and ": "
                    // before the label.
                    if(sender.startsWith("$")){
                        ssb.append(target.getContext().getString(StringRes.livechat_messages_you)+": ");
                    }
                    Drawable icon = null;
                    String filetypeText = null;
                    // The first match wins: content containing "gif" gives the GIF icon even when
                    // dim is present; otherwise any dim gives the image icon, then "audio" and
                    // "video" are tried, and anything else gets the generic attachment icon.
                    // Example: content "image/gif" with dim set gives GIF; content "video/mp4"
                    // without dim gives video.
                    if(content != null && content.contains("gif")){
                        icon = DrawableLoader.load(target.getContext(), DrawableIds.ic_gif_box_black);
                        if (icon != null) {
                            icon.setColorFilter(new PorterDuffColorFilter(ThemeUtils.resolveThemeColor(target.getContext(), ColorRes.siq_chat_image_gif_icon_color), PorterDuff.Mode.SRC_ATOP));
                        }
                        filetypeText = target.getContext().getString(StringRes.livechat_conversation_filetype_gif);
                    } else if (dimensions != null) {
                        icon = DrawableLoader.load(target.getContext(), DrawableIds.salesiq_vector_image);
                        filetypeText = target.getContext().getString(StringRes.livechat_conversation_filetype_image);
                    } else if(content != null && content.contains("audio")){
                        icon = DrawableLoader.load(target.getContext(), DrawableIds.salesiq_vector_audio_icon);
                        filetypeText = target.getContext().getString(StringRes.livechat_conversation_filetype_audio);
                    } else if(content != null && content.contains("video")) {
                        icon = DrawableLoader.load(target.getContext(), DrawableIds.salesiq_vector_video);
                        filetypeText = target.getContext().getString(StringRes.livechat_conversation_filetype_video);
                    } else {
                        icon = DrawableLoader.load(target.getContext(), DrawableIds.salesiq_vector_attach);
                        filetypeText = target.getContext().getString(StringRes.livechat_conversation_filetype_others);
                    }
                    // ImageSpan draws with the drawable's bounds, so the icon gets an explicit 18
                    // dp square; a null icon makes setBounds throw, which the outer catch absorbs.
                    int widthColored = UiUtils.dpToPx(18.0F);
                    int heightColored = UiUtils.dpToPx(18.0F);
                    icon.setBounds(0, 0, widthColored, heightColored);
                    // The ImageSpan over range 0 to 1 replaces the first space with the icon; the
                    // second space stays as a gap before the label. The 0 passed to ImageSpan is
                    // the bottom-alignment constant.
                    String str = "  " + filetypeText;
                    SpannableStringBuilder builder = new SpannableStringBuilder(str);

                    ImageSpan imageSpan = new ImageSpan(icon,0);
                    builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(builder);
                } else if(messageType == 12) {
                    String str = toStr(messageTable.get("msg"));
                    plainText = str;
                    plainText = decodeText(plainText);
                    Spannable spannable = LocaleManager.getInstance().toSpannable(plainText);
                    if(sender.startsWith("$")){
                        ssb.append(target.getContext().getString(StringRes.livechat_messages_you)+": ");
                        ssb.append(spannable);
                    } else {
                        Context ctx = itemView.getContext();
                        int textColor = ThemeUtils.resolveThemeColor(ctx, ColorRes.siq_chat_message_linkcolor);
                        CharSequence linkedText = SpannableUtils.applyLinks(ctx, new SpannableStringBuilder(spannable), textColor, 0, ThemeUtils.resolveThemeColor(ctx, ColorRes.siq_chat_message_bulletcolor), true);
                        // The cast requires applyLinks to return a SpannableStringBuilder; any
                        // other type throws and is caught below.
                        SpannableUtils.stripMarker((SpannableStringBuilder)linkedText, "___");
                        ssb.append(linkedText);
                    }
                }
            }
            // Reached only when nothing above threw, so a half-built ssb is never shown.
            target.setText(ssb);
        } catch (Exception e) {
            ThreadPoolExecutor executor = ChatUtils.executor;
            boolean debug = AppState.loggingEnabled;
        }
        }

    @Override
    public final void startSyncThread() {
        new ChatFetchTask(chat.n, true).start();
    }

    @Override
    public final void refreshConversation() {
        chat.M = ChatManager.getTimeSinceSync();
        ContentResolver mResolver = LiveChatState.activeSession.context.getContentResolver();
        CursorUtility.INSTANCE.syncConversation(mResolver, chat);
    }

    /**
     * Does nothing; neither time callback changes the row.
     */
    @Override
    public final void onDurationChanged(long duration) {
    }

    @Override
    public final void onElapsedChanged(long elapsed) {
    }
}
