/*
 * Lists nearby place suggestions, each with a title, address and icon, and greys out places
 * farther from currentLocation than radius. onBindViewHolder measures the straight-line distance
 * from currentLocation to each place and attaches a LocationClickListener only when the place is
 * in range. The caller fills locations, which starts null, and the listener reads callback on a
 * tap. A header view appears above the first row only.
 */
package chat.messages;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import app.livechat.ColorRes;
import app.livechat.LayoutRes;
import app.livechat.ViewIds;
import chat.model.Conversation;
import app.chat.UiUtils;
import app.articles.ThemeUtils;

public final class LocationSuggestionAdapter extends RecyclerView.Adapter {
    public LocationCallback callback;
    /**
     * Held in meters: the bind divides both this value and the measured distance by 1000 before
     * comparing them.
     */
    public  double           radius;
        /**
         * Stays null until the caller assigns it, and the item count treats null as an empty list.
         */
        public ArrayList<Conversation> locations = null;
     /**
      * Must be set before binding, because it is dereferenced for every row.
      */
     public LatLng              currentLocation;

    public LocationSuggestionAdapter (LatLng currentLocation, double radius) {
        this.currentLocation = currentLocation;
        this.radius = radius;
    }

    @Override
    public final int getItemCount () {
        if ( locations == null ) {
            return 0;
        }
        return locations.size ();
    }

    @Override
    public final void onBindViewHolder ( @NonNull RecyclerView.ViewHolder holder, int position ) {
        LocationHolder locationHolder = (LocationHolder) holder;
        Conversation   temp     = locations.get ( position );
        // The header is toggled both ways because holders are recycled between positions.
        if ( position == 0 ) {
            locationHolder.header.setVisibility ( View.VISIBLE );
        } else {
            locationHolder.header.setVisibility ( View.GONE );
        }

        // The title is the first non-empty value of title, name, city and region. When all are
        // empty, the title text is cleared.
        if ( temp.title != null && temp.title.length () > 0 ) {
            locationHolder.titleView.setText (temp.title);
        }
        else if ( temp.name != null && temp.name.length () > 0 ) {
            locationHolder.titleView.setText (temp.name);
        }
        else if ( temp.city != null && temp.city.length () > 0 ) {
            locationHolder.titleView.setText (temp.city);
        }
        else if ( temp.region != null && temp.region.length () > 0 ) {
            locationHolder.titleView.setText (temp.region);
        }
        else {
            locationHolder.titleView.setText ( null );
        }

        // The address is shown as-is, including null.
        String address = temp.address;
        locationHolder.addressView.setText ( address );

        // The provider names only label the Location objects and take no part in the distance.
        Location locationA = new Location ( "point A" );
        locationA.setLatitude ( currentLocation.latitude );
        locationA.setLongitude ( currentLocation.longitude );

        Location locationB = new Location ( "point B" );
        // parseDouble throws on a null or non-numeric coordinate, so every suggestion needs a
        // parseable latitude and longitude.
        locationB.setLatitude ( Double.parseDouble (temp.latitude) );
        locationB.setLongitude ( Double.parseDouble (temp.longitude) );

        // distanceTo returns meters, so dividing by 1000 gives kilometers.
        float distance = locationA.distanceTo ( locationB ) / 1000;

        // With radius 5000, a place 7,200 m away gives 7.2 > 5.0 and is disabled, while one 4,800
        // m away gives 4.8 and stays enabled. A distance exactly equal to the radius counts as in
        // range.
        if ( distance > radius / 1000 ) {
            // The listener is cleared because a recycled holder may still carry one from an
            // enabled row.
            locationHolder.placeLayout.setOnClickListener ( null );
            locationHolder.titleView.setTextColor ( ThemeUtils.resolveThemeColor ( locationHolder.titleView.getContext (), ColorRes.siq_chat_location_title_disabled_textcolor ) );
            locationHolder.addressView.setTextColor ( ThemeUtils.resolveThemeColor ( locationHolder.addressView.getContext (), ColorRes.siq_chat_location_subtitle_disabled_textcolor ) );
            locationHolder.iconView.setColorFilter ( ThemeUtils.resolveThemeColor ( locationHolder.iconView.getContext (), ColorRes.siq_chat_location_disabled_iconcolor ) );
        } else {
            locationHolder.titleView.setTextColor ( ThemeUtils.resolveThemeColor ( locationHolder.titleView.getContext (), ColorRes.siq_chat_location_title_textcolor ) );
            locationHolder.addressView.setTextColor ( ThemeUtils.resolveThemeColor ( locationHolder.addressView.getContext (), ColorRes.siq_chat_location_subtitle_textcolor ) );
            locationHolder.iconView.setColorFilter ( ThemeUtils.resolveThemeColor ( locationHolder.iconView.getContext (), ColorRes.siq_chat_location_iconcolor ) );
            // A new listener per bind captures the place currently shown in this holder.
            locationHolder.placeLayout.setOnClickListener ( new LocationClickListener ( this, temp ) );
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder (  @NonNull ViewGroup group,   int type  ) {
        LayoutInflater inflater = LayoutInflater.from ( group.getContext () );

        return new LocationHolder ( inflater.inflate ( LayoutRes.siq_item_location_suggestion, group, false ) );
    }


    /**
     * It has no methods; the click listener casts it to LocationSelectListener.
     */
    public interface LocationCallback {
    }


    public final class LocationHolder extends RecyclerView.ViewHolder {
        public LinearLayout   placeLayout;
        public ImageView      iconView;
        public RelativeLayout iconLayout;
        public TextView       titleView;
        public TextView       addressView;
        public RelativeLayout header;

        public LocationHolder ( View view ) {
            super ( view );
            header = view.findViewById ( ViewIds.siq_location_sug_header );
            TextView headerText = view.findViewById ( ViewIds.siq_location_sug_header_text );
            headerText.setTypeface ( UiUtils.headerTypeface );

            placeLayout = view.findViewById ( ViewIds.siq_location_sug_place_layout );
            iconView = view.findViewById ( ViewIds.siq_location_sug_image );
            iconLayout = view.findViewById ( ViewIds.siq_location_sug_image_layout );
            Drawable iconBack = iconLayout.getBackground ();
            int backColor = ThemeUtils.resolveThemeColor ( iconLayout.getContext (), ColorRes.siq_chat_location_icon_backgroundcolor);
            // The icon background is tinted once per holder, and SRC_ATOP keeps the drawable's
            // shape while replacing its color.
            iconBack.setColorFilter ( backColor, PorterDuff.Mode.SRC_ATOP );

            titleView = view.findViewById ( ViewIds.siq_location_sug_place_title );
            titleView.setTypeface ( UiUtils.textTypeface );
            addressView = view.findViewById ( ViewIds.siq_location_sug_place_address );
            addressView.setTypeface ( UiUtils.textTypeface );
        }
    }
}
