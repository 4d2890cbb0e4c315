/*
 * Holds the root, an icon, an inner section, two side icons and a label of an item card. The
 * constructor only stores views that the caller has already found; nothing here looks views up or
 * inflates them.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

@SuppressWarnings("unchecked")
public final class ItemCardBinding3 {

    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatImageView iconView;
    @NonNull public final ConstraintLayout sectionLayout;
    @NonNull public final ImageView leftIcon;
    @NonNull public final ImageView rightIcon;
    @NonNull public final TextView labelView;

    public ItemCardBinding3(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView iconView, @NonNull ConstraintLayout sectionLayout, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView labelView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.sectionLayout = sectionLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.labelView = labelView;
    }

}
