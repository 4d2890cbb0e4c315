/*
 * Holds a data binding whose only view reference is a CardView, registering zero observable local
 * fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;

    public CardBinding(Object _bindingComponent, View root, CardView cardView) {
        super(_bindingComponent, root, 0);
        this.cardView = cardView;
    }
}
