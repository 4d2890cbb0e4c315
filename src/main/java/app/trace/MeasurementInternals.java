/*
 * Holds Firebase Analytics name tables and a few coroutine helpers for AnalyticsHelper.
 * toInternalName and toExternalName pass a name to f0.ArrayLists.translate with reservedParams and
 * reservedEventNames in opposite orders. toSafeFlowable and subscribeSafe work on kotlinx
 * cancellable continuations. get and create serve the ValueSupplier and InstanceFactory interfaces
 * that the class implements.
 */
package app.trace;

import com.google.android.gms.internal.measurement.m_2;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import fd.CancellableContinuationImpl;
import fd.DisposableHandle;
import fd.DisposeOnCancel;
import fd.IndexedList;
import kd.Symbol;
import r7.Config;
import r7.ConfigHolder;
import r7.ValueSupplier;

/**
 * The measurement and coroutine members that R8 merged into AnalyticsHelper: Firebase's event and
 * parameter name tables, its component factory and flag supplier, and kotlinx helpers. They call
 * obfuscated library internals with no public form, so this file stays out of the build; the
 * app's own date helpers stay in AnalyticsHelper.
 */
public final class MeasurementInternals implements n9.InstanceFactory, ValueSupplier {
    public final static Symbol nullKey = new Symbol("NULL");
    /**
     * Has 33 entries, the same count as reservedEventNames, and positions 10 to 13 hold the same
     * four app_store names in both arrays.
     */
    public final static String[] reservedParams = new String[]{
            "_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui", "app_store_refund", "app_store_subscription_cancel",
            "app_store_subscription_convert", "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f", "_v",
            "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_cmp"};
    /**
     * A continuation that is not a DispatchedContinuation always gets a fresh
     * CancellableContinuationImpl built with 1, while a dispatched one offers a candidate through
     * l().
     */
    public static final CancellableContinuationImpl toSafeFlowable(final rc.Continuation continuation) {
        final boolean dispatched = continuation instanceof kd.DispatchedContinuation;
        CancellableContinuationImpl result = null;
        if (!dispatched) {
            return new CancellableContinuationImpl<>(continuation, 1);
        }
        CancellableContinuationImpl claimed = ((kd.DispatchedContinuation)continuation).l();
        // The candidate is kept only when it is non-null and its E() returns true; otherwise a
        // fresh CancellableContinuationImpl is built with 2.
        if (claimed != null && !claimed.E()) {
            claimed = null;
        }
        if (claimed == null) {
            result = new CancellableContinuationImpl<>(continuation, 2);
        }
        else {
            result = claimed;
        }
        return result;
    }

    @Override
    public Object get() {
        final Config config = ConfigHolder.config;
        return m_2.m.zza().f();
    }

    /**
     * list must be a CancellableContinuationImpl, or the cast throws ClassCastException; handle is
     * wrapped in a DisposeOnCancel before it is passed to z.
     */
    public static final void subscribeSafe(final IndexedList list, final DisposableHandle handle) {
        ((CancellableContinuationImpl) list).z(new DisposeOnCancel(handle));
    }

    public static String toInternalName(String s) {
        // Passes reservedParams before reservedEventNames, and toExternalName passes the same two
        // arrays in the opposite order.
        return f0.ArrayLists.translate(s, reservedParams, reservedEventNames);
    }

    public static String toExternalName(String s) {
        return f0.ArrayLists.translate(s, reservedEventNames, reservedParams);
    }

    @Override
    public Object create(final n9.DependencyContainer container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    /**
     * Declared after the methods, but as a static field it is filled during class initialization,
     * before any outside call to toInternalName or toExternalName can read it.
     */
    public final static String[] reservedEventNames = new String[]{"ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure", "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase", "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update", "session_start", "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view", "ga_extra_parameter", "firebase_campaign"};
    public final static String[] adImpressionEvents = new String[]{"ad_impression"};
    /**
     * Holds twenty ecommerce event names. adImpressionEvents above holds only ad_impression, which
     * also sits at position 29 of reservedEventNames.
     */
    public final static String[] ecommerceEvents = new String[]{"purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart", "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart", "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund", "set_checkout_option", "checkout_progress", "select_content", "view_search_results"};
}
