/*
 * Builds a custom view for each category tab of the item home screen as TabLayoutMediator sets the
 * tabs up. For each tab it inflates a tab layout, sets the category title in upper case, colors
 * the divider from the category's color, and loads the category icon with Glide from the view
 * model's base URL. All per-position data comes from the fragment's pager adapter, so the binding,
 * the adapter and the base URL must be set before the mediator attaches, or the checks below
 * throw.
 */
package com.dordefen.menupilot.ui.item;

import android.view.View;

import databinding.ItemHomeFragmentBinding;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordefen.menupilot.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.CustomTabBinding;
import app.databinding.TabPagerBinding2;
import ui.pager.CategoryPagerAdapter;

/**
 * Labels each category tab of the home screen (fragment is the ItemHomeFragment).
 */
public final class ItemHomeTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Kept as Object and cast to ItemHomeFragment on each call; any other type makes
     * onConfigureTab fail with ClassCastException.
     */
    public final Object fragment;

    public ItemHomeTabConfigurator(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        ItemHomeFragment fragment = (ItemHomeFragment)this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LayoutInflater inflater = fragment.getLayoutInflater();
        ItemHomeFragmentBinding binding = fragment.binding;
        // Throws if the fragment's view binding is null, for example when the view has not been
        // created.
        Intrinsics.checkNotNull(binding);
        CustomTabBinding tabBinding = CustomTabBinding.inflate(inflater, binding.tabSupport);
        TextView labelText = tabBinding.labelText;
        CategoryPagerAdapter pagerAdapter = fragment.pagerAdapter;
        // Kotlin lateinit check: if the adapter was never assigned, this raises
        // UninitializedPropertyAccessException, and the throw null after it is never reached.
        if (pagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        // Position i indexes the adapter's category list directly, so it must be below the list
        // size. Locale.ROOT keeps the upper-casing independent of the device language, so "drinks"
        // becomes "DRINKS".
        String title = pagerAdapter.categories.get(i).getTitle().toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(title, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        labelText.setText(title);
        CategoryPagerAdapter pagerAdapter1 = fragment.pagerAdapter;
        if (pagerAdapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        String iconFileName = pagerAdapter1.getIconFileName(i);
        CategoryPagerAdapter pagerAdapter2 = fragment.pagerAdapter;
        if (pagerAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        String color = pagerAdapter2.categories.get(i).getColor();
        // A category without a color falls back to fully transparent (#AARRGGBB with alpha 00), so
        // its divider is invisible; a non-null string that Color.parseColor cannot read throws
        // IllegalArgumentException.
        if (color == null) {
            color = "#00000000";
        }
        tabBinding.divider.setBackgroundColor(Color.parseColor(color));
        // An icon file name equal to "0.png" hides the icon view without any load; every other
        // name is fetched.
        if (!Intrinsics.areEqual(iconFileName, "0.png")) {
            StringBuilder builder = new StringBuilder("initTabLayout: ");
            // The base URL is read twice, once for the log line and once for the load, and each
            // read has its own null check.
            String imageBaseUrl = fragment.getItemViewModel().getCategoryImageBaseUrl();
            if (imageBaseUrl == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryImageUrl");
                throw null;
            }
            StringBuilder builder1 = builder.append(imageBaseUrl);
            CategoryPagerAdapter pagerAdapter3 = fragment.pagerAdapter;
            if (pagerAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }
            // Debug log of the full address being loaded: the base URL followed directly by the
            // icon file name.
            Log.d("TAG", builder1.append(pagerAdapter3.getIconFileName(i)).toString());
            ImageView ivCat = tabBinding.icon;
            Intrinsics.checkNotNullExpressionValue(ivCat, "tabBinding.icon");
            String categoryBaseUrl = fragment.getItemViewModel().getCategoryImageBaseUrl();
            if (categoryBaseUrl == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryImageUrl");
                throw null;
            }
            CategoryPagerAdapter pagerAdapter4 = fragment.pagerAdapter;
            if (pagerAdapter4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }
            // An icon that fails to load is hidden.
            com.bumptech.glide.Glide.with(ivCat).load(Intrinsics.stringPlus(categoryBaseUrl, pagerAdapter4.getIconFileName(i)))
                .placeholder(R.drawable.image_place_holder)
                .listener(new com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
                        // Returning false after hiding the view lets Glide carry on with its
                        // normal failure handling.
                        ivCat.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // False lets Glide place the drawable into the icon view as usual.
                        return false;
                    }
                })
                .into(ivCat);
        } else {
            tabBinding.icon.setVisibility(View.GONE);
        }
        // The inflated root replaces the tab's default view, so the title, divider and icon set
        // above only show through it.
        tab.setCustomView(tabBinding.rootLayout);
    }
}
