/*
 * Shows an inline prompt inviting the user to fill in the prechat form: the record text followed
 * by a button. Only the last message in the list shows the button, and tapping it swaps the
 * prechat form fragment into the articles frame layout. The listener given to the constructor must
 * be a ChatFragment, because the click handler casts it to reach the current chat and the hosting
 * activity.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.fragments.ChatFragment;
import com.zoho.livechat.android.ui.fragments.PrechatFormFragment;

import app.articles.ThemeUtils;
import app.chat.UiUtils;
import listeners.ChatActionListener;
import app.livechat.ColorRes;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import chat.model.ChatRecord;

public final class PrechatInlineCard extends BotMessageViewHolder {
    public ChatActionListener listener;
    public TextView logInfo;
    public LinearLayout logButton, logContainer;
    public TextView logButtonText;

    public PrechatInlineCard(final View view, final boolean isSender, final ChatActionListener listener) {
        super(view, isSender);
        this.listener = listener;
        this.logContainer = (LinearLayout) view.findViewById(ViewIds.siq_msg_log);
        this.logContainer.setLayoutParams(new RelativeLayout.LayoutParams(this.getMaxSuggestionWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        this.logInfo = (TextView) view.findViewById(ViewIds.siq_log_info);
        this.logInfo.setTypeface(UiUtils.regularFont);
        this.logButton = (LinearLayout) view.findViewById(ViewIds.siq_log_button);
        ((LinearLayout)view.findViewById(ViewIds.siq_log_button_parent)).getBackground().setColorFilter(ThemeUtils.resolveThemeColor(this.logButton.getContext(), ColorRes.siq_chat_log_buttonlayout_background_color), PorterDuff.Mode.SRC_ATOP);
        this.logButtonText = (TextView) view.findViewById(ViewIds.siq_log_button_text);
        this.logButtonText.setTypeface(UiUtils.boldFont);
    }

    @Override
    public void bind(SalesIQChat chat, final ChatRecord text, final boolean isLast) {
        super.bind(chat, text, isLast);
        this.logInfo.setText(text.text);
        this.logButtonText.setText(StringRes.livechat_messages_prechatform_inline_button);
        // Holders are reused, so both branches must set the visibility; only the newest message
        // gets a working button, and older prompts show just the text.
        if (isLast) {
            this.logButton.setVisibility(View.VISIBLE);
            this.logButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    ChatActionListener listener = PrechatInlineCard.this.listener;
                    if (listener != null) {
                        // The cast throws ClassCastException if the listener is not a
                        // ChatFragment; a null listener makes the tap do nothing.
                        ChatFragment fragment = (ChatFragment)listener;
                        Fragment myFragment = new PrechatFormFragment();
                        Bundle bundle = new Bundle();
                        // The form receives the current chat's value under the key "chid" through
                        // its arguments bundle.
                        bundle.putString("chid", fragment.currentChat.m);
                        myFragment.setArguments(bundle);
                        // When fragment.S() returns null, no transaction is made and the tap has
                        // no effect.
                        if (fragment.S() != null) {
                            FragmentManager fragmentManager = fragment.S().getSupportFragmentManager();
                            FragmentTransaction ffrag = fragmentManager.beginTransaction();
                            // The class name is used as the tag, so the form can later be found
                            // with findFragmentByTag.
                            ffrag.replace(ViewIds.siq_articles_framelayout, myFragment, PrechatFormFragment.class.getName());
                            // commit runs the replacement asynchronously; it throws
                            // IllegalStateException if the activity's state has already been
                            // saved.
                            ffrag.commit();
                        }
                    }
                }
            });
        }
        else {
            this.logButton.setVisibility(View.GONE);
        }
    }
}
