/*
 * Abstract activity-scope component type that gathers the main and login activity injectors with
 * Hilt's activity entry points, for a subclass to implement.
 */
package app.di;

public abstract class BaseActivityComponent implements MainActivityAction, app.login.LoginActivityCallback,
    activities.ActivityInjector,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent {
}
