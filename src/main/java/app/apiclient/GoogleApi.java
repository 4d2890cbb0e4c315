/*
 * Describes one API by its name, a ClientBuilder that creates its client, and a ClientSpec key
 * under which the built client is stored. Nested interfaces define the contract a built client
 * meets (connect and disconnect, scopes, features, sign-in) and the kinds of options passed when
 * it is built. The generic parameter C on the constructor ties the builder's client type to the
 * key's client type. ClientBuilder's legacy method forwards to buildClient, which throws unless a
 * subclass overrides it.
 */
package app.apiclient;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.io.PrintWriter;
import java.util.Set;

import r6.l_2;

public final class GoogleApi<O extends GoogleApi.Options> {
    // Builds the client for this API
    public final ClientBuilder<?, O> clientBuilder;

    // Key under which the built client is stored
    public final ClientSpec<?> clientKey;

    // The name of the API
    public final String apiName;

    /**
     * @param name          the name of the API
     * @param builder       builds the client for this API
     * @param clientKey     key under which the built client is stored
     */
    public <C extends GoogleApiClient> GoogleApi(@NonNull String name,
                                                 @NonNull ClientBuilder<C, O> builder,
                                                 @NonNull ClientSpec<C> clientKey)
    {
        this.apiName = name;
        this.clientBuilder = builder;
        // Because builder and key share C here, a key stored in a map is only ever paired with
        // clients of its own type.
        this.clientKey = clientKey;
    }

    // A client built for an API
    public interface GoogleApiClient extends ApiOptions {
        void connect();
        void disconnect();
        boolean isConnected();
        @NonNull Set<Scope> getScopes();
        boolean isConnecting();
        void requestServiceAccess(@NonNull s6.c_2.c_3 accessCallback);
        void disconnect(@NonNull String reason);
        int getMinimumVersion();
        boolean needsAccount();
        void dump(@NonNull String prefix, @NonNull PrintWriter writer);
        @NonNull p6.d_2[] getFeatures();
        @NonNull String getEndpointName();
        @Nullable String getLastMessage();
        @NonNull Intent getIntent();
        boolean needsSignIn();
        void signOut(@NonNull s6.c_2.e_2 callbacks);
        void requestRemoteService(@Nullable s6.j_2 accessor, @Nullable Set<Scope> scopes);
    }
    /**
     * Empty marker; GoogleApiClient extends it so clients fit the bounds of SpecBase and
     * BuilderBase.
     */
    public interface ApiOptions {}

    // Options passed when building a client
    public interface Options {
        final class NoOptions implements Options  {}
        /**
         * Interface fields are implicitly static and final, so this one instance is shared by
         * every API that takes no options.
         */
        @NonNull NoOptions NO_OPTIONS = new NoOptions();
        interface SignInAccountOptions extends Options {
            @Nullable GoogleSignInAccount getGoogleSignInAccount();
        }
        interface AccountOptions extends Options {
            @NonNull Account getAccount();
        }
    }

    public static class SpecBase<C extends ApiOptions> {}
    /**
     * Declares no equals or hashCode, so when used as a map key, as build does, instances compare
     * by identity.
     */
    public static final class ClientSpec<C extends GoogleApiClient> extends SpecBase<C> {}

    public abstract static class BuilderBase<T extends ApiOptions, O> {}

    // Builds an API's client from its options and callbacks
    public abstract static class ClientBuilder<T extends GoogleApiClient, O> extends BuilderBase<T, O> {
        /**
         * Works because ConnectionCallbacks extends r6.d_2 and ConnectionFailedListener extends
         * l_2, so the legacy callbacks pass straight to buildClient.
         */
        @Deprecated
        @NonNull
        public T buildLegacyClient(@NonNull Context context,
                                   @NonNull Looper looper,
                                   @NonNull s6.e_2 clientSettings,
                                   @NonNull O options,
                                   @NonNull GoogleApiClientBase.ConnectionCallbacks connectionCallbacks,
                                   @NonNull GoogleApiClientBase.ConnectionFailedListener connectionFailedListener
        ) {
            return buildClient(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
        }

        @NonNull
        public T buildClient(@NonNull Context context,
                             @NonNull Looper looper,
                             @NonNull s6.e_2 clientSettings,
                             @NonNull O options,
                             @NonNull r6.d_2 connectionCallbacks,
                             @NonNull l_2 connectionFailedListener
        ) {
            // Every concrete builder must override buildClient; otherwise building a client for
            // its API fails here with this exception.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }
}
