/*
 * Holds the AppComponent and ActivityRetainedComponentImpl passed to its constructor in final
 * fields, beside an observer field that stays null until assigned.
 */
package app.di;

public final class ScopedBinding implements ec.d_2 {
    public androidx.lifecycle.b0_2 observer;
    public final AppComponent host;
    public final ActivityRetainedComponentImpl source;

    public ScopedBinding(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.host = appComponent;
        this.source = activityRetainedComponentImpl;
    }
}
