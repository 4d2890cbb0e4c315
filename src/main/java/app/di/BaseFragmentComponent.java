package app.di;

/**
 * Abstract fragment component type that declares every interface a subclass must implement.
 */
public abstract class BaseFragmentComponent implements cc.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.c_3, dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.internal.GeneratedComponent {
}
