/*
 * Binds a bot card made of formatted text, an optional rounded image and a location-pick button,
 * and opens a location dialog when that button is tapped. bind stores the record in currentChat,
 * which onClick later reads, so a click only works after a bind. The button appears only when
 * showLastCheckBox is true and the chat's u field is neither 3 nor 4; otherwise it is hidden. Card
 * width depends on whether an image or button is shown, and image taps are forwarded to the chat
 * fragment.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.fragments.ChatFragment;
import com.zoho.livechat.android.ui.fragments.WidgetLocationDialogFragment;

import app.articles.ThemeUtils;
import listeners.CalendarCallbacks;
import listeners.ChatActionListener;
import app.callbacks.WidgetDialogListener;
import chat.messages.MessageAdapter;
import app.chat.UiUtils;
import app.livechat.ColorRes;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import app.share.ImageLoader;
import chat.model.CardContent;
import chat.model.ChatRecord;

public final class LocationCardViewHolder extends BotMessageViewHolder implements View.OnClickListener {
    public LinearLayout locationLayout;
    public ImageView cardImageView;
    public TextView cardTextView;
    public LinearLayout buttonLayout;

    public TextView buttonTextView;
    public ChatRecord currentChat;
    public CalendarCallbacks chatListener;
    public ChatActionListener fragmentListener;

    public LocationCardViewHolder(View view, boolean isSender, CalendarCallbacks listener, ChatActionListener fragmentListener) {
        super(view, isSender);
        callbacks = listener;
        chatListener = listener;
        this.fragmentListener=fragmentListener;
        locationLayout = view.findViewById(ViewIds.siq_chat_card_type_location);
        cardImageView = view.findViewById(ViewIds.siq_chat_card_image);
        cardTextView = view.findViewById(ViewIds.siq_chat_card_text);

        cardTextView.setTypeface(UiUtils.regularTypeface);
        enableLinks(cardTextView);
        buttonLayout = view.findViewById(ViewIds.siq_chat_card_button);

        // The button background is tinted in place with SRC_ATOP, so the drawable keeps its shape
        // and takes the theme color.
        buttonLayout.getBackground().setColorFilter(ThemeUtils.resolveThemeColor(buttonLayout.getContext(), ColorRes.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttonTextView = view.findViewById(ViewIds.siq_chat_card_button_text);
        int color = ThemeUtils.getAccentColor(view.getContext());
        buttonTextView.setTypeface(UiUtils.mediumTypeface);
        ImageView imageView=view.findViewById(ViewIds.siq_chat_card_button_icon);
        imageView.setColorFilter(color);
    }

    @Override
    public final void bind(SalesIQChat chat, ChatRecord chatRecord, boolean showLastCheckBox) {
        super.bind(chat, chatRecord, showLastCheckBox);
        currentChat = chatRecord;
        MessageAdapter.setFormattedText(cardTextView, chatRecord.text, isSender);
        // The text is capped 28dp narrower than the card's maximum width.
        cardTextView.setMaxWidth(getMaxSuggestionWidth() - UiUtils.dpToPx(28));
        // isGone stays true only when no image URL exists; it later decides whether the card may
        // shrink to its content.
        boolean isGone = true;
        CardContent cardContent = chatRecord.msgMeta;
        if (cardContent != null && cardContent.image != null && cardContent.image.url != null) {
            cardImageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImageScaled(cardImageView, cardContent.image.url, 12.0f);
            isGone = false;
        } else {
            cardImageView.setVisibility(View.GONE);
        }
        // Set on every bind so the handler captures the current record; it requires
        // fragmentListener to be a ChatFragment, or the cast fails on tap.
        cardImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ChatFragment) fragmentListener).onCardImageClick(chatRecord);
            }
        });
        boolean chatOver = false;
        if (showLastCheckBox) {
            buttonLayout.setVisibility(View.VISIBLE);
            // This path reads msgMeta.location directly, so it expects card metadata with a
            // location whenever showLastCheckBox is true.
            ChatRecord.Location location = cardContent.location;
            // Without a label the button shows the generic select prompt; once a label exists it
            // is shown instead.
            if (location.label == null) {
                buttonTextView.setText(StringRes.livechat_widgets_location_select);
            } else {
                buttonTextView.setText(location.label);
            }
            if (chat != null && chat.u != 4 && chat.u != 3) {
                buttonLayout.setOnClickListener(this);
            } else {
                buttonLayout.setVisibility(View.GONE);
            }
        } else {
            buttonLayout.setVisibility(View.GONE);
            chatOver = isGone;
        }
        // Example: showLastCheckBox false and no image URL gives chatOver true, so the card wraps
        // its content; a shown image or button keeps it at getMaxSuggestionWidth().
        if (chatOver) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            locationLayout.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            locationLayout.setLayoutParams(params);
        }
    }

    @Override
    public final void onClick(View view) {
        // The id check limits the dialog to taps on the button layout.
        if (view.getId() == buttonLayout.getId()) {
            // The whole card metadata is passed as a string under the key data, for the dialog to
            // read from its arguments.
            String data = currentChat.msgMeta.toString();
            // The button's context must be an AppCompatActivity for this cast to succeed.
            FragmentManager fragmentManager = ((AppCompatActivity) buttonLayout.getContext()).getSupportFragmentManager();
            WidgetLocationDialogFragment widgetDialog = new WidgetLocationDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            widgetDialog.setArguments(bundle);
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(16908290, widgetDialog, null);
            // Adding to the back stack lets the back button remove the dialog fragment.
            fragmentTransaction.addToBackStack(WidgetLocationDialogFragment.class.getName());
            fragmentTransaction.commit();
            widgetDialog.resultListener = new WidgetDialogListener() {
            };
        }
    }
}
