/*
 * Renders a location message as a card with a preview image and caption that opens a map search
 * when tapped. The constructor sizes the card to the suggestion width and paints its background
 * with the theme accent color. bind reads "lat", "lng" and "image" from the record's metadata map,
 * loads the preview and shows the record text. It then installs a click listener that builds the
 * map query from the text and coordinates.
 */
package app.chat.cards;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.models.SalesIQChat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.concurrent.ThreadPoolExecutor;

import app.articles.AppState;
import app.articles.ChatUtils;
import app.articles.ThemeUtils;
import app.chat.UiUtils;
import app.livechat.ViewIds;
import app.share.ImageLoader;
import chat.model.ChatRecord;

public final class LocationCard extends BotMessageViewHolder {
    public ImageView locationImage;
    public TextView locationText;
    public LinearLayout locationContainer;

    public LocationCard(final View view, final boolean isSender) {
        super(view, isSender);
        this.locationContainer = (LinearLayout)view.findViewById(ViewIds.siq_msg_location);
        this.locationContainer.setLayoutParams(new RelativeLayout.LayoutParams(this.getMaxSuggestionWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout)view.findViewById(ViewIds.siq_msg_location_bg)).setBackgroundColor(ThemeUtils.getAccentColor(view.getContext()));
        this.locationImage = (ImageView)view.findViewById(ViewIds.siq_location_image);
        (this.locationText = (TextView)view.findViewById(ViewIds.siq_location_text)).setTypeface(UiUtils.regularFont);
    }

    @Override
    public void bind(SalesIQChat chat, final ChatRecord record, final boolean isLast) {
        super.bind(chat, record, isLast);
        // Each value in the metadata map is passed through ChatUtils.toStringOrNull, so lat, lng
        // and image are used as strings.
        final Hashtable<String, Object> map = (Hashtable<String, Object>)record.msgMeta.data.map;
        final String lat = ChatUtils.toStringOrNull(map.get("lat"));
        final String lng = ChatUtils.toStringOrNull(map.get("lng"));
        final String image = ChatUtils.toStringOrNull(map.get("image"));
        ImageLoader.loadImageScaled(this.locationImage, image, 12.0f);
        this.locationText.setText(record.text);
        // The listener is set again on every bind, so a reused holder always opens the coordinates
        // of the record it currently shows.
        this.locationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final StringBuilder sb = new StringBuilder();
                sb.append("https://maps.google.com/maps?");
                sb.append("q=");
                try {
                    sb.append(URLEncoder.encode(record.text, "UTF-8"));
                }
                catch (UnsupportedEncodingException ex) {
                    // the failure is ignored; these static reads have no effect
                    ThreadPoolExecutor executor = ChatUtils.executor;
                    boolean loggingEnabled = AppState.loggingEnabled;
                }
                sb.append("@").append(lat).append(",").append(lng);
                final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(sb.toString()));
                // startActivity is called only if some installed app can handle the VIEW intent;
                // otherwise the tap does nothing instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(LocationCard.this.itemView.getContext().getPackageManager()) != null) {
                    LocationCard.this.itemView.getContext().startActivity(intent);
                }
            }
        });
    }
}
