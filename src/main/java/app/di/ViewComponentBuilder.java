package app.di;

/**
 * Keeps only the app-wide component reference, and builds the activity-retained component over it.
 */
public final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder{
    public final AppComponent singletonC;
    public ViewComponentBuilder(AppComponent singletonC){
        this.singletonC=singletonC;
    }

    @Override
    public ViewComponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder){
        return this;
    }

    @Override
    public ActivityRetainedComponentImpl build(){
        return new ActivityRetainedComponentImpl(singletonC);
    }
}
