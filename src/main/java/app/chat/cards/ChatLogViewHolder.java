/*
 * Shows a bot message that offers to share device logs: bind sets the info text and shows the log
 * button only when the chat's u value is 2. On click it checks the fragment's current chat for the
 * same u value again, because the chat may have changed since binding. It then reads logcat lines
 * through LogcatReader and shows them in a LogSelectionDialog whose save action is a
 * SaveLogsClickListener.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.articles.AppState;
import app.articles.ChatUtils;
import app.articles.LogcatReader;
import app.articles.ThemeUtils;
import app.chat.UiUtils;
import dialogs.LogSelectionDialog;
import listeners.ChatActionListener;
import app.livechat.ColorRes;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import chat.model.ChatRecord;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.fragments.ChatFragment;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public final class ChatLogViewHolder extends BotMessageViewHolder {

    public LinearLayout logButton;
    public ChatActionListener chatListener;
    public LinearLayout logLayout;
    public TextView logInfo;

    /**
     * The log card is capped at the inherited maximum suggestion width, and the button parent's
     * background is tinted with the log button colour.
     */
    public ChatLogViewHolder(View view, boolean isSender, ChatActionListener listener) {
        super(view, isSender);

        chatListener = listener;
        logLayout = view.findViewById(ViewIds.siq_msg_log);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        logLayout.setLayoutParams(param);

        logInfo = view.findViewById(ViewIds.siq_log_info);
        logInfo.setTypeface(UiUtils.typefaceRegular);

        logButton = view.findViewById(ViewIds.siq_log_button);

        LinearLayout logParent = view.findViewById(ViewIds.siq_log_button_parent);
        logParent.getBackground().setColorFilter(ThemeUtils.resolveThemeColor(logButton.getContext(), ColorRes.siq_chat_log_buttonlayout_background_color), PorterDuff.Mode.SRC_ATOP);

        TextView logButtonText = view.findViewById(ViewIds.siq_log_button_text);
        logButtonText.setTypeface(UiUtils.typefaceBold);
    }

    @Override
    public final void bind(SalesIQChat chat, ChatRecord record, boolean isOperatorOnline) {
        super.bind(chat, record, isOperatorOnline);
        logInfo.setText(StringRes.livechat_requestlog_info);

        // A null chat or any other u value hides the button, so a recycled holder does not keep a
        // button from an earlier chat.
        if (chat != null && chat.u == 2) {
            logButton.setVisibility(View.VISIBLE);
            logButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    if (chatListener != null) {
                        // The listener is cast without a check, so it must be a ChatFragment; a
                        // failed cast falls into the catch below.
                        ChatFragment fragment = (ChatFragment) chatListener;
                        try {
                            SalesIQChat currentChat = fragment.currentChat;
                            if (currentChat != null && currentChat.u == 2) {
                                // Logs are read when the button is pressed, not when the row is
                                // bound, so the dialog lists lines current at that time.
                                ArrayList<String> logs = LogcatReader.readLogcat();
                                LogSelectionDialog logDialog = new LogSelectionDialog(fragment.S(),
                                        new com.zoho.livechat.android.ui.fragments.SaveLogsClickListener(fragment, logs));
                                logDialog.setItems(logs);
                                logDialog.dialog.setView(logDialog.contentView);
                                logDialog.dialog.show();
                                // The window is sized after show, at the screen width less 60 dp
                                // and two thirds of the screen height; for example a 1920 px tall
                                // screen gives a 1280 px dialog.
                                logDialog.dialog.getWindow().setLayout(UiUtils.getScreenWidth() - UiUtils.dpToPx(60.0F), (int) (UiUtils.getScreenHeight() / 1.5));
                            }
                        } catch (Exception e) {
                            ThreadPoolExecutor executor = ChatUtils.executor;
                            boolean loggingEnabled = AppState.loggingEnabled;
                            // Failures while reading logs or building the dialog are logged
                            // instead of propagated, so a click never crashes the chat list.
                            Log.e("ChatLogViewHolder", "Unable to show log selection dialog", e);
                        }
                    }
                }
            });
        } else {
            logButton.setVisibility(View.GONE);
        }
    }
}
