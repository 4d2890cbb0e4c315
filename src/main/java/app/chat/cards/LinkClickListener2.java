/*
 * Click listener that opens one fixed URL through ChatUtils.openUrl, using the clicked view's
 * context.
 */
package app.chat.cards;

import android.view.View;

import app.articles.ChatUtils;

public final class LinkClickListener2 implements View.OnClickListener {
    public final String url;

    public LinkClickListener2(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        ChatUtils.openUrl(v.getContext(), url);
    }
}
