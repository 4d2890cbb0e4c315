/*
 * Handles a tap on a location suggestion by passing its coordinates and label to
 * WidgetLocationDialogFragment.selectLocation. It acts only when the adapter has a callback and
 * the listener's outer fragment has a map.
 */
package chat.messages;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.zoho.livechat.android.ui.fragments.LocationSelectListener;
import com.zoho.livechat.android.ui.fragments.WidgetLocationDialogFragment;

import chat.model.Conversation;
import app.articles.ChatUtils;

public final class LocationClickListener implements View.OnClickListener  {
    public final LocationSuggestionAdapter owner;
    public final Conversation         location;

    public LocationClickListener ( LocationSuggestionAdapter locationSuggestionAdapter, Conversation temp ) {
        this.owner = locationSuggestionAdapter;
        this.location = temp;
    }

    public final void onClick ( View view ) {
        LocationSuggestionAdapter.LocationCallback callback = owner.callback;
        if ( callback != null ) {
            // The callback must be a LocationSelectListener, or this cast throws.
            LocationSelectListener listener = (LocationSelectListener) callback;
            if ( listener.outer.map != null) {
                // Conversation holds the coordinates as strings, and ChatUtils.getDouble converts
                // them here.
                LatLng loc = new LatLng ( ChatUtils.getDouble ( location.latitude), ChatUtils.getDouble ( location.longitude) );
                WidgetLocationDialogFragment.selectLocation ( listener.outer, loc, location.label );
            }
        }
    }
}
