/*
 * Clickable text span that underlines its link, colours it with the theme accent from the
 * fragment's context, and opens the stored URL on tap.
 */
package com.zoho.livechat.android.ui.fragments;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.articles.ChatUtils;
import app.articles.ThemeUtils;

public final class ThemedUrlSpan extends ClickableSpan {

    public final ChatFragment chatFragment;
    public final String url;

    public ThemedUrlSpan(ChatFragment chatFragment, String url) {
        this.chatFragment = chatFragment;
        this.url = url;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // When the fragment is not attached and has no context, black is used instead of the
        // accent.
        if (chatFragment.getContext() != null) {
            ds.setColor(ThemeUtils.getAccentColor(chatFragment.getContext()));
        } else {
            ds.setColor(Color.BLACK);
        }
        ds.setUnderlineText(true);
    }

    @Override
    public final void onClick(View view) {
        ChatUtils.openUrl(url);
    }
}
