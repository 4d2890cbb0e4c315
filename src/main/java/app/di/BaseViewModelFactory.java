/*
 * Abstract view-model component type for Hilt. ViewModelFactoryImpl extends it and supplies both
 * view-model maps.
 */
package app.di;

public abstract class BaseViewModelFactory implements
    dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
