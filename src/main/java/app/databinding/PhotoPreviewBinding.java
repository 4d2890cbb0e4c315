package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.dordefen.menupilot.util.TouchImageView;

/**
 * Plain holder for the photo preview views, without a view model; the fields are set once and
 * never change.
 */
public final class PhotoPreviewBinding {

    @NonNull public final CardView photoCard;

    @NonNull public final CardView thumbCard;

    @NonNull public final TouchImageView zoomImage;

    @NonNull public final AppCompatImageView closeIcon;

    @NonNull public final ImageView leftIcon;

    @NonNull public final ImageView rightIcon;

    @NonNull public final AppCompatImageView shareIcon;

    @NonNull public final AppCompatImageView deleteIcon;

    @NonNull public final TextView captionText;

    /**
     * A binding object for an included layout, not a view.
     */
    @NonNull public final NoDataBinding toolbar;

    @NonNull public final RelativeLayout leftPanel;

    @NonNull public final RelativeLayout rightPanel;

    @NonNull public final AppCompatImageView menuIcon;

    @NonNull public final TextView pageText;

    /**
     * Arguments are stored in the order given. Two CardViews, two ImageViews, four
     * AppCompatImageViews, two RelativeLayouts and two TextViews share types, so a swapped pair
     * still compiles.
     */
    public PhotoPreviewBinding(
            @NonNull CardView photoCard,
            @NonNull CardView thumbCard,
            @NonNull TouchImageView zoomImage,
            @NonNull AppCompatImageView closeIcon,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull AppCompatImageView shareIcon,
            @NonNull AppCompatImageView deleteIcon,
            @NonNull TextView captionText,
            @NonNull NoDataBinding toolbar,
            @NonNull RelativeLayout leftPanel,
            @NonNull RelativeLayout rightPanel,
            @NonNull AppCompatImageView menuIcon,
            @NonNull TextView pageText) {
        this.photoCard = photoCard;
        this.thumbCard = thumbCard;
        this.zoomImage = zoomImage;
        this.closeIcon = closeIcon;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.shareIcon = shareIcon;
        this.deleteIcon = deleteIcon;
        this.captionText = captionText;
        this.toolbar = toolbar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.menuIcon = menuIcon;
        this.pageText = pageText;
    }

}
