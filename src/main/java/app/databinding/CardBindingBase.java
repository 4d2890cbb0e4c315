/*
 * Base for bindings whose root is a CardView. It keeps that card in a public field and declares
 * zero observed fields to the data binding runtime.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBindingBase extends ViewDataBinding {
    @NonNull
    public final CardView cardRoot;

    public CardBindingBase(Object bindingComponent, View root, CardView cardRoot) {
        super(bindingComponent, root, 0);
        this.cardRoot = cardRoot;
    }
}
