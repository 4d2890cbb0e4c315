/*
 * Holds the four views of a card item (a card, two side icons and a label) so callers look them up
 * once. bind casts the given root to the card and finds the other three by id beneath it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dordefen.menupilot.R;
import com.google.android.material.card.MaterialCardView;

public final class CardItemViews {

    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final AppCompatImageView iconLeft;
    @NonNull
    public final AppCompatImageView iconRight;
    @NonNull
    public final AppCompatTextView label;

    public CardItemViews(@NonNull MaterialCardView card, @NonNull AppCompatImageView iconLeft,
            @NonNull AppCompatImageView iconRight, @NonNull AppCompatTextView label) {
        this.card = card;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.label = label;
    }

    @NonNull
    public static CardItemViews bind(@NonNull View root) {
        // findViewById returns null for an id that is absent from the tree, so the layout must
        // contain all three ids for these fields to be usable.
        return new CardItemViews((MaterialCardView) root, root.findViewById(R.id.icon_left),
                root.findViewById(R.id.icon_right), root.findViewById(R.id.label));
    }
}
