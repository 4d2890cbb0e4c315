/*
 * Pairs a layout's root ConstraintLayout with a nested RadioRowBinding. The constructor only
 * stores the two objects, which the caller has already built.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

@SuppressWarnings("unchecked")
public final class ToolbarLayoutBinding {

    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final RadioRowBinding toolbarBinding;

    public ToolbarLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull RadioRowBinding toolbarBinding) {
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
    }

}
