package app.di;

/**
 * Abstract application component type whose subclass must implement ApplicationInjector and each
 * other listed interface.
 */
public abstract class BaseApplicationComponent implements ApplicationInjector, dc.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.internal.GeneratedComponent {
}
