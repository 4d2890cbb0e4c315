/*
 * Click handler set on a card's url action row; each tap opens the stored link through
 * ChatUtils.openUrl.
 */
package app.chat.cards;

import android.view.View;

import app.articles.ChatUtils;

public final class UrlClickListener implements View.OnClickListener {
    public final String url;

    public UrlClickListener(String str) {
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        ChatUtils.openUrl(this.url);
    }
}
