/*
 * Action that launches a stored Intent for result with request code 2 through the given
 * LifecycleHost, and does nothing when the intent is null.
 */
package app.parcel.support;

import android.content.Intent;

import api.LifecycleHost;

public final class IntentStarter extends ActivityAction {
    public final Intent intent;
    public final LifecycleHost launcher;

    public IntentStarter(Intent intent, LifecycleHost launcher) {
        this.intent = intent;
        this.launcher = launcher;
    }

    @Override // app.parcel.support.ActivityAction
    public final void perform() {
        Intent intent = this.intent;
        if (intent != null) {
            this.launcher.startActivityForResult(intent, 2);
        }
    }
}
