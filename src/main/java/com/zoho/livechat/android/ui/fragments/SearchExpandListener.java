/*
 * Accepts every expand and collapse of the menu item's action view by returning true, with no
 * other effect.
 */
package com.zoho.livechat.android.ui.fragments;

import android.view.MenuItem;

public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
    public SearchExpandListener() {
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        return true;
    }
}
