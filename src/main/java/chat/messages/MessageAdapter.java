/*
 * Binds the rows of a chat message Cursor to RecyclerView rows, one adapter position per cursor
 * record. getItemViewType reads each row's TYPE, SENDER and MSGMETA columns and packs them into
 * one view type: the hundreds digit picks the bubble side and the remainder picks the content
 * layout. onCreateViewHolder splits that number again to inflate a left or right base bubble and
 * add the matching content view and holder. onBindViewHolder wraps the current row and its two
 * neighbours in ChatRecord objects and sets the avatar, sender name, time and bottom margin from
 * those neighbours, then passes the record to the holder's own bind. Every method shares the
 * single cursor field and moves it, so its position is only meaningful right after the method that
 * last moved it.
 */
package chat.messages;

import android.content.Context;
import android.database.Cursor;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalvalia.android.api.impl.ApiHelpers;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.fragments.ChatFragment;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

import app.chat.cards.AttachmentViewHolder;
import app.chat.cards.AudioMessageViewHolder;
import app.chat.cards.BotMessageViewHolder;
import app.chat.cards.CalendarCard;
import app.chat.cards.CardMessageHolder;
import app.chat.cards.ChatCardHolder;
import app.chat.cards.ChatCardViewHolder;
import app.chat.cards.ChatLinksViewHolder;
import app.chat.cards.ChatLogViewHolder;
import app.chat.cards.ChatMessageClickListener;
import app.chat.cards.DropdownCardViewHolder;
import app.chat.cards.DropdownClickListener;
import app.chat.cards.EmailCardHolder;
import app.chat.cards.FeedbackCard;
import cards.ActionsPanel;
import cards.HappinessRatingCardHolder;
import app.chat.cards.ImageMessageViewHolder;
import app.chat.cards.InfoMessageViewHolder;
import app.chat.cards.LocationCard;
import app.chat.cards.LocationCardViewHolder;
import app.chat.cards.MultiProductCard;
import app.chat.cards.NameInputCardHolder;
import app.chat.cards.PasswordInputCard;
import app.chat.cards.PhoneInputCardHolder;
import app.chat.cards.PrechatInlineCard;
import app.chat.cards.RatingCard;
import app.chat.cards.RatingCardHolder;
import app.chat.cards.ResourceViewHolder;
import app.chat.cards.SelectionCardHolder;
import app.chat.cards.SliderCardHolder;
import app.chat.cards.TextMessageViewHolder;
import app.chat.cards.TimeSlotCardHolder;
import app.chat.cards.TypingIndicatorViewHolder;
import app.chat.cards.UrlInputCard;
import app.chat.UiUtils;
import host.HostHandler;
import app.share.ImageLoader;
import json.JsonParser;
import listeners.CalendarCallbacks;
import listeners.ChatActionListener;
import locale.LocaleManager;
import chat.model.AttachmentInfo;
import chat.model.CardContent;
import chat.model.ChatRecord;
import app.livechat.ColorRes;
import app.livechat.LayoutRes;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import support.SupportHandler;
import app.articles.AppState;
import app.articles.ChatUtils;
import app.articles.LinkMovementHelper;
import app.articles.SpannableUtils;
import app.articles.ThemeUtils;

