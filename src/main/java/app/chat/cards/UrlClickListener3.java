/*
 * Opens the URL captured at construction through ChatUtils.openUrl; ActionsAdapter attaches it to
 * rows of type "url".
 */
package app.chat.cards;

import android.view.View;

import app.articles.ChatUtils;

public final class UrlClickListener3 implements View.OnClickListener {
    public final String url;

    public UrlClickListener3(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        ChatUtils.openUrl(url);
    }
}
