/*
 * Minimal base binding that passes its component and root to ViewDataBinding and declares zero
 * observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBindingBase extends ViewDataBinding {
    public SimpleBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
