/*
 * Click handler that opens the link text given at construction, using the context of whichever
 * view was clicked.
 */
package app.chat.cards;

import android.view.View;

import app.articles.ChatUtils;

public final class LinkClickListener3 implements View.OnClickListener {
    public final String finalText;

    public LinkClickListener3(String text) {
        finalText = text;
    }

    @Override
    public final void onClick(View v) {
        ChatUtils.openLink(v.getContext(), finalText);
    }
}
