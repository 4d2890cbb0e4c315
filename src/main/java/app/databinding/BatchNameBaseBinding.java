/*
 * Abstract binding that holds five views of a card layout: a button, a container card, a text
 * input, an image and a title. Subclasses pass in these views after taking them from the mapped
 * bindings array. It declares no view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class BatchNameBaseBinding extends ViewDataBinding {

    @NonNull public final AppCompatButton okButton;
    @NonNull public final CardView cardContainer;
    @NonNull public final AppCompatEditText passwordInput;
    @NonNull public final ImageView logoImage;
    @NonNull public final TextView titleText;

    public BatchNameBaseBinding(Object bindingComponent, View view, AppCompatButton okButton, CardView cardContainer, AppCompatEditText passwordInput, ImageView logoImage, TextView titleText) {
        // A count of zero means no observable fields are tracked, which matches
        // BatchNameBindingImpl, whose onFieldChange always returns false.
        super(bindingComponent, view, 0);
        this.okButton = okButton;
        this.cardContainer = cardContainer;
        this.passwordInput = passwordInput;
        this.logoImage = logoImage;
        this.titleText = titleText;
    }
}
