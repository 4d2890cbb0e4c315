package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holder for a title with an image on each side. All three views are fixed at construction.
 */
@SuppressWarnings("unchecked")
public final class IconTextBinding {

    @NonNull public final AppCompatImageView leftImage;
    @NonNull public final AppCompatImageView rightImage;
    @NonNull public final AppCompatTextView titleText;

    public IconTextBinding(@NonNull AppCompatImageView leftImage, @NonNull AppCompatImageView rightImage, @NonNull AppCompatTextView titleText) {
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
    }

}
