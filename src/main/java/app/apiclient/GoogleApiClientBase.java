/*
 * Builder gathers settings (main looper, package and class names by default), callbacks and
 * per-API data, then build creates one client per API through that API's ClientBuilder and
 * connects it at once. The built clients, keyed by each API's ClientSpec, go with the settings and
 * callbacks into a new p0_2, which becomes the returned client. That client is added to
 * activeClients, a weak-keyed set, so listing it there does not keep it reachable. getLooper
 * throws unless a subclass overrides it.
 */
package app.apiclient;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import r6.l2_2;
import r6.l_2;
import r6.p0_2;

import app.parcel.support.p_2;

@Deprecated
public abstract class GoogleApiClientBase {
    /**
     * Backed by a WeakHashMap, so entries drop once a client is otherwise unreachable; the set is
     * not synchronized, so callers lock on it, as build does.
     */
    public static final Set<GoogleApiClientBase> activeClients = Collections.newSetFromMap(new WeakHashMap<>());
    public abstract void release();

    @NonNull
    public Looper getLooper() {
        // Subclasses that need a looper must override this.
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public interface ConnectionCallbacks extends r6.d_2 {}
    @Deprecated
    public interface ConnectionFailedListener extends l_2 {}


    @Deprecated
    public static final class Builder {
        public final ArrayList<ConnectionCallbacks> connectionCallbacks;
        public final ArrayList<ConnectionFailedListener> connectionFailedListeners;
        public final Context context;
        public Looper looper;
        public p6.e_2 availability;
        public final HashSet scopes;
        public final HashSet connectionScopes;
        public int lifecycleClientId;
        public String className;
        public t7.b_2 clock;
        public String packageName;
        public final ArrayMap optionsByApi;
        public final ArrayMap clientsByApi;

        public Builder(@NonNull Context context) {
            this.scopes = new HashSet();
            this.connectionScopes = new HashSet();
            this.optionsByApi = new ArrayMap<>();
            this.clientsByApi = new ArrayMap<>();
            // -1 means no lifecycle id; build only enters its lifecycle branch when this is zero
            // or more.
            this.lifecycleClientId = -1;
            Object obj = p6.e_2.c;
            // Availability defaults to p6.e_2.d until a caller replaces the field.
            p6.e_2 instance = p6.e_2.d;
            this.availability = instance;
            this.clock = t7.e_2.a;
            this.connectionCallbacks = new ArrayList<>();
            this.connectionFailedListeners = new ArrayList<>();
            this.context = context;
            // Defaults to the main looper; build hands this looper to every client builder and to
            // p0_2.
            this.looper = context.getMainLooper();
            this.packageName = context.getPackageName();
            this.className = context.getClass().getName();
        }

        @NonNull
        public final GoogleApiClientBase build() {
            // clientsByApi must hold at least one API before building; that condition and its
            // message go to p_2.b.
            p_2.b(!clientsByApi.isEmpty(), "must call addApi() to add at least one API");
            t7.a_2 defaultOptions = t7.a_2.b;
            // Looks up the entry stored under t7.e_2.c and falls back to t7.a_2.b when there is
            // none.
            t7.a_2 googleOptions = (t7.a_2) clientsByApi.getOrDefault(t7.e_2.c, defaultOptions);
            s6.e_2 clientSettings = new s6.e_2(null, this.scopes, this.optionsByApi, this.packageName,
                    this.className, googleOptions);
            Map settingsByApi = clientSettings.d;
            ArrayMap clientsWithRequiredOptions = new ArrayMap<>();
            ArrayMap resolvedClients = new ArrayMap<>();
            ArrayList<l2_2> callbacks = new ArrayList<>();
            // The value stored for each API in clientsByApi is the options object handed to that
            // API's builder.
            for (Object key : clientsByApi.keySet()) {
                GoogleApi api = (GoogleApi) key;
                Object options = clientsByApi.getOrDefault(api, null);
                // True only when clientSettings.d holds a non-null entry for this API.
                boolean requiresOptions = settingsByApi.get(api) != null;
                clientsWithRequiredOptions.put(api, requiresOptions);
                l2_2 callback = new l2_2(api, requiresOptions);
                callbacks.add(callback);
                GoogleApi.ClientBuilder clientBuilder = api.clientBuilder;
                Objects.requireNonNull(clientBuilder, "null reference");

                // The same l2_2 object is passed both as connection callbacks and as the failure
                // listener.
                GoogleApi.GoogleApiClient oldClient = clientBuilder.buildLegacyClient(this.context,
                        this.looper, clientSettings, options, callback, callback);

                // ArrayMap.put replaces, so two APIs sharing one ClientSpec keep only the later
                // client.
                resolvedClients.put(api.clientKey, oldClient);
                // Each client starts connecting inside the loop, before p0_2 exists.
                oldClient.connect();
            }
            int signInMode = p0_2.i(resolvedClients.values(), true);

            p0_2 apiClient = new p0_2(this.context, new ReentrantLock(),
                    this.looper, clientSettings, this.availability, this.clock,
                    clientsWithRequiredOptions, this.connectionCallbacks,
                    this.connectionFailedListeners, resolvedClients, this.lifecycleClientId,
                    signInMode, callbacks);

            Set<GoogleApiClientBase> clients = GoogleApiClientBase.activeClients;

            // Locking the set itself guards the WeakHashMap against concurrent adds from other
            // builds.
            synchronized (clients) {
                clients.add(apiClient);
            }
            if (this.lifecycleClientId >= 0) {
                LifecycleCallback.c(null);
                throw null;
            }
            return apiClient;
        }
    }
}
