/*
 * Builds and holds the application-wide object graph: the SQLCipher-encrypted Room database, the
 * HTTP client chain, the preferences store and one assisted factory for each background worker
 * class. The constructor stores the three modules and then calls initialize, which wraps one
 * SwitchingProvider per binding in a DoubleCheck or SingleCheck provider. Nothing is built until a
 * provider's get is first called. SwitchingProvider.get reads the component's other provider
 * fields at that moment, so bindings resolve each other lazily. inject then hands the worker
 * factories and the preferences store to the application object.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.database.CursorWindow;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import api.JalvaliaResponse;
import api.HttpRemoteClient;
import api.RemoteClient;
import app.core.PrefsStore;
import app.database.migration.DatabaseMigrations;

import com.dordefen.menupilot.MPApplication;
import com.dordefen.menupilot.module.persistence.AppDatabase;
import com.dordefen.menupilot.module.work.DeletePrintHistoryWork;
import com.dordefen.menupilot.module.work.KeyLabelWork;
import com.dordefen.menupilot.module.work.LocationWorker;
import com.dordefen.menupilot.module.work.UploadWorker;
import com.dordefen.menupilot.splash.SplashActivity;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.lang.reflect.Field;
import java.util.Objects;
import java.util.Set;

import module.ApiModule;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import repository.LocalRepository;

public final class AppComponent extends BaseApplicationComponent {
  /**
   * Same reference as this; passed to every SwitchingProvider and to the retained-component
   * builder.
   */
  public final AppComponent self = this;

  /**
   * DoubleCheck-scoped, so the whole app shares one AppDatabase; the first get opens it and needs
   * the SQL key to be available by then.
   */
  public javax.inject.Provider<AppDatabase> databaseProvider;

  public javax.inject.Provider<Object> deletePrintHistoryFactory;

  public javax.inject.Provider<HttpRemoteClient> apiHelperProvider;

  /**
   * Hands out the same HttpRemoteClient instance as apiHelperProvider, typed as RemoteClient.
   */
  public javax.inject.Provider<RemoteClient> repositoryProvider;

  public javax.inject.Provider<PrefsStore> prefsStoreProvider;

  public javax.inject.Provider<Object> keyLabelFactory;

  public javax.inject.Provider<Object> locationWorkerFactory;

  public javax.inject.Provider<Object> uploadWorkerFactory;

  public javax.inject.Provider<JalvaliaResponse> networkClientProvider;

  /**
   * Read only in the database branch, where it is just null-checked.
   */
  public final Object intrinsics;

  public final ApplicationContextModule contextModule;

  public final ApiModule apiModule;

  /**
   * The modules are assigned before initialize so that no provider can later read a null module.
   */
  public AppComponent(ApplicationContextModule contextModuleParam, ApiModule apiModuleParam, Object intrinsicsParam) {

    this.intrinsics = intrinsicsParam;
    this.contextModule = contextModuleParam;
    this.apiModule = apiModuleParam;

    initialize();
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ViewComponentBuilder(self);
  }

  /**
   * Only creates provider wrappers; no database, client or preferences object is built here, so
   * the SQL key need not exist yet. DoubleCheck caches a single instance with thread-safe locking.
   * SingleCheck also caches, but may build more than once under concurrent first calls; here it
   * wraps only the worker factories, which hold nothing but the component reference.
   */
  private void initialize() {

    this.databaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<AppDatabase>(self, 1));
    this.deletePrintHistoryFactory =
        dagger.internal.SingleCheck.provider(new SwitchingProvider<Object>(self, 0));
    // The order of these assignments does not affect resolution, because SwitchingProvider reads
    // the fields only when get runs; what matters is that no get happens before this method
    // returns.
    this.networkClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<JalvaliaResponse>(self, 5));
    this.apiHelperProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<HttpRemoteClient>(self, 4));
    this.repositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<RemoteClient>(self, 3));
    this.prefsStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<PrefsStore>(self, 6));
    this.keyLabelFactory =
        dagger.internal.SingleCheck.provider(new SwitchingProvider<Object>(self, 2));
    this.locationWorkerFactory =
        dagger.internal.SingleCheck.provider(new SwitchingProvider<Object>(self, 7));
    this.uploadWorkerFactory =
        dagger.internal.SingleCheck.provider(new SwitchingProvider<Object>(self, 8));
  }

  /**
   * If the PrefsStore does not exist yet, reading prefsStoreProvider here creates it at injection
   * time.
   */
  @Override
  public final void inject(MPApplication application) {

    // Keys must equal the workers' fully qualified class names, because the worker factory looks
    // workers up by class name. Renaming or moving a worker class without updating its key leaves
    // that worker without a factory. ImmutableMap.of throws on a duplicate key.
    ImmutableMap map =
        ImmutableMap.of(
            "com.dordefen.menupilot.module.work.DeletePrintHistoryWork", this.deletePrintHistoryFactory,
            "com.dordefen.menupilot.module.work.KeyLabelWork", this.keyLabelFactory,
            "com.dordefen.menupilot.module.work.LocationWorker", this.locationWorkerFactory,
            "com.dordefen.menupilot.module.work.UploadWorker", this.uploadWorkerFactory);
    application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map);

    application.sharedPreference = this.prefsStoreProvider.get();
  }

  /**
   * Builds a new LocalRepository on each call, but every one wraps the same AppDatabase, so the
   * first call anywhere opens the database.
   */
  public static LocalRepository provideDao(AppComponent component) {
    return new LocalRepository(component.databaseProvider.get());
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.of();
  }

  /**
   * One Provider class serves every binding, and providerId picks the branch in get: 0, 2, 7 and 8
   * are worker factories, 1 is the database, 3 to 5 form the network client chain and 6 is the
   * preferences store.
   */
  public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
    public final AppComponent component;

    public final int providerId;

    public SwitchingProvider(AppComponent component, int providerId) {
      this.component = component;
      this.providerId = providerId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (providerId) {
        // Each create call gives the new worker its own LocalRepository over the shared database.
        case 0: {
          WorkerAssistedFactory<ListenableWorker> result =
              new WorkerAssistedFactory<ListenableWorker>() {
                @Override
                public final ListenableWorker create(Context appContext, WorkerParameters params) {
                  return new DeletePrintHistoryWork(
                      appContext,
                      params,
                      provideDao(SwitchingProvider.this.component));
                }
              };
          return (T) (result);
        }

        // If the key is still null a RuntimeException is thrown. DoubleCheck stores only a
        // returned value, so a later get tries again.
        case 1: {
          Object module = this.component.intrinsics;
          Application application = Contexts.getApplication(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.component.contextModule));
          Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
          Objects.requireNonNull(module);
          String sqlKey = SplashActivity.getSqlKey();
          if (sqlKey == null) {
            throw new RuntimeException("Could not decrypt DB");
          }
          // This reflective write changes a static, process-wide CursorWindow size. If the field
          // is absent or inaccessible, the error is only printed and the default size stays.
          try {
            // Raise the cursor window limit to 30 MB
            Field declaredField = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            declaredField.setAccessible(true);
            declaredField.set(null, 31457280);
          } catch (Exception e) {
            e.printStackTrace();
          }
          // The passphrase bytes come from the key's characters and go to SupportFactory, which
          // Room uses to open the file.
          char[] passphraseChars = sqlKey.toCharArray();
          byte[] passphrase = SQLiteDatabase.getBytes(passphraseChars);
          SupportFactory factory = new SupportFactory(passphrase);
          RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(application, AppDatabase.class, "menustore.db");
          // Only the 1 to 2 and 2 to 3 migrations are registered.
          builder.addMigrations(DatabaseMigrations.MIGRATION_1_2, DatabaseMigrations.MIGRATION_2_3);
          builder.openHelperFactory(factory);
          return (T) (builder.build());
        }

        case 2: {
          // The repository and preferences providers are both DoubleCheck singletons, so every
          // KeyLabelWork receives the same instances.
          WorkerAssistedFactory<ListenableWorker> result =
              new WorkerAssistedFactory<ListenableWorker>() {
                @Override
                public final ListenableWorker create(Context appContext, WorkerParameters params) {
                  return new KeyLabelWork(
                      appContext,
                      params,
                      provideDao(SwitchingProvider.this.component),
                      SwitchingProvider.this.component.repositoryProvider.get(),
                      SwitchingProvider.this.component.prefsStoreProvider.get());
                }
              };
          return (T) (result);
        }

        // Returns the apiHelperProvider instance rather than building a new one, so RemoteClient
        // and HttpRemoteClient injections share one object.
        case 3: {
          ApiModule module = this.component.apiModule;
          HttpRemoteClient apiHelper = this.component.apiHelperProvider.get();
          Objects.requireNonNull(module);
          return (T) (apiHelper);
        }

        // Wraps the single JalvaliaResponse from networkClientProvider.
        case 4: {
          JalvaliaResponse networkClient = this.component.networkClientProvider.get();
          return (T) (new HttpRemoteClient(networkClient));
        }

        case 5: {
          return (T) (new JalvaliaResponse());
        }

        case 6: {
          Context appContext = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.component.contextModule);
          Objects.requireNonNull(appContext, "Cannot return null from a non-@Nullable @Provides method");
          return (T) (new PrefsStore(appContext));
        }

        // LocationWorker and UploadWorker each receive the shared PrefsStore besides the context
        // and parameters.
        case 7: {
          WorkerAssistedFactory<ListenableWorker> result =
              new WorkerAssistedFactory<ListenableWorker>() {
                @Override
                public final ListenableWorker create(Context appContext, WorkerParameters params) {
                  return new LocationWorker(
                      appContext, params, SwitchingProvider.this.component.prefsStoreProvider.get());
                }
              };
          return (T) (result);
        }

        case 8: {
          WorkerAssistedFactory<ListenableWorker> result =
              new WorkerAssistedFactory<ListenableWorker>() {
                @Override
                public final ListenableWorker create(Context appContext, WorkerParameters params) {
                  return new UploadWorker(
                      appContext, params, SwitchingProvider.this.component.prefsStoreProvider.get());
                }
              };
          return (T) (result);
        }

        // Reached only for an id outside 0 to 8, which initialize never passes.
        default:
          throw new AssertionError(providerId);
      }
    }
  }
}
