/*
 * Stand-in for the embedded support-chat SDK's listener of the location picker's suggestions, which
 * the tree lacks (the SDK's own repository cannot be reached): a tapped place is shown on the
 * picker's map.
 */
package com.zoho.livechat.android.ui.fragments;

import chat.messages.LocationSuggestionAdapter;

public final class LocationSelectListener implements LocationSuggestionAdapter.LocationCallback {
    public final WidgetLocationDialogFragment outer;

    public LocationSelectListener(WidgetLocationDialogFragment outer) {
        this.outer = outer;
    }
}
