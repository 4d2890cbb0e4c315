/*
 * Click listener that opens its fixed url through ChatUtils.openUrl when the view is tapped.
 */
package app.chat.cards;

import android.view.View;

import app.articles.ChatUtils;

public final class UrlClickListener2 implements View.OnClickListener {

    public final String url;

    public UrlClickListener2(String url) {
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        ChatUtils.openUrl(this.url);
    }
}
