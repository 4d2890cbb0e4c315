/*
 * Holds the text view of an info message row and applies the shared app typeface to it once, when
 * the holder is created.
 */
package app.chat.cards;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.UiUtils;
import app.livechat.ViewIds;

public final class InfoMessageViewHolder extends RecyclerView.ViewHolder {
    public TextView infoText;

    public InfoMessageViewHolder(View view) {
        super(view);

        this.infoText = view.findViewById(ViewIds.siq_info_msg);
        this.infoText.setTypeface(UiUtils.typeface);
    }
}
