/*
 * Shows a bot calendar card made of formatted message text, an optional image from the message
 * metadata and a schedule button. bind decides what is visible and how wide the card is. Tapping
 * the button opens a calendar dialog fragment over the activity content and passes the metadata to
 * it as text, and the dialog's result goes back as a chat message through ChatFragment. Clicks on
 * the image are forwarded to ChatFragment with the bound record.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.articles.ThemeUtils;
import app.chat.UiUtils;
import listeners.CalendarCallbacks;
import listeners.CalendarResultListener;
import listeners.ChatActionListener;
import app.livechat.ColorRes;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import app.share.ImageLoader;
import chat.messages.MessageAdapter;
import chat.model.CardContent;
import chat.model.ChatRecord;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.fragments.ChatFragment;
import com.zoho.livechat.android.ui.fragments.WidgetCalenderDialogFragement;

import java.util.Hashtable;

public final class CalendarCard extends BotMessageViewHolder implements View.OnClickListener {
    public ImageView calendarIcon;
    public LinearLayout calendarContainer;
    public LinearLayout scheduleButton;
    public TextView messageText, scheduleButtonText;
    /**
     * Record from the last bind. The delayed button handler reads its metadata when it runs, so it
     * uses whatever record is bound at that moment.
     */
    public ChatRecord chat;
    /**
     * Same object as the callbacks passed in. It is cast to ChatFragment when a dialog result
     * arrives, so it must be one.
     */
    public CalendarCallbacks chatListener;
    public ChatActionListener chatFragmentListener;

    /**
     * Finds the views once per holder, sets typefaces and tints the button background and icon
     * with theme colors. Links in the message text are made tappable.
     */
    public CalendarCard(View view, boolean isSender, CalendarCallbacks calendarCallbacks, ChatActionListener chatFragmentListener) {
        super(view, isSender);
        this.callbacks = calendarCallbacks;
        chatListener = calendarCallbacks;
        this.chatFragmentListener = chatFragmentListener;
        calendarContainer = view.findViewById(ViewIds.siq_chat_card_type_calendar);

        calendarIcon = view.findViewById(ViewIds.siq_chat_card_image);

        messageText = view.findViewById(ViewIds.siq_chat_card_text);
        messageText.setTypeface(UiUtils.regularTypeface);
        scheduleButton = view.findViewById(ViewIds.siq_chat_card_button);
        scheduleButton.getBackground().setColorFilter(ThemeUtils.resolveThemeColor(scheduleButton.getContext(), ColorRes.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        scheduleButtonText = view.findViewById(ViewIds.siq_chat_card_button_text);
        scheduleButtonText.setTypeface(UiUtils.boldTypeface);
        ImageView scheduleButtonIcon = view.findViewById(ViewIds.siq_chat_card_button_icon);
        scheduleButtonIcon.setColorFilter(ThemeUtils.resolveThemeColor(view.getContext(), ColorRes.siq_chat_card_button_iconcolor));

        enableLinks(messageText);
    }

    @Override
    public final void bind(SalesIQChat chatSession, ChatRecord chatAction, boolean showButton) {
        super.bind(chatSession, chatAction, showButton);
        this.chat = chatAction;
        // The text is kept 28 dp narrower than the card's maximum width.
        this.messageText.setMaxWidth(getMaxSuggestionWidth() - UiUtils.dpToPx(28));
        MessageAdapter.setFormattedText(messageText, chatAction.text, isSender);
        // hideCalendar becomes true when there is no metadata or no image URL. When the button is
        // also hidden, this lets the card shrink to its content.
        boolean hideCalendar = false;
        CardContent msgMeta = chatAction.msgMeta;

        if (msgMeta != null) {
            CardContent.CardImage image = msgMeta.image;
            if (image != null && image.imageUrl != null) {
                this.calendarIcon.setVisibility(View.VISIBLE);
                ImageLoader.loadImageScaled(calendarIcon, msgMeta.image.imageUrl, 12f);
            } else {
                this.calendarIcon.setVisibility(View.GONE);
                hideCalendar = true;
            }
        } else {
            this.calendarIcon.setVisibility(View.GONE);
            hideCalendar = true;
        }
        // The listener is set even when the image is hidden. The click forwards the bound record
        // to ChatFragment, so chatFragmentListener must be one.
        this.calendarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((ChatFragment) chatFragmentListener).onCardImageClick(chatAction);
            }
        });
        if (!showButton) {
            scheduleButton.setVisibility(View.GONE);
        } else {
            // When the button is shown, the message metadata and its calendar entry are read
            // directly. A missing button text falls back to the default schedule string.
            String calendarBtnText = msgMeta.calendar.buttonText;
            if (calendarBtnText == null) {
                scheduleButtonText.setText(StringRes.livechat_widgets_calendar_schedule);
            } else {
                scheduleButtonText.setText(calendarBtnText);
            }
            scheduleButton.setVisibility(View.VISIBLE);
            scheduleButton.setOnClickListener(this);
        }
        // Example: with no button and no image the container wraps its content. A visible button
        // or image fixes the width at getMaxSuggestionWidth().
        if (!showButton && hideCalendar) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            calendarContainer.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            calendarContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the schedule button reacts. The dialog opens after a 200 ms delay through a Handler
        // of the calling thread, which is the main thread for click events.
        if (v.getId() == scheduleButton.getId()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The metadata reaches the dialog as its toString() text under the data
                    // argument.
                    String data = chat.msgMeta.toString();
                    // The button's context must be an AppCompatActivity, otherwise this cast
                    // throws.
                    FragmentManager fm = ((AppCompatActivity) scheduleButton.getContext()).getSupportFragmentManager();
                    WidgetCalenderDialogFragement scheduleDialogFragment = new WidgetCalenderDialogFragement();
                    // Dialog results are forwarded as a chat message only while chatListener is
                    // set.
                    scheduleDialogFragment.resultListener = new CalendarResultListener() {
                        @Override
                        public final void onResult(String type, Hashtable content) {
                            if (chatListener != null) {
                                ((ChatFragment) chatListener).sendMessage(type, content);
                            }
                        }
                    };
                    Bundle bundle = new Bundle();
                    bundle.putString("data", data);
                    scheduleDialogFragment.setArguments(bundle);
                    FragmentTransaction scheduleFT = fm.beginTransaction();
                    // The dialog is added over android.R.id.content and recorded on the back
                    // stack, so Back removes it.
                    scheduleFT.add(android.R.id.content, scheduleDialogFragment, null);
                    scheduleFT.addToBackStack(null);
                    scheduleFT.commit();
                }
            }, 200);

        }
    }
}
