/*
 * Serves two unrelated callbacks through the same pair of fields. After a location request
 * succeeds, it reverse-geocodes the coordinates into city, state, postal code and country and
 * saves that address to preferences. After a date is picked on the history screen, it writes the
 * date, formatted with the fragment's date format, into a text view. Each callback casts the
 * fields to its own types, so an instance works only in the role its constructor arguments fit.
 * Geocoding runs synchronously on whatever thread delivers the success callback.
 */
package app.location;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;
import android.widget.TextView;

import app.core.PrefsStore;
import com.google.android.gms.tasks.OnSuccessListener;
import app.trace.AnalyticsHelper;
import listutils.ArrayLists;

import com.dordefen.menupilot.model.LocationAddress;
import com.dordefen.menupilot.ui.history.HistoryFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocationDateListener implements OnSuccessListener<Object>, DatePickerDialog.OnDateSetListener {
    public final Object context;
    public final Object target;

    /**
     * The parameter names fit the location role; for the date role, the first argument is the
     * TextView and the second the HistoryFragment.
     */
    public LocationDateListener(Object activity, Object prefs) {
        this.context = activity;
        this.target = prefs;
    }

    @Override
    public final void onSuccess(Object location) {
        Activity activity = (Activity) context;
        PrefsStore preference = (PrefsStore) target;
        Location loc = (Location) location;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(preference, "$preference");
        LocationAddress address = null;
        // A null location skips all work, including the NULL log below.
        if (loc != null) {
            double latitude = loc.getLatitude();
            double longitude = loc.getLongitude();
            // A coordinate of exactly 0.0 on either axis counts as no fix; for example, latitude
            // 12.5 with longitude 0.0 saves nothing and logs NULL.
            if (!(latitude == 0.0) && !(longitude == 0.0)) {
                try {
                    Geocoder geocoder = new Geocoder(activity, Locale.getDefault());

                    try {
                        // Asks for at most one address; an empty or null result makes the next
                        // line throw, which the catch below turns into a null address.
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        Address obj = addresses.get(0);

                        if (!(latitude == 0.0) && !(longitude == 0.0)) {
                            String city = obj.getLocality();
                            String state = obj.getAdminArea();
                            String code = obj.getPostalCode();
                            String country = obj.getCountryName();

                            address = new LocationAddress(
                                    city,
                                    state,
                                    code,
                                    country,
                                    String.valueOf(latitude),
                                    String.valueOf(longitude)
                            );
                            Log.d(
                                    "LocationWorker",
                                    "saveAddress: " +
                                            address.country + ":" +
                                            address.city + ":" +
                                            address.state + ":" +
                                            address.pinCode
                            );
                        } else {
                            address = null;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        address = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    address = null;
                }
            }
            // result marks whether an address was saved; it stays null on every failure path, so
            // exactly one of the two logs below fires.
            kotlin.Unit result = null;
            if (address != null) {
                Log.d("Location", Intrinsics.stringPlus("fetchLocationAddressWork: ", address));

                preference.saveLocationAddress(address);
                result = kotlin.Unit.INSTANCE;
            }

            if (result == null)
                Log.d("Location", "fetchLocationAddressWork: NULL");
        }
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int year, int month, int day) {
        TextView textView = (TextView) context;
        HistoryFragment fragment = (HistoryFragment) target;
        int defaultIndex = HistoryFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(textView, "$textView");
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Only year, month and day are set, so the timestamp keeps the current time of day; month
        // goes in unchanged and must be zero-based.
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, day);
        long timestamp = calendar.getTimeInMillis();
        // The formatted text follows whatever dateFormat the history fragment holds when the date
        // is picked.
        String date = AnalyticsHelper.formatTimestampWith(Long.valueOf(timestamp), fragment.dateFormat);

        textView.setText(date);
    }
}
