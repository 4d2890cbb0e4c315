/*
 * Receives analytics connector messages, logs each at verbose level and forwards named events to
 * one of two receivers. Events whose params carry origin "clx" go to crashlyticsSink; all others
 * go to appSink.
 */
package crashlytics.bridge;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Locale;

import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

public final class AnalyticsEventForwarder implements AnalyticsConnectorListener {
    public AnalyticsEventReceiver crashlyticsSink;
    public AnalyticsEventReceiver appSink;

    @Override
    public final void onMessageTriggered(int i, @Nullable Bundle bundle) {
        // The message is formatted before the log-level check, so it is built even when verbose
        // logging is off.
        String strFormat = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(i), bundle);
        // Level 2 is Log.VERBOSE.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", strFormat, null);
        }
        // Messages with no bundle or no name string are dropped after logging.
        if (bundle == null) {
            return;
        }
        String string = bundle.getString("name");
        if (string == null) {
            return;
        }
        Bundle bundleCreate = bundle.getBundle("params");
        // A missing params bundle is replaced by an empty one, so a receiver always gets a
        // non-null bundle.
        if (bundleCreate == null) {
            bundleCreate = new Bundle();
        }
        String string2 = bundleCreate.getString("_o");
        AnalyticsEventReceiver eventSink = this.appSink;
        if ("clx".equals(string2)) {
            eventSink = this.crashlyticsSink;
        }
        // A sink that is null drops the event.
        if (eventSink != null) {
            eventSink.onEvent(string, bundleCreate);
        }
    }
}
