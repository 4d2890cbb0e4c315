/*
 * Collects a fragment and builds a fragment-level component whose parents are the app and activity
 * components given at construction; fragment() returns the builder so calls can chain.
 */
package app.di;

import androidx.fragment.app.Fragment;

public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder{
    public final AppComponent singletonC;
    public final ActivityRetainedComponentImpl activityRetainedC;
    public final ActivityComponentImpl activityC;
    public Fragment fragment;
    public FragmentComponentBuilder(AppComponent singletonC,ActivityRetainedComponentImpl activityRetainedC,ActivityComponentImpl activityC){
        this.singletonC=singletonC;
        this.activityRetainedC=activityRetainedC;
        this.activityC=activityC;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment){
        this.fragment=fragment;
        return this;
    }

    @Override
    public FragmentComponentImpl build(){
        // The new component reads its dialog provider from activityC, so it shares that activity
        // component's cached dialog.
        return new FragmentComponentImpl(singletonC,activityC);
    }
}
