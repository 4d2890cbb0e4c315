package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.navigation.NavigationView;

/**
 * Plain holder of the activity's views and two nested bindings. Unlike the ViewDataBinding classes
 * it tracks no dirty state, so every reference is fixed at construction.
 */
public final class MainActivityBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FragmentContainerView contentBinding;
    @NonNull
    public final InputRowBinding fragmentContainer;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final SideMenuBinding drawerContentBinding;

    public MainActivityBinding(@NonNull ConstraintLayout root, @NonNull FragmentContainerView containerView,
                               @NonNull InputRowBinding fragmentContainer, @NonNull NavigationView navigationView,
                               @NonNull SideMenuBinding drawerContent) {
        this.rootView = root;
        this.contentBinding = containerView;
        this.fragmentContainer = fragmentContainer;
        this.navigationView = navigationView;
        this.drawerContentBinding = drawerContent;
    }
}
