/*
 * Abstract application-scope component type joining ApplicationInjector with Hilt's
 * application-level entry points, for a subclass to implement.
 */
package app.di;

public abstract class BaseApplicationComponent implements ApplicationInjector,
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
