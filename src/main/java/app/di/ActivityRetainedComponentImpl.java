package app.di;

/**
 * Builds activity components that share this retained component.
 */
public final class ActivityRetainedComponentImpl extends BaseFragmentComponent{
    public final AppComponent singletonC;
    public final ActivityRetainedComponentImpl self=this;
    public oc.Provider activityRetainedLifecycleProvider;
    public ActivityRetainedComponentImpl(AppComponent singletonC){
        this.singletonC=singletonC;
        // Wrapped so activityRetainedLifecycle returns the same object every time for this
        // component.
        this.activityRetainedLifecycleProvider=ic.DoubleCheck.provider(new SwitchingProvider<>());
    }
    @Override
    public final app.di.ActivityComponentBuilder activityComponentBuilder(){
        return new ActivityComponentBuilder(this.singletonC,this.self);
    }
    @Override
    public final bc.ActivityRetainedLifecycle activityRetainedLifecycle(){
        return (bc.ActivityRetainedLifecycle)this.activityRetainedLifecycleProvider.get();
    }
    /**
     * Ignores T and creates a new object on every call. The caching comes only from the
     * DoubleCheck wrapper.
     */
    public static final class SwitchingProvider<T> implements oc.Provider<T>{
        @Override
        public final T get(){
            return (T)new dagger.hilt.android.internal.managers.c_2.d_2();
        }
    }
}
