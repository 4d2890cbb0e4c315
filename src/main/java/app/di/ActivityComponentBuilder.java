package app.di;

import android.app.Activity;

/**
 * Keeps the app-wide and retained components. The constructor leaves activity null, and it is the
 * only field that can change.
 */
public final class ActivityComponentBuilder implements app.di.ActivityComponentBuilder{
    public final AppComponent singletonC;
    public final ActivityRetainedComponentImpl activityRetainedC;
    public Activity activity;
    public ActivityComponentBuilder(AppComponent singletonC,ActivityRetainedComponentImpl activityRetainedC){
        this.singletonC=singletonC;
        this.activityRetainedC=activityRetainedC;
    }
}
