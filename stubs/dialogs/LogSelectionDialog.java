/*
 * Stand-in for the embedded support-chat SDK's dialog that shows the app's logs before they are
 * sent to the agent, which the tree lacks (the SDK's own repository cannot be reached). Its send
 * button hands on to the listener given.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import app.livechat.StringRes;

public final class LogSelectionDialog {
    public final AlertDialog dialog;
    /** The logs, as the dialog shows them. */
    public final ScrollView contentView;
    private final TextView logsView;

    public LogSelectionDialog(Context context, DialogInterface.OnClickListener sendListener) {
        logsView = new TextView(context);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        logsView.setPadding(padding, padding, padding, padding);
        contentView = new ScrollView(context);
        contentView.addView(logsView);
        dialog = new AlertDialog.Builder(context)
                .setPositiveButton(StringRes.livechat_requestlog_send, sendListener)
                .setNegativeButton(android.R.string.cancel, sendListener)
                .create();
    }

    public void setItems(ArrayList<String> logs) {
        StringBuilder text = new StringBuilder();
        for (String line : logs) {
            text.append(line).append('\n');
        }
        logsView.setText(text);
    }
}
