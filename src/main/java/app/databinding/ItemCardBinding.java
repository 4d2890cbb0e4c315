/*
 * Abstract holder of five views that a subclass fills, passing zero observed fields to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_userinitial_clear_dialog (CardResetBinding): the title, the subtitle, the button
 * that confirms and the image that closes.
 */
public abstract class ItemCardBinding extends ViewDataBinding {
    @NonNull
    public final Button saveButton;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * The class declares no inflate or view-model member, so an instance comes only from a
     * subclass calling this constructor. The constructor stores each view as given.
     */
    public ItemCardBinding(Object component, View root, Button saveButton, CardView cardView, ImageView imageView,
                           TextView subtitleView, TextView titleView) {
        super(component, root, 0);
        this.saveButton = saveButton;
        this.cardView = cardView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
