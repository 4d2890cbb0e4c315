/*
 * Lets the time zone search view expand and collapse. On collapse it also calls the fragment's
 * adapter f, if an adapter exists.
 */
package com.zoho.livechat.android.ui.fragments;

import android.view.MenuItem;

public final class TimeZoneSearchListener implements MenuItem.OnActionExpandListener {
    public final WidgetTimeZoneFragment fragment;

    public TimeZoneSearchListener(WidgetTimeZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        if (fragment.adapter != null) {
            fragment.adapter.f();
        }
        return true;
    }
}
