/*
 * Holds final references to the action button, icon, label and editable value of a card item, so
 * callers can reach them without looking them up. Its constructor fills them once, and they never
 * change.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

public final class ItemCardBinding2 {

    @NonNull
    public final MaterialButton btnAction;
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final AppCompatEditText editValue;

    /**
     * The views are assigned as passed, and nothing checks that they belong to the same card.
     */
    public ItemCardBinding2(@NonNull CardView cardView, @NonNull MaterialButton action,
                            @NonNull ImageView icon, @NonNull TextView label,
                            @NonNull AppCompatEditText value) {
        this.btnAction = action;
        this.imageIcon = icon;
        this.tvLabel = label;
        this.editValue = value;
    }
}
