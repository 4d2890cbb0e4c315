/*
 * Builds the view-model component for Hilt. savedStateHandle and viewModelLifecycle ignore their
 * arguments and return this builder, so calls can be chained. Each build() call creates a new
 * ViewModelFactoryImpl over the two components given to the constructor, and that factory never
 * sees the handle or lifecycle that was passed in.
 */
package app.di;

/**
 * Hilt's view-model component builder for one activity: each build() gives a view-model factory
 * over the app-wide component.
 */
public final class IndexedList implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder{
    public final AppComponent singletonC;
    public final ActivityRetainedComponentImpl activityRetainedC;
    public IndexedList(AppComponent singletonC,ActivityRetainedComponentImpl activityRetainedC){
        this.singletonC=singletonC;
        this.activityRetainedC=activityRetainedC;
    }
    @Override
    public IndexedList savedStateHandle(androidx.lifecycle.SavedStateHandle handle){
        return this;
    }
    @Override
    public IndexedList viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle){
        return this;
    }
    @Override
    public ViewModelFactoryImpl build(){
        return new ViewModelFactoryImpl(singletonC,activityRetainedC);
    }
}
