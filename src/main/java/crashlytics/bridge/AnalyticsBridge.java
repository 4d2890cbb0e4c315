/*
 * Sets up analytics wiring with a no-op breadcrumb sink, a session event sink and an empty
 * listener list, then registers a DeferredAnalyticsHandler to run once the analytics connector
 * becomes available. Both sinks are volatile, so any thread reads the latest assigned sink.
 */
package crashlytics.bridge;

import androidx.annotation.GuardedBy;

import java.util.ArrayList;

import analytics.AnalyticsConnector;
import breadcrumbs.BreadcrumbSink;
import breadcrumbs.NoOpBreadcrumbSink;
import component.DeferredProvider;
import events.LogSender;
import events.SessionEventSink;
import inject.Provider;

public final class AnalyticsBridge {
    public volatile BreadcrumbSink logSink;

    /**
     * Guarded by this object's monitor; code touching the list should hold that lock.
     */
    @GuardedBy("this")
    public final ArrayList listeners;
    public volatile LogSender eventSink;

    public AnalyticsBridge(Provider<AnalyticsConnector> provider) {
        BreadcrumbSink noOpBreadcrumbSink = new NoOpBreadcrumbSink();
        LogSender eventSink = new SessionEventSink();
        this.logSink = noOpBreadcrumbSink;
        this.listeners = new ArrayList<>();
        this.eventSink = eventSink;
        // The provider must be a DeferredProvider or the cast below throws ClassCastException; the
        // handler is given this bridge when registered.
        DeferredAnalyticsHandler handler = new DeferredAnalyticsHandler(this);
        ((DeferredProvider) provider).whenAvailable(handler);
    }
}
