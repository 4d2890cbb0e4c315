/*
 * Click handler that opens a fixed link using the context of a link row's item view. The holder
 * and the link are both captured when the handler is built.
 */
package app.chat.cards;

import android.view.View;

import app.articles.ChatUtils;

public final class ItemLinkClickListener implements View.OnClickListener {
    public final ChatLinksViewHolder.LinksAdapter.LinkViewHolder finalHolder;
    public final String lkHref;

    public ItemLinkClickListener(ChatLinksViewHolder.LinksAdapter.LinkViewHolder linkViewHolder, String href) {
        finalHolder = linkViewHolder;
        lkHref = href;
    }

    @Override
    public final void onClick(View v) {
        ChatUtils.openLink(finalHolder.itemView.getContext(), lkHref);
    }
}
