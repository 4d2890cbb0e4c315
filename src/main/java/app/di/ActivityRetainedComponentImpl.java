/*
 * Holds the app component and hands out activity component builders tied to itself. It supplies
 * one retained lifecycle object, created lazily through a DoubleCheck provider.
 */
package app.di;

public final class ActivityRetainedComponentImpl extends BaseFragmentComponent{
    public final AppComponent singletonC;
    public final ActivityRetainedComponentImpl self=this;
    public javax.inject.Provider activityRetainedLifecycleProvider;
    public ActivityRetainedComponentImpl(AppComponent singletonC){
        this.singletonC=singletonC;
        this.activityRetainedLifecycleProvider=dagger.internal.DoubleCheck.provider(new SwitchingProvider<>());
    }
    @Override
    public final app.di.ActivityComponentBuilder activityComponentBuilder(){
        return new ActivityComponentBuilder(this.singletonC,this.self);
    }
    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle(){
        // Every call returns the same RetainedLifecycleImpl, created on the first call.
        return (dagger.hilt.android.ActivityRetainedLifecycle)this.activityRetainedLifecycleProvider.get();
    }
    public static final class SwitchingProvider<T> implements javax.inject.Provider<T>{
        @Override
        public final T get(){
            // Creates a new instance on each get(); the DoubleCheck wrapper keeps only the first.
            return (T)new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
        }
    }
}
