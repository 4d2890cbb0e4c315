/*
 * Abstract component type combining Hilt's activity-retained and fragment component interfaces
 * with entry points for building activity components and for the retained lifecycle.
 */
package app.di;

public abstract class BaseFragmentComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.internal.GeneratedComponent {
}
