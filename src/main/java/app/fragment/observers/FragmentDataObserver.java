/*
 * Reacts to observed data by updating the views of one of three fragments, chosen by the integer
 * passed to the constructor. Type 0 expects a list and installs it in the announcement recycler
 * list. Type 1 expects a list and swaps it into the item list adapter. Any other type expects a
 * single Item and fills the item detail screen: the shared view model id, the delete button, a
 * round image and the title. Each branch casts both the held fragment and the observed value, so a
 * type paired with the wrong fragment or data fails with a ClassCastException.
 */
package app.fragment.observers;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.RecyclerBaseBinding;
import app.di.DispatchingClickListener;
import app.itemdetail.ItemDetailImageTarget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dordefen.menupilot.Announcement.AnnouncementFragment;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.data.model.entitymodel.Item;
import com.dordefen.menupilot.ui.item.ItemListAdapter;
import com.dordefen.menupilot.ui.item.ItemListFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment;

import java.util.List;

import ui2.LabelProvider;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;


/**
 * Observer for data changes shared by several fragments; the type selects which fragment's views are updated.
 */
public final class FragmentDataObserver implements Observer {

    /**
     * Selects the branch in onChanged: 0 for announcements, 1 for the item list and any other
     * value for item detail; it has to match the class of fragment.
     */
    public final int type;
    public final Fragment fragment;

    public FragmentDataObserver(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.type) {
            case 0:
                // Each change rebuilds the list from scratch: a new layout manager and a new
                // AnnouncementAdapter replace the old ones instead of updating them.
                AnnouncementFragment announcementFragment = (AnnouncementFragment) this.fragment;
                List list = (List) o;
                int defaultIndex = AnnouncementFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(announcementFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                RecyclerBaseBinding recyclerBaseBinding = announcementFragment.binding;
                Intrinsics.checkNotNull(recyclerBaseBinding);
                recyclerBaseBinding.recyclerList.setLayoutManager(new LinearLayoutManager(announcementFragment.requireContext()));
                RecyclerBaseBinding recyclerBaseBinding2 = announcementFragment.binding;
                Intrinsics.checkNotNull(recyclerBaseBinding2);
                recyclerBaseBinding2.recyclerList.setAdapter(new AnnouncementAdapter(list));
                RecyclerBaseBinding recyclerBaseBinding3 = announcementFragment.binding;
                Intrinsics.checkNotNull(recyclerBaseBinding3);
                recyclerBaseBinding3.recyclerList.setHasFixedSize(true);
                return;
            case 1:
                ItemListFragment itemListFragment = (ItemListFragment) this.fragment;
                List<LabelProvider> itemList = (List) o;
                Intrinsics.checkNotNullParameter(itemListFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(itemList, "it");
                // An empty list is ignored, so the adapter keeps showing the previous items rather
                // than being cleared.
                if (!itemList.isEmpty()) {
                    ItemListAdapter adapter = itemListFragment.getAdapter();
                    // The adapter's items list is replaced in place, and refresh is called only
                    // after the new contents are in.
                    adapter.items.clear();
                    adapter.items.addAll(itemList);
                    adapter.refresh();
                }
                return;
            default:
                ItemDetailFragment itemDetailFragment = (ItemDetailFragment) this.fragment;
                Item item = (Item) o;
                Intrinsics.checkNotNullParameter(itemDetailFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(item, "it");
                // itemObj is set first because every step below reads it back.
                itemDetailFragment.setItemObj(item);
                String itemId = item.getId();
                // An item without an id leaves the shared view model's itemId at its previous
                // value.
                if (itemId != null) {
                    SharedDataViewModel sharedDataViewModel = itemDetailFragment.getSharedDataViewModel();
                    Objects.requireNonNull(sharedDataViewModel);
                    sharedDataViewModel.getItemId().setValue(itemId);
                }
                Item currentItem = itemDetailFragment.getItemObj();
                // If getItemObj returns null here, the uninitialized-property exception for
                // itemObj is raised; the same check repeats before each later read.
                if (currentItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemObj");
                    throw null;
                }
                // The delete button and its click listener appear only for a favourite item;
                // otherwise the button is hidden.
                if (Intrinsics.areEqual(currentItem.getIsFav(), Boolean.TRUE)) {
                    itemDetailFragment.getBinding().imgDelete.setVisibility(View.VISIBLE);
                    itemDetailFragment.getBinding().imgDelete.setOnClickListener(new DispatchingClickListener(itemDetailFragment, 5));
                } else {
                    itemDetailFragment.getBinding().imgDelete.setVisibility(View.GONE);
                }
                // The base URL comes from shared preferences with an empty default, so a missing
                // key behaves like an empty value and hides the image.
                String imageBaseUrl = itemDetailFragment.getSharedPref().getString("itemImageBaseUrl", "");
                boolean hasImageBaseUrl = false;
                if (imageBaseUrl.length() > 0) {
                    hasImageBaseUrl = true;
                }
                if (hasImageBaseUrl) {
                    Item item2 = itemDetailFragment.getItemObj();
                    if (item2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("itemObj");
                        throw null;
                    }
                    // The image URL is the base URL followed directly by the item's image path;
                    // for example, "img/" and "a.png" give "img/a.png".
                    String imageUrl = Intrinsics.stringPlus(imageBaseUrl, item2.getImagePath());
                    RequestManager requestManager = Glide.with(itemDetailFragment);
                    Objects.requireNonNull(requestManager);
                    // The bitmap is center-cropped and then circle-cropped, the RESOURCE disk
                    // strategy caches that transformed result, and ItemDetailImageTarget receives
                    // it.
                    RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap().load(imageUrl).transform(new CenterCrop(), new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    ((RequestBuilder) requestBuilder).into(new ItemDetailImageTarget(itemDetailFragment));
                } else {
                    itemDetailFragment.getBinding().imgItem.setVisibility(View.GONE);
                }
                TextView itemNameView = itemDetailFragment.getBinding().screenTitle;
                Item item3 = itemDetailFragment.getItemObj();
                if (item3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemObj");
                    throw null;
                }
                // The title is set to the item's name and made visible on every pass through this
                // branch, whether or not an image was requested.
                itemNameView.setText(item3.getName());
                itemDetailFragment.getBinding().screenTitle.setVisibility(View.VISIBLE);
                return;
        }
    }
}
