/*
 * Clickable text span that draws its link black and underlined whatever the theme, and opens the
 * stored URL through ChatUtils.openUrl on tap.
 */
package com.zoho.livechat.android.ui.fragments;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.articles.ChatUtils;

public final class PlainUrlSpan extends ClickableSpan {

    public final String url;

    public PlainUrlSpan(String url) {
        this.url = url;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Calling super first keeps the default link paint, which the colour and underline then
        // override.
        super.updateDrawState(ds);
        ds.setColor(Color.BLACK);
        ds.setUnderlineText(true);
    }

    @Override
    public final void onClick(View view) {
        ChatUtils.openUrl(url);
    }
}