public final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared result set. getItemViewType and onBindViewHolder reposition it with moveToPosition,
     * and getItemCount reports 0 while it is null.
     */
    public Cursor cursor;
    /**
     * Passed unchanged to every holder's bind call.
     */
    public SalesIQChat chat;
    /**
     * When true, position+1 is read as the earlier message and position-1 as the later one, so
     * neighbour lookups run in the opposite direction.
     */
    public boolean reversed;
    /**
     * Receives holder events. The failure-icon and long-press handlers cast it to ChatFragment, so
     * those taps throw ClassCastException for any other implementation. The row tap handler does
     * nothing while it is null.
     */
    public ChatActionListener listener;
    /**
     * Handed to holders only when they are created, through constructor arguments and the
     * callbacks field, so reassigning it later reaches only holders created after the change.
     */
    public CalendarCallbacks widgetCallback;
    /**
     * Adapter position whose time container is forced visible on bind; -1 means no row is
     * selected.
     */
    public int selectedPosition = -1;
    public Hashtable<String, String> extras = null;

    /**
     * Keeps the references it is given and also sets both handlers on the shared
     * LinkMovementHelper instance, so building another adapter overwrites them for every user of
     * that singleton.
     */
    public MessageAdapter(Cursor cursor, SalesIQChat salesIQChat, boolean isReversed, ChatActionListener listener) {
        this.cursor = cursor;
        this.chat = salesIQChat;
        this.listener = listener;
        this.reversed = isReversed;
        LinkMovementHelper.getInstance().supportHandler = SupportHandler.INSTANCE;
        // These assignments run once per adapter construction, not per bind.
        LinkMovementHelper.getInstance().hostHandler = HostHandler.INSTANCE;
    }

    // Applies message formatting and the divider to the builder if enabled
    public static SpannableStringBuilder appendDivider(Context context, boolean z, SpannableStringBuilder spannableStringBuilder) {
        // When z is false the builder is returned untouched. Otherwise link, quote and bullet
        // colours are resolved from the current theme and the "__________" marker is stripped.
        if (z) {
            SpannableUtils.applyLinks(context, spannableStringBuilder, ThemeUtils.resolveThemeColor(context, ColorRes.siq_chat_message_linkcolor), ThemeUtils.resolveThemeColor(context, ColorRes.siq_chat_message_quotecolor), ThemeUtils.resolveThemeColor(context, ColorRes.siq_chat_message_bulletcolor), false);
            SpannableUtils.stripMarker(spannableStringBuilder, "__________");
        }
        // The return value is always the argument itself, so callers may ignore it, as
        // setFormattedText does.
        return spannableStringBuilder;
    }

    // Format text
    public static void setFormattedText(TextView textView, String str, boolean z) {
        // Decodes and localizes str, optionally applies the formatting from appendDivider, then
        // lets Linkify mark links in the text that is already set.
        Context context = textView.getContext();
        int resolveThemeColor;
        // The link colour follows z: the theme link colour when formatting is on, the visitor text
        // colour when it is off.
        if (z) {
            resolveThemeColor = ThemeUtils.resolveThemeColor(context, ColorRes.siq_chat_message_linkcolor);
        }  else {
            resolveThemeColor = ThemeUtils.resolveThemeColor(context, ColorRes.siq_chat_message_textcolor_visitor);
        }
        // ChatUtils.decodeText runs first and the locale manager turns the result into a
        // Spannable. That is then copied into a mutable builder so appendDivider can edit it.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(LocaleManager.getInstance().toSpannable(ChatUtils.decodeText(str)));
        appendDivider(textView.getContext(), z, spannableStringBuilder);
        // The text must be set before Linkify runs, because addLinks(TextView, int) works on the
        // text the view already holds.
        textView.setText(spannableStringBuilder);
        // Mask 7 is Linkify.WEB_URLS | EMAIL_ADDRESSES | PHONE_NUMBERS (1 + 2 + 4).
        Linkify.addLinks(textView, 7);
        // Set last so that every link span in the view uses the colour chosen above.
        textView.setLinkTextColor(resolveThemeColor);
    }

    // The hundreds digit encodes the bubble side (100 left, 200 right), the rest is the message type
    @Override
    public final int getItemViewType(int i) {
        // Leaves the cursor on row i, so any caller that needs another row must move it again.
        this.cursor.moveToPosition(i);
        Cursor cursor = this.cursor;
        int i2 = cursor.getInt(cursor.getColumnIndex("TYPE"));
        // TYPE 5 rows skip the side encoding and return view type 3, which onCreateViewHolder
        // turns into an info row.
        if (i2 == 5) {
            return 3;
        }
        Cursor cursor2 = cursor;
        String string = cursor2.getString(cursor2.getColumnIndex("SENDER"));
        String string2 = cursor2.getString(cursor2.getColumnIndex("MSGMETA"));
        // MSGMETA is parsed only to look for an operation_user key. When the column is empty or
        // parsing throws, jsonObject stays null and the check below treats the key as absent.
        Hashtable<?, ?> jsonObject = null;
        try {
            if (!TextUtils.isEmpty(string2)) {
                jsonObject = (Hashtable<?, ?>) JsonParser.parse(string2);
            }
        } catch (Exception th) {
            ThreadPoolExecutor threadPoolExecutor = ChatUtils.executor;
            boolean z = AppState.loggingEnabled;
        }
        // A row goes to the right side (200 + type) when TYPE is 1, or when SENDER starts with "$"
        // and the metadata has no operation_user key. Example: TYPE 4 with SENDER "$v1" and no
        // MSGMETA gives 204; the same row with an operation_user entry gives 104; TYPE 1 always
        // gives 201.
        if (i2 == 1 || ((string != null && string.startsWith("$")) && (jsonObject == null || !jsonObject.containsKey("operation_user")))) {
            return i2 + 200;
        }
        // Every row not sent right goes to the left side, including rows whose SENDER is null.
        return i2 + 100;
    }

    /**
     * The neighbours are read before the current row so that the cursor ends on position. Each
     * holder bind receives cursor.isFirst(), so it reports whether this row is the first in the
     * cursor.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // previousMessage is the earlier neighbour in display order and nextMessage the later one;
        // each is null at its end of the list.
        ChatRecord previousMessage;
        ChatRecord nextMessage;
        // In reversed mode the earlier message sits at position+1. So the last position has no
        // previous message and position 0 has no next one; the forward branch mirrors this.
        if (this.reversed) {
            if (position ==  getItemCount() - 1) {
                previousMessage = null;
            } else {
                this.cursor.moveToPosition(position + 1);
                previousMessage = new ChatRecord(this.cursor);
            }
            if (position == 0) {
                nextMessage = null;
            } else {
                this.cursor.moveToPosition(position - 1);
                nextMessage = new ChatRecord(this.cursor);
            }
        } else {
            if (position == 0) {
                previousMessage = null;
            } else {
                this.cursor.moveToPosition(position - 1);
                previousMessage = new ChatRecord(this.cursor);
            }
            if (position == getItemCount() - 1) {
                nextMessage = null;
            } else {
                this.cursor.moveToPosition(position + 1);
                nextMessage = new ChatRecord(this.cursor);
            }
        }
        // Moves back to the current row after the neighbour reads. The dropdown setup and the
        // isFirst() calls below depend on this.
        this.cursor.moveToPosition(position);
        final ChatRecord currorMessage = new ChatRecord(this.cursor);

        // Only view type 3 creates an InfoMessageViewHolder. Every other holder is cast to
        // BotMessageViewHolder in the else branch, so any new holder class must extend it.
        if (viewHolder instanceof InfoMessageViewHolder) {
            InfoMessageViewHolder infoViewHolder = (InfoMessageViewHolder) viewHolder;
            // Cleared first because holders are recycled. When meta is null or the operation
            // matches no branch, the row stays empty.
            infoViewHolder.infoText.setText(null);
            AttachmentInfo attachmentInfo = currorMessage.meta;
            if (attachmentInfo != null) {
                String str = attachmentInfo.operation;
                // Most operations are compared ignoring case, but ACCEPT_FORWARD and
                // FORWARD_SUPPORT must match exactly. Names come from supportRep for ADDSUPPORTREP
                // and from operationUser for the rest, and each is decoded and localized before it
                // fills its string resource.
                if ("ADDSUPPORTREP".equalsIgnoreCase(str)) {
                    String valueOf = ChatUtils.toStringValue(attachmentInfo.supportRep.get("dname"));
                    Spannable a = LocaleManager.getInstance().toSpannable(ChatUtils.decodeText(valueOf));
                    TextView textView = infoViewHolder.infoText;
                    textView.setText(textView.getContext().getString(StringRes.livechat_messages_info_operator_joined, a));
                } else if ("ACCEPT_TRANSFER".equalsIgnoreCase(str)) {
                    String valueOf2 = ChatUtils.toStringValue(attachmentInfo.operationUser.get("dname"));

                    Spannable a2 = LocaleManager.getInstance().toSpannable(ChatUtils.decodeText(valueOf2));
                    TextView textView2 = infoViewHolder.infoText;
                    textView2.setText(textView2.getContext().getString(StringRes.livechat_messages_info_transfer_accept, a2));

                } else if ("ACCEPT_FORWARD".equals(str)) {
                    String valueOf3 = ChatUtils.toStringValue(attachmentInfo.operationUser.get("dname"));
                    Spannable a3 = LocaleManager.getInstance().toSpannable(ChatUtils.decodeText(valueOf3));
                    TextView textView3 = infoViewHolder.infoText;
                    textView3.setText(textView3.getContext().getString(StringRes.livechat_messages_info_acceptforward, a3));
                } else if ("FORWARD_SUPPORT".equals(str)) {
                    String valueOf4 = ChatUtils.toStringValue(attachmentInfo.operationUser.get("dname"));
                    Spannable a4 = LocaleManager.getInstance().toSpannable(ChatUtils.decodeText(valueOf4));
                    TextView textView4 = infoViewHolder.infoText;
                    textView4.setText(textView4.getContext().getString(StringRes.livechat_messages_info_forward, a4));
                } else if ("JOIN_SUPPORT".equalsIgnoreCase(str)) {
                    String valueOf5 = ChatUtils.toStringValue(attachmentInfo.operationUser.get("dname"));
                    Spannable a5 = LocaleManager.getInstance().toSpannable(ChatUtils.decodeText(valueOf5));
                    TextView textView5 = infoViewHolder.infoText;
                    textView5.setText(textView5.getContext().getString(StringRes.livechat_messages_info_operator_joined, a5));
                } else if ("REOPEN".equalsIgnoreCase(str)) {
                    TextView textView6 = infoViewHolder.infoText;
                    textView6.setText(textView6.getContext().getString(StringRes.livechat_messages_info_reopen));
                } else if ("END_CHAT".equalsIgnoreCase(str)) {
                    TextView textView7 = infoViewHolder.infoText;
                    textView7.setText(textView7.getContext().getString(StringRes.livechat_messages_info_endchat));
                } else if ("MISSED_CHAT".equalsIgnoreCase(str)) {
                    TextView textView8 = infoViewHolder.infoText;
                    textView8.setText(textView8.getContext().getString(StringRes.livechat_messages_info_missedchat));
                } else if ("CHATMONITOR_JOIN".equalsIgnoreCase(str)) {
                    String valueOf6 = ChatUtils.toStringValue(attachmentInfo.operationUser.get("dname"));
                    Spannable a6 = LocaleManager.getInstance().toSpannable(ChatUtils.decodeText(valueOf6));
                    TextView textView9 = infoViewHolder.infoText;
                    textView9.setText(textView9.getContext().getString(StringRes.livechat_messages_info_operator_joined, a6));
                } else if ("TRANSFER".equalsIgnoreCase(str)) {
                    Hashtable<?, ?> hashtable = attachmentInfo.transferInfo;
                    Hashtable<?, ?> hashtable2 = attachmentInfo.operationUser;
                    if (hashtable != null && hashtable.containsKey("transfername")) {
                        String valueOf7 = ChatUtils.toStringValue(hashtable2.get("dname"));
                        Spannable a7 = LocaleManager.getInstance().toSpannable(ChatUtils.decodeText(valueOf7));
                        String valueOf8 = ChatUtils.toStringValue(hashtable.get("transfername"));
                        Spannable a8 = LocaleManager.getInstance().toSpannable(ChatUtils.decodeText(valueOf8));
                        TextView textView10 = infoViewHolder.infoText;
                        textView10.setText(textView10.getContext().getString(StringRes.livechat_messages_info_agenttransfer, a7, a8));
                    }
                }
            }
        } else {
            // Every non-info holder shares this base, which exposes the avatar, time, sender-name
            // and state views used below.
            BotMessageViewHolder messageHolder = (BotMessageViewHolder) viewHolder;
            // The avatar starts hidden on every bind. It is reconsidered only when avatars are
            // enabled and the holder is a left-side (isSender) bubble, so right-side rows never
            // show one.
            messageHolder.setAvatarVisibility(View.GONE);
            if (ChatUtils.isAvatarEnabled()) {
                if (messageHolder.isSender) {
                    // Shown when this row starts a run: there is no earlier message, the sender
                    // differs, the earlier sender begins with "$", or the earlier row is TYPE 5.
                    // Inside a run it is shown only if the earlier message carried senderDetails.
                    if (previousMessage == null || !ChatUtils.toStringValue(previousMessage.sender).equals(currorMessage.sender) || previousMessage.sender.startsWith("$") || previousMessage.type == 5) {
                        messageHolder.setAvatarVisibility(View.VISIBLE);
                    } else {
                        CardContent jsonObject = previousMessage.msgMeta;
                        if (jsonObject != null) {
                            if (jsonObject.senderDetails == null) {
                                // INVISIBLE keeps the avatar's space, so bubbles in the same run
                                // stay aligned with the one that shows it.
                                messageHolder.setAvatarVisibility(View.INVISIBLE);
                            } else {
                                messageHolder.setAvatarVisibility(View.VISIBLE);
                            }
                        } else {
                            messageHolder.setAvatarVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            // stateLayout is hidden on each bind and made visible only for the final right-side
            // row below.
            messageHolder.stateLayout.setVisibility(View.GONE);
            // Typing indicators never show a time.
            if (viewHolder instanceof TypingIndicatorViewHolder) {
                messageHolder.setTimeContainerVisibility(View.GONE);
            } else {
                // The time shows for the tapped row, or for the last row of a same-sender run.
                // Example: with senders A, A, B, the first A hides its time and the second A shows
                // it, because its next message comes from B.
                if (this.selectedPosition == position) {
                    messageHolder.setTimeContainerVisibility(View.VISIBLE);
                } else if (nextMessage == null || !ChatUtils.toStringValue(nextMessage.sender).equals(currorMessage.sender) || nextMessage.type == 5) {
                    // The very last row, when it is a right-side bubble (view type / 100 == 2),
                    // shows the state layout instead of the time. getItemViewType moves the cursor
                    // back onto position, so the current row stays selected.
                    if (nextMessage == null && (getItemViewType(position) / 100) == 2) {
                        messageHolder.stateLayout.setVisibility(View.VISIBLE);
                        messageHolder.setTimeContainerVisibility(View.GONE);
                    } else {
                        messageHolder.setTimeContainerVisibility(View.VISIBLE);
                    }
                } else {
                    messageHolder.setTimeContainerVisibility(View.GONE);
                }
            }
            // The sender name shows at the start of a run. Inside a run it depends on whether the
            // earlier message had senderDetails.
            if (previousMessage != null && ChatUtils.toStringValue(previousMessage.sender).equals(currorMessage.sender) && previousMessage.type != 5) {
                CardContent cardContent = previousMessage.msgMeta;
                if (cardContent != null) {
                    messageHolder.setSenderNameContainerVisibility(cardContent.senderDetails == null ? View.GONE : View.VISIBLE);
                } else {
                    messageHolder.setSenderNameContainerVisibility(View.GONE);
                }
            } else {
                messageHolder.setSenderNameContainerVisibility(View.VISIBLE);
            }
            // The current row's own senderDetails overrides the run rule and always shows the
            // name.
            CardContent cardContent = currorMessage.msgMeta;
            if (cardContent != null && cardContent.senderDetails != null) {
                messageHolder.setSenderNameContainerVisibility(View.VISIBLE);
            }
            // Tapping toggles the selection, but only when a listener is set. With row 2 selected,
            // tapping row 5 sets selectedPosition to 5 and notifies 5 and 2. Tapping 5 again
            // resets it to -1 and notifies 5 twice.
            messageHolder.messageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (MessageAdapter.this.listener != null) {
                        // The position is read at tap time, not captured at bind, so it follows
                        // the row after inserts or removals. A result of -1 still changes
                        // selectedPosition but notifies nothing.
                        int position = messageHolder.getAdapterPosition();
                        int i = selectedPosition;
                        selectedPosition = position;
                        if (i == position) {
                            selectedPosition = -1;
                        }
                        if (position != -1) {
                            notifyItemChanged(position);
                            if (i != -1) {
                                notifyItemChanged(i);
                            }
                        }
                    }
                }
            });
            // The failure menu is wired only when the holder has a failure icon view.
            View view = messageHolder.failedStatusIcon;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ChatActionListener chatActionListener = MessageAdapter.this.listener;
                        ChatRecord chatRecord = currorMessage;
                        // The bottom sheet is built from this fragment's activity, so the listener
                        // must be a ChatFragment with an attached activity when the icon is
                        // tapped.
                        ChatFragment chatFragment = (ChatFragment) chatActionListener;
                        Objects.requireNonNull(chatFragment);
                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(chatFragment.getActivity());
                        View inflate = chatFragment.getActivity().getLayoutInflater().inflate(LayoutRes.siq_bottomsheet_message_faillure, (ViewGroup) null);
                        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(ViewIds.siq_resend_layout);
                        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(ViewIds.siq_copy_layout);
                        LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(ViewIds.siq_delete_layout);
                        ImageView imageView = (ImageView) inflate.findViewById(ViewIds.siq_resend_imageview);
                        ImageView imageView2 = (ImageView) inflate.findViewById(ViewIds.siq_copy_imageview);
                        ImageView imageView3 = (ImageView) inflate.findViewById(ViewIds.siq_delete_imageview);
                        // In the DARK theme the resend and copy icons are tinted with the dropdown
                        // arrow colour. The delete icon gets its own tint in every theme.
                        if (ThemeUtils.getThemeName(imageView.getContext()).equalsIgnoreCase("DARK")) {
                            Context context = imageView.getContext();
                            int i = ColorRes.siq_dropdown_downarrow_iconcolor;
                            imageView.setColorFilter(ThemeUtils.resolveThemeColor(context, i));
                            imageView2.setColorFilter(ThemeUtils.resolveThemeColor(imageView2.getContext(), i));
                        }
                        imageView3.setColorFilter(-65536);
                        ((TextView) inflate.findViewById(ViewIds.siq_resend_textview)).setTypeface(UiUtils.defaultTypeface);
                        ((TextView) inflate.findViewById(ViewIds.siq_copy_textview)).setTypeface(UiUtils.defaultTypeface);
                        ((TextView) inflate.findViewById(ViewIds.siq_delete_textview)).setTypeface(UiUtils.defaultTypeface);
                        // The hiding check below uses the fragment's currentChat, not this
                        // adapter's chat field.
                        SalesIQChat chat = chatFragment.currentChat;
                        if (chat != null) {
                            int u = chat.u;
                            // The resend row is hidden when the fragment's chat has u equal to 3
                            // or 4.
                            if (u == 4 || u == 3) {
                                linearLayout.setVisibility(View.GONE);
                            }
                        }
                        int i2 = chatRecord.type;
                        // Types 1 and 2 get resend and copy actions. Any other type hides copy and
                        // wires the resend row to a retry-upload handler instead.
                        if (i2 != 1 && i2 != 2) {
                            linearLayout2.setVisibility(View.GONE);
                            linearLayout.setOnClickListener(new com.zoho.livechat.android.ui.fragments.RetryUploadClickListener(chatFragment, chatRecord, linearLayout, bottomSheetDialog));
                        } else {
                            linearLayout2.setVisibility(View.VISIBLE);
                            linearLayout.setOnClickListener(new com.zoho.livechat.android.ui.fragments.ResendMessageClickListener(chatFragment, chatRecord, bottomSheetDialog));
                            linearLayout2.setOnClickListener(new com.zoho.livechat.android.ui.fragments.CopyMessageClickListener(chatFragment, chatRecord, bottomSheetDialog));
                        }
                        // Delete is wired for every message type. Each handler receives the dialog
                        // so it can act on it.
                        linearLayout3.setOnClickListener(new com.zoho.livechat.android.ui.fragments.DeleteMessageClickListener(chatFragment, chatRecord, bottomSheetDialog));
                        bottomSheetDialog.setContentView(inflate);
                        bottomSheetDialog.show();
                    }
                });
            }
            // The bottom margin is 16dp normally. It is 4dp when the next message continues the
            // same sender's run and is not TYPE 5, or when this row is TYPE 32 or 33.
            int a10 = UiUtils.dpToPx(16.0f);
            if (nextMessage != null && ChatUtils.toStringValue(nextMessage.sender).equals(currorMessage.sender) && nextMessage.type != 5) {
                a10 = UiUtils.dpToPx(4.0f);
            }
            int itemViewType = currorMessage.type;
            if (itemViewType == 32 || itemViewType == 33) {
                a10 = UiUtils.dpToPx(4.0f);
            }
            // The value is only stored on the holder here.
            messageHolder.messageBottomMargin = a10;
            // A long press is always consumed (returns true) and passes the bound record to
            // ChatFragment.L1.
            messageHolder.messageLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    ((ChatFragment) MessageAdapter.this.listener).L1(currorMessage);
                    return true;
                }
            });
            int itemViewType2 = currorMessage.type;
            // Types 1 and 2 bind the text holder and return early. The remaining types go through
            // the dispatch chain below, and a type with no branch there gets no content bind.
            if (itemViewType2 == 1 || itemViewType2 == 2) {
                TextMessageViewHolder textMessageViewHolder = (TextMessageViewHolder) viewHolder;
                String text = currorMessage.text;
                // isGrouped is true only when the whole text matches the pattern and the sender
                // does not start with "$". Example: "***" or "\n-----" match, but "--- x" and
                // "---\nmore" do not. The lookahead needs an end or a newline right after the run,
                // and .* cannot cross a newline.
                textMessageViewHolder.isGrouped = !(text != null ? Pattern.compile("(^|[\\n])(\\*{3,}|\\-{3,})(?=$|[\\n])(.*)").matcher(text).matches() : false) || currorMessage.sender.startsWith("$") ? false : true;
                textMessageViewHolder.bind(chat, currorMessage, cursor.isFirst());
                return;
            }
            // Each branch casts to the holder that onCreateViewHolder builds for the same
            // remainder, so the two tables must stay in step. A mismatch fails with
            // ClassCastException.
            if (itemViewType2 == 3 || itemViewType2 == 38) {
                ((ImageMessageViewHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 4) {
                ((AttachmentViewHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 7) {
                ((AudioMessageViewHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 24) {
                ((LocationCard) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 23) {
                ((TypingIndicatorViewHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 25) {
                ((FeedbackCard) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 26) {
                ((ChatLogViewHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 31) {
                ((PrechatInlineCard) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 9 || itemViewType2 == 13) {
                ((SelectionCardHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 11) {
                ((HappinessRatingCardHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 12) {
                ((RatingCard) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 14 || itemViewType2 == 16) {
                ((CalendarCard) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 17 || itemViewType2 == 18) {
                ((TimeSlotCardHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 20 || itemViewType2 == 21) {
                ((SliderCardHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 15) {
                ((RatingCardHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 19) {
                ((LocationCardViewHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 10) {
                ((ChatLinksViewHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 8 || itemViewType2 == 39) {
                ((CardMessageHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 22) {
                ((ChatCardViewHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 27) {
                ((NameInputCardHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 28) {
                ((EmailCardHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 30) {
                ((UrlInputCard) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 29) {
                ((PhoneInputCardHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 32) {
                ((ActionsPanel) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 33) {
                ((MultiProductCard) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 34) {
                // The dropdown card is bound by its holder first. Then its text, image, dropdown
                // and container width are set up here.
                DropdownCardViewHolder dropdownHolder = ((DropdownCardViewHolder) viewHolder);
                dropdownHolder.bind(chat, currorMessage, cursor.isFirst());

                boolean b = false;

                // The text is formatted with z true and limited to 28dp less than the holder's max
                // suggestion width.
                setFormattedText(dropdownHolder.cardText, currorMessage.text, true);
                dropdownHolder.cardText.setMaxWidth(dropdownHolder.getMaxSuggestionWidth() - UiUtils.dpToPx(28.0f));

                CardContent dropdownContent = currorMessage.msgMeta;

                // The image shows only when msgMeta, its image and that image's url are all
                // present. b records that for the width choice below.
                if (dropdownContent == null || dropdownContent.image == null || dropdownContent.image.url == null) {
                    dropdownHolder.cardImage.setVisibility(View.GONE);
                } else {
                    dropdownHolder.cardImage.setVisibility(View.VISIBLE);
                    // The image is loaded through ImageLoader.loadImageScaled with 12.0f as its
                    // last argument.
                    ImageLoader.loadImageScaled(dropdownHolder.cardImage, dropdownContent.image.url, 12.0f);
                    b = true;
                }
                // The image click listener is set even when the image is hidden.
                dropdownHolder.cardImage.setOnClickListener(new ChatMessageClickListener(dropdownHolder, currorMessage));

                // Wrap the container only when neither the image nor the dropdown is shown
                boolean wrapContent = false;
                // The dropdown appears only when the row has input metadata and is the cursor's
                // first row. isFirst() refers to the current row because the cursor was moved back
                // to position earlier. wrapContent ends up true only when both image and dropdown
                // are hidden.
                if (dropdownContent == null || dropdownContent.input == null || !cursor.isFirst()) {
                    dropdownHolder.dropdownParent.setVisibility(View.GONE);
                    wrapContent = !b;
                } else {
                    dropdownHolder.dropdownParent.setVisibility(View.VISIBLE);
                    dropdownHolder.dropdownEditText.setText(dropdownContent.input.displayText);
                    // items first holds the raw options and is then replaced by the reordered list
                    // built in the loop.
                    dropdownHolder.items = dropdownContent.input.options;
                    ArrayList<Hashtable> items = new ArrayList<Hashtable>();
                    for (int i = 0; i < dropdownHolder.items.size(); i++) {
                        Hashtable<?, ?> item = dropdownHolder.items.get(i);
                        // Each option goes to the index in its value key and replaces any option
                        // already there. When value equals the current size, the option is
                        // appended. Example: values 0, 1, 1 give a two-entry list whose second
                        // entry is the third option.
                        int index = ApiHelpers.toInt(item, "value");
                        if (index < items.size())
                            items.set(index, item);
                        else
                            items.add(index, item);
                        // When several options are flagged selected, the label of the last one
                        // wins.
                        if (item.containsKey("selected") && ChatUtils.toBoolean(item.get("selected"))) {
                            dropdownHolder.selectedValue = ChatUtils.toStringValue(item.get("label"));
                        }
                    }
                    // Replaces the raw options with the list ordered by value before the input
                    // settings are copied.
                    dropdownHolder.items = items;
                    dropdownHolder.dropdownEnabled = dropdownContent.input.dropdownEnabled;
                    dropdownHolder.selectedIndex = dropdownContent.input.selectedIndex;
                    dropdownHolder.maxSelections = dropdownContent.input.maxSelections;
                    dropdownHolder.lastQuery = dropdownContent.input.lastQuery;

                    String selectedLabel = dropdownHolder.selectedValue;
                    // The click listener receives the label as it is now, so a selectedValue left
                    // from an earlier bind is passed on when no option here is flagged.
                    dropdownHolder.dropdownParent.setOnClickListener(new DropdownClickListener(dropdownHolder, selectedLabel));
                }

                // The container wraps its content when neither image nor dropdown shows. Otherwise
                // it takes the full max suggestion width so both fit.
                if (wrapContent) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    dropdownHolder.dropdownContainer.setLayoutParams(params);
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dropdownHolder.getMaxSuggestionWidth(),
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    dropdownHolder.dropdownContainer.setLayoutParams(params);
                }
            } else if (itemViewType2 == 35) {
                ((ChatCardHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 36) {
                ((PasswordInputCard) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            } else if (itemViewType2 == 37) {
                ((ResourceViewHolder) viewHolder).bind(chat, currorMessage, cursor.isFirst());
            }
        }
    }

    /**
     * View type 3 gives an info row. Otherwise the hundreds digit picks a left (1) or right (any
     * other value) base bubble, and the remainder picks the content layout and holder. Example:
     * 202 gives a right bubble and remainder 2, which falls to the default text layout with
     * isSender false.
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        BotMessageViewHolder bVar = null;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService("layout_inflater");
        if (i == 3) {
            return new InfoMessageViewHolder(layoutInflater.inflate(LayoutRes.siq_item_msg_info, parent, false));
        }
        // This reverses the packing in getItemViewType: i2 is the side and i3 the message type.
        int i2 = i / 100;
        int i3 = i % 100;
        View view2;
        if (i2 == 1) {
            // Both sides get a 12dp rounded background; only the theme colour differs, operator on
            // the left and visitor on the right.
            view2 = layoutInflater.inflate(LayoutRes.siq_item_msg_base_left, parent, false);
            ((RelativeLayout) view2.findViewById(ViewIds.siq_msg_container)).setBackground(ThemeUtils.createRoundedDrawable(ThemeUtils.resolveThemeColor(view2.getContext(), ColorRes.siq_chat_message_backgroundcolor_operator), UiUtils.dpToPx(12.0f), 0, 0));
        } else {
            view2 = layoutInflater.inflate(LayoutRes.siq_item_msg_base_right, parent, false);
            ((RelativeLayout) view2.findViewById(ViewIds.siq_msg_container)).setBackground(ThemeUtils.createRoundedDrawable(ThemeUtils.resolveThemeColor(view2.getContext(), ColorRes.siq_chat_message_backgroundcolor_visitor), UiUtils.dpToPx(12.0f), 0, 0));
        }

        // Each content layout below is added as a child of this container inside the base bubble.
        RelativeLayout relativeLayout = (RelativeLayout) view2.findViewById(ViewIds.siq_msg_container);

        switch (i3) {
            // The default branch covers types 1 and 2 and any remainder without its own case, and
            // all of them are shown as text.
            default:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_text, parent, false));
                // isSender is true only for the left side, and the bind logic uses it to decide
                // whether the avatar is considered.
                boolean isSender = i2 == 1;
                bVar = new TextMessageViewHolder(view2, isSender, this.listener);
                break;
            }
            case 30:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_input_url, parent, false));
                boolean isSender = i2 == 1;
                // The input cards for remainders 27, 28, 29, 30 and 36 also receive the adapter
                // itself.
                bVar = new UrlInputCard(view2, isSender, this.widgetCallback, this, this.listener);
                break;
            }
            case 3:
            case 38:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_img, parent, false));
                boolean isSender = i2 == 1;
                bVar = new ImageMessageViewHolder(view2, isSender, this.listener);
                break;
            }
            case 4:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_att, parent, false));
                boolean isSender = i2 == 1;
                bVar = new AttachmentViewHolder(view2, isSender, this.listener);
                break;
            }
            case 7:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_audio, parent, false));
                boolean isSender = i2 == 1;
                bVar = new AudioMessageViewHolder(view2, isSender);
                break;
            }
            case 8:
            case 39:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_image, parent, false));
                boolean isSender = i2 == 1;
                bVar = new CardMessageHolder(view2, isSender, this.listener);
                break;
            }
            case 9:
            case 13:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_selection, parent, false));
                boolean isSender = i2 == 1;
                // The selection and slider holders receive the remainder, so one class serves both
                // types in its case.
                bVar = new SelectionCardHolder(view2, isSender, this.widgetCallback, i3, this.listener);
                break;
            }
            case 10:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_links, parent, false));
                boolean isSender = i2 == 1;
                bVar = new ChatLinksViewHolder(view2, isSender, this.listener);
                break;
            }
            case 11:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_happiness_rating, parent, false));
                boolean isSender = i2 == 1;
                bVar = new HappinessRatingCardHolder(view2, isSender, this.widgetCallback, this.listener);
                break;
            }
            case 12:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_like_rating, parent, false));
                boolean isSender = i2 == 1;
                bVar = new RatingCard(view2, isSender, this.widgetCallback, this.listener);
                break;
            }
            case 14:
            case 16:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_calendar, parent, false));
                boolean isSender = i2 == 1;
                bVar = new CalendarCard(view2, isSender, this.widgetCallback, this.listener);
                break;
            }
            case 15:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_star_rating, parent, false));
                boolean isSender = i2 == 1;
                bVar = new RatingCardHolder(view2, isSender, this.widgetCallback, this.listener);
                break;
            }
            case 17:
            case 18:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_timeslot, parent, false));
                boolean isSender = i2 == 1;
                bVar = new TimeSlotCardHolder(view2, isSender, this.widgetCallback, this.listener);
                break;
            }
            case 19:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_location, parent, false));
                boolean isSender = i2 == 1;
                bVar = new LocationCardViewHolder(view2, isSender, this.widgetCallback, this.listener);
                break;
            }
            case 20:
            case 21:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_slider, parent, false));
                boolean isSender = i2 == 1;
                bVar = new SliderCardHolder(view2, isSender, this.widgetCallback, i3, this.listener);
                break;
            }
            case 22:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_articles, parent, false));
                boolean isSender = i2 == 1;
                bVar = new ChatCardViewHolder(view2, isSender, this.listener);
                break;
            }
            case 23:
            {
                Context context = relativeLayout.getContext();
                TypedValue typedValue = new TypedValue();
                // The typing layout follows a theme attribute: data 0 picks style 0 and any other
                // value picks style 1.
                context.getTheme().resolveAttribute(ColorRes.siq_chat_message_typingIndicator_style, typedValue, true);
                if (typedValue.data == 0) {
                    relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_typing_style0, parent, false));
                } else {
                    relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_typing_style1, parent, false));
                }
                boolean isSender = i2 == 1;
                // Typing holders take no listener or widget callback in their constructor; the
                // callbacks field is still set after the switch.
                bVar = new TypingIndicatorViewHolder(view2, isSender);
                break;
            }
            case 24:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_location, parent, false));
                boolean isSender = i2 == 1;
                bVar = new LocationCard(view2, isSender);
                break;
            }
            case 25:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_feedback, parent, false));
                boolean isSender = i2 == 1;
                bVar = new FeedbackCard(view2, isSender);
                break;
            }
            case 26:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_requestlog, parent, false));
                boolean isSender = i2 == 1;
                bVar = new ChatLogViewHolder(view2, isSender, this.listener);
                break;
            }
            case 27:
            {

                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_input_name, parent, false));
                boolean isSender = i2 == 1;
                bVar = new NameInputCardHolder(view2, isSender, this.widgetCallback, this, this.listener);
                break;
            }
            case 28:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_input_email, parent, false));
                boolean isSender = i2 == 1;
                bVar = new EmailCardHolder(view2, isSender, this.widgetCallback, this, this.listener);
                break;
            }
            case 29:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_input_phone, parent, false));
                boolean isSender = i2 == 1;
                bVar = new PhoneInputCardHolder(view2, isSender, this.widgetCallback, this, this.listener);
                break;
            }
            case 31:
            {
                // Remainder 31 reuses the request-log layout of remainder 26, but with a
                // PrechatInlineCard holder.
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_requestlog, parent, false));
                boolean isSender = i2 == 1;
                bVar = new PrechatInlineCard(view2, isSender, this.listener);
                break;
            }
            case 32:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_single_product, parent, false));
                boolean isSender = i2 == 1;
                // Remainder 32 pairs the single-product layout with an ActionsPanel holder.
                bVar = new ActionsPanel(view2, isSender, this.listener);
                break;
            }
            case 33:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_multiple_product, parent, false));
                boolean isSender = i2 == 1;
                bVar = new MultiProductCard(view2, isSender, this.listener);
                break;
            }
            case 34:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_dropdown, parent, false));
                boolean isSender = i2 == 1;
                // The dropdown holder built here is the one onBindViewHolder configures field by
                // field for type 34.
                bVar = new DropdownCardViewHolder(view2, isSender, this.widgetCallback, this.listener);
                break;
            }
            case 35:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_phrases, parent, false));
                boolean isSender = i2 == 1;
                bVar = new ChatCardHolder(view2, isSender, this.widgetCallback, this.listener);
                break;
            }
            case 36:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_widget_input_password, parent, false));
                boolean isSender = i2 == 1;
                bVar = new PasswordInputCard(view2, isSender, this.widgetCallback, this, this.listener);
                break;
            }
            case 37:
            {
                relativeLayout.addView(layoutInflater.inflate(LayoutRes.siq_item_msg_resource_sharing, parent, false));
                boolean isSender = i2 == 1;
                // The resource holder takes no listener; it gets only the widget callback.
                bVar = new ResourceViewHolder(view2, isSender, this.widgetCallback);
                break;
            }
        }
        // Every case, including the default, assigns bVar, so it is not null here. The holder
        // keeps the widgetCallback that is current at creation time.
        bVar.callbacks = this.widgetCallback;
        return bVar;
    }

    /**
     * While attached, each input holder is registered as a TextWatcher on its own field.
     * onViewDetachedFromWindow removes the same pairing, so a reattached view ends up with one
     * watcher as long as both chains list the same holders.
     */
    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder b0Var) {
        // The checks stop at the first match, so each holder registers on exactly one field.
        if (b0Var instanceof NameInputCardHolder) {
            ((NameInputCardHolder) b0Var).input.addTextChangedListener((NameInputCardHolder) b0Var);
        } else if (b0Var instanceof EmailCardHolder) {
            ((EmailCardHolder) b0Var).emailInput.addTextChangedListener((EmailCardHolder) b0Var);
        } else if (b0Var instanceof UrlInputCard) {
            ((UrlInputCard) b0Var).urlEditText.addTextChangedListener((UrlInputCard) b0Var);
        } else if (b0Var instanceof PhoneInputCardHolder) {
            ((PhoneInputCardHolder) b0Var).phoneEdit.addTextChangedListener((PhoneInputCardHolder) b0Var);
        }  else if (b0Var instanceof PasswordInputCard) {
            ((PasswordInputCard) b0Var).passwordInput.addTextChangedListener((PasswordInputCard) b0Var);
        }
    }

    /**
     * Mirrors the attach chain one for one; adding an input holder there needs a matching branch
     * here.
     */
    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder b0Var) {
        if (b0Var instanceof NameInputCardHolder) {
            ((NameInputCardHolder) b0Var).input.removeTextChangedListener((NameInputCardHolder) b0Var);
        } else if (b0Var instanceof EmailCardHolder) {
            ((EmailCardHolder) b0Var).emailInput.removeTextChangedListener((EmailCardHolder) b0Var);
        } else if (b0Var instanceof UrlInputCard) {
            ((UrlInputCard) b0Var).urlEditText.removeTextChangedListener((UrlInputCard) b0Var);
        } else if (b0Var instanceof PhoneInputCardHolder) {
            ((PhoneInputCardHolder) b0Var).phoneEdit.removeTextChangedListener((PhoneInputCardHolder) b0Var);
        } else if (b0Var instanceof PasswordInputCard) {
            ((PasswordInputCard) b0Var).passwordInput.removeTextChangedListener((PasswordInputCard) b0Var);
        }
    }

    /**
     * Recycling stops the typing animation and clears the card image drawable, so a reused holder
     * starts from a blank image.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder d0Var) {
        if (d0Var instanceof TypingIndicatorViewHolder) {
            ((TypingIndicatorViewHolder) d0Var).stopTypingAnimation();
        } else if (d0Var instanceof CardMessageHolder) {
            ((CardMessageHolder) d0Var).cardImage.setImageDrawable(null);
        }
    }

    /**
     * Returns 0 while the cursor is null, so RecyclerView has no positions to read from it.
     */
    @Override
    public final int getItemCount() {
        Cursor cursor2 =  cursor;
        if (cursor2 == null) {
            return 0;
        }
        return cursor2.getCount();
    }
}
