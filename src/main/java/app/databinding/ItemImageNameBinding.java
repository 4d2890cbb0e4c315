/*
 * Binds an item card that shows an image and a name. bind checks that both child views exist and
 * throws with the missing ID's resource name if one does not. Only the name view is kept in the
 * resulting binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.dordefen.menupilot.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class ItemImageNameBinding {

    /** Item name label ({@code @+id/tv_item_name}). */
    @NonNull public final androidx.appcompat.widget.AppCompatTextView nameText;

    public ItemImageNameBinding(
            @NonNull androidx.appcompat.widget.AppCompatTextView nameText) {
        this.nameText = nameText;
    }

    @NonNull
    public static ItemImageNameBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after a break it names the missing view; if
        // iv_item_image is absent, the message names iv_item_image.
        int id;
        missingId: {
            // The image view is required for bind to succeed, even though only the name view ends
            // up in the binding.
            id = R.id.iv_item_image;
            androidx.appcompat.widget.AppCompatImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
            if (ivItemImage == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            androidx.appcompat.widget.AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            // The cast requires the root to be a MaterialCardView; any other root throws
            // ClassCastException here.
            MaterialCardView cardView = (MaterialCardView) rootView;
            return new ItemImageNameBinding(tvItemName);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
