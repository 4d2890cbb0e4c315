/*
 * Activity-level dependency component. It keeps the app and activity-retained components plus the
 * activity, and supplies a progress dialog and a periodic timer task through memoised providers.
 * Those providers fill fields on the login, splash and main activities. Fragment components built
 * here read the same dialog provider, so they receive the same cached dialog as this component's
 * activity injections. It also builds the view model factory from a fixed set of view model class
 * names.
 */
package app.di;

import android.app.Activity;
import android.app.Application;

import app.core.PrefsStore;
import repository.LocalRepository;
import api.RemoteClient;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.login.LoginActivity;
import com.dordefen.menupilot.repository.SharedRepository;
import com.dordefen.menupilot.repository.SynRepository;
import com.dordefen.menupilot.splash.SplashActivity;
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog;
import com.dordefen.menupilot.util.PeriodicTimerTask;
import com.google.common.collect.ImmutableSet;

import java.util.Objects;

public final class ActivityComponentImpl extends BaseActivityComponent{
    public final AppComponent singletonC;
    public final ActivityRetainedComponentImpl activityRetainedC;
    /**
     * self is this component, handed to each fragment builder as its parent.
     */
    public final ActivityComponentImpl self=this;
    public final Activity activity;
    public dagger.internal.Provider<CustomProgressDialog> progressDialogProvider;
    public dagger.internal.Provider<PeriodicTimerTask> periodicTimerTaskProvider;
    public ActivityComponentImpl(AppComponent singletonC,ActivityRetainedComponentImpl activityRetainedC,Activity activityParam){
        this.singletonC=singletonC;
        this.activityRetainedC=activityRetainedC;
        this.activity=activityParam;
        // DoubleCheck caches the first get(), so id 0 yields one CustomProgressDialog per
        // component. The providers are assigned in the constructor, so they exist before any
        // inject method runs.
        this.progressDialogProvider=dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonC,this,0));
        // Id 1 likewise builds the periodic timer task once per component.
        this.periodicTimerTaskProvider=dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonC,this,1));
    }
    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory(){
        AppComponent appComponent=this.singletonC;
        ActivityRetainedComponentImpl activityRetainedComponentImpl=this.activityRetainedC;
        // requireNonNull throws NullPointerException with this message if the context module gives
        // back null.
        Application application=dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule);Objects.requireNonNull(application,"Cannot return null from a non-@Nullable @Provides method");
        String[] viewModelNames={"com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintViewModel","com.dordefen.menupilot.ui.itemDetail.ItemDetailViewModel","com.dordefen.menupilot.ui.item.ItemHomeViewModel","com.dordefen.menupilot.ui.item.ItemListViewModel","com.dordefen.menupilot.ui.settings.layouts.LayoutsViewModel","com.dordefen.menupilot.ui.settings.location.LocationConfigurationViewModel","com.dordefen.menupilot.login.LoginViewModel","com.dordefen.menupilot.viewmodel.MainViewModel","com.dordefen.menupilot.ui.common.instructionFileViewer.PDFViewModel","com.dordefen.menupilot.ui.settings.print.PrinterConfigViewModel","com.dordefen.menupilot.ui.recipe.RecipeViewModel","com.dordefen.menupilot.common.SharedDataViewModel","com.dordefen.menupilot.ui.support.SupportViewModel","com.dordefen.menupilot.ui.training.TrainingViewModel","com.dordefen.menupilot.ui.common.instructionFileViewer.WebViewModel"};
        // Holds 21 slots: 6 names written directly plus the 15 in viewModelNames. Adding or
        // removing a name means changing this size and the copy count.
        Object[] elements=new Object[21];
        elements[0]="com.dordefen.menupilot.ui.settings.admin.AdminPasswordViewModel";
        elements[1]="com.dordefen.menupilot.Announcement.AnnouncementViewModel";
        elements[2]="com.dordefen.menupilot.viewmodel.BatchViewModel";
        elements[3]="com.dordefen.menupilot.viewmodel.HistorySynViewModel";
        elements[4]="com.dordefen.menupilot.ui.history.HistoryViewModel";
        elements[5]="com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyViewModel";
        // With 15 names, slots 6 to 20 are filled. With 16 names and the copy count left at 15,
        // the last name is dropped. A copy count of 16 would run past slot 20 and throw
        // IndexOutOfBoundsException.
        System.arraycopy(viewModelNames,0,elements,6,15);
        // ImmutableSet keeps first-seen order and drops any duplicate name.
        ImmutableSet<Object> viewModelKeys=ImmutableSet.copyOf(elements);
        IndexedList indexedList=new IndexedList(appComponent,activityRetainedComponentImpl);
        // Each name maps to true; the map's keys are the view model names the factory receives.
        java.util.Map<String,Boolean> keys=new java.util.HashMap<>();for(Object key:viewModelKeys)keys.put((String)key,true);
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(dagger.internal.LazyClassKeyMap.of(keys),indexedList);
    }
    @Override
    public final void attachTo(LoginActivity loginActivity){
        // The dialog is this component's cached instance, shared with fragment components built
        // from it.
        loginActivity.progressDialog=this.progressDialogProvider.get();
        loginActivity.sharedPreferences=this.singletonC.prefsStoreProvider.get();
    }
    @Override
    public final void injectSplashActivity(SplashActivity splashActivity){
        splashActivity.mpSharedPreference=this.singletonC.prefsStoreProvider.get();
    }
    @Override
    public final app.di.FragmentComponentBuilder fragmentComponentBuilder(){
        // Passing self makes this component the fragment component's parent, so fragments reach
        // its cached dialog provider.
        return new FragmentComponentBuilder(this.singletonC,this.activityRetainedC,this.self);
    }
    @Override
    public final void perform(MainActivity mainActivity){
        mainActivity.userPreferences=this.singletonC.prefsStoreProvider.get();
        mainActivity.loader=this.progressDialogProvider.get();
        mainActivity.periodicTimerTask=this.periodicTimerTaskProvider.get();
    }
    /**
     * Builds the object for its id on every get(); single instances come only from the DoubleCheck
     * wrappers placed around it.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T>{
        public final AppComponent singletonC;
        public final ActivityComponentImpl activityComponentImpl;
        public final int id;
        public SwitchingProvider(AppComponent singletonC,ActivityComponentImpl activityComponentImpl,int idParam){
            this.singletonC=singletonC;
            this.activityComponentImpl=activityComponentImpl;
            this.id=idParam;
        }
        @Override
        public final T get(){
            int id2=this.id;
            switch (id2){
                case 0:
                    ActivityComponentImpl activityComponentImpl=this.activityComponentImpl;
                    return (T)new CustomProgressDialog(activityComponentImpl.activity);
                case 1:
                    AppComponent appComponent=this.singletonC;
                    PrefsStore prefsStore=appComponent.prefsStoreProvider.get();
                    // The local repository comes from a static provideDao call on the app
                    // component, not from a provider field.
                    LocalRepository localHistoryStore=AppComponent.provideDao(appComponent);
                    AppComponent appComponent2=this.singletonC;
                    RemoteClient remoteClient=appComponent2.repositoryProvider.get();
                    ActivityComponentImpl activityComponentImpl2=this.activityComponentImpl;
                    // The SynRepository and its SharedRepository are built new on this call from
                    // the app component's providers. The task is tied to this component's
                    // activity.
                    return (T)new PeriodicTimerTask(prefsStore,localHistoryStore,remoteClient,new SynRepository(activityComponentImpl2.singletonC.repositoryProvider.get(),activityComponentImpl2.singletonC.prefsStoreProvider.get(),activityComponentImpl2.singletonC.databaseProvider.get(),new SharedRepository(activityComponentImpl2.singletonC.databaseProvider.get())),activityComponentImpl2.activity);
                default:
                    // Any id other than 0 or 1 throws AssertionError carrying the id.
                    throw new AssertionError(this.id);
            }
        }
    }
}
