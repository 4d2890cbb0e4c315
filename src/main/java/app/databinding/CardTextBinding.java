/*
 * Plain holder for a card with a title and a subtitle; bind builds it from an existing view
 * instead of inflating one, and getRoot returns the card itself.
 */
package app.databinding;

import com.dordefen.menupilot.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class CardTextBinding {

    @NonNull public final CardView cardView;

    @NonNull public final TextView titleText;

    @NonNull public final TextView subtitleText;

    public CardTextBinding(
            @NonNull CardView cardView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public CardView getRoot() {
        return cardView;
    }

    @NonNull
    public static CardTextBinding bind(@NonNull View root) {
        return new CardTextBinding((CardView) root, root.findViewById(R.id.title_text), root.findViewById(R.id.subtitle_text));
    }
}
