/*
 * Click handler that opens a fixed URL through ChatUtils.openUrl; card messages attach it to the
 * video provider text.
 */
package app.chat.cards;

import android.view.View;

import app.articles.ChatUtils;

public final class ProviderLinkListener implements View.OnClickListener {
    public final String url;

    public ProviderLinkListener(String str) {
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        ChatUtils.openUrl(this.url);
    }
}
