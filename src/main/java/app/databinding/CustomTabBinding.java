/*
 * Inflates the custom tab layout and captures its colour marker, icon and label. The inflate
 * method checks each required child in turn and fails fast with the missing ID's resource name, so
 * a layout without one of the three views cannot produce a binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordefen.menupilot.R;

import androidx.viewbinding.ViewBindings;

public final class CustomTabBinding {

    @NonNull public final LinearLayout rootLayout;

    /** Colour marker ({@code @id/cat_color}). */
    @NonNull public final View divider;

    /** Tab icon ({@code @id/iv_cat}). */
    @NonNull public final ImageView icon;

    /** Tab label ({@code @id/tv_text}). */
    @NonNull public final TextView labelText;

    @NonNull
    public static CustomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the returned root to a container itself.
        View root = inflater.inflate(R.layout.layout_custom_tab, parent, false);
        int id;
        // id always holds the ID being looked up, so a break leaves the missing one in it. For
        // example, if iv_cat is absent, id is R.id.iv_cat and the exception message names that
        // resource.
        missingId: {
            android.view.View catColor = ViewBindings.findChildViewById(root, id = R.id.cat_color);
            if (catColor == null) break missingId;
            id = R.id.iv_cat;
            ImageView ivCat = ViewBindings.findChildViewById(root, id);
            if (ivCat == null) break missingId;
            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(root, id);
            if (tvText == null) break missingId;
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new CustomTabBinding((LinearLayout) root, catColor, ivCat, tvText);
        }
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public CustomTabBinding(
            @NonNull LinearLayout rootView,
            @NonNull View divider,
            @NonNull ImageView icon,
            @NonNull TextView labelText) {
        this.rootLayout = rootView;
        this.divider = divider;
        this.icon = icon;
        this.labelText = labelText;
    }

}
