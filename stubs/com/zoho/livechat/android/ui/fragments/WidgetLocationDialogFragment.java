/*
 * Stand-in for the embedded support-chat SDK's location picker dialog (a map and place suggestions
 * for a location card), which the tree lacks (the SDK's own repository cannot be reached). Only the
 * members that the SDK's files in the build call are here.
 */
package com.zoho.livechat.android.ui.fragments;

import app.callbacks.WidgetDialogListener;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class WidgetLocationDialogFragment extends DialogFragment {
    /** The picker's map, once it is ready. */
    public GoogleMap map;
    /** The location card's listener of the picked place. */
    public WidgetDialogListener resultListener;
    public LatLng selectedLocation;
    public String selectedLabel;

    /** Picks the place: the map shows it with a marker, and it is the dialog's answer. */
    public static void selectLocation(WidgetLocationDialogFragment fragment, LatLng location, String label) {
        fragment.selectedLocation = location;
        fragment.selectedLabel = label;
        fragment.map.clear();
        fragment.map.addMarker(new MarkerOptions().position(location).title(label));
        fragment.map.moveCamera(CameraUpdateFactory.newLatLng(location));
    }
}
