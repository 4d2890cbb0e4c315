/*
 * Collects the activity for a new activity-level component and builds it over the app and
 * activity-retained components given at construction; activity() returns the builder so calls can
 * chain.
 */
package app.di;

import android.app.Activity;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder{
    public final AppComponent singletonC;
    public final ActivityRetainedComponentImpl activityRetainedC;
    public Activity activity;
    public ActivityComponentBuilder(AppComponent singletonC,ActivityRetainedComponentImpl activityRetainedC){
        this.singletonC=singletonC;
        this.activityRetainedC=activityRetainedC;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity){
        this.activity=activity;
        return this;
    }

    @Override
    public ActivityComponentImpl build(){
        // If activity() was never called, the component is built with a null activity.
        return new ActivityComponentImpl(singletonC,activityRetainedC,activity);
    }
}
