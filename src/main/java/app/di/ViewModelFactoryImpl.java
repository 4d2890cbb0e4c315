/*
 * Supplies view models to Hilt's factory. getHiltViewModelMap pairs 21 view-model class names with
 * SwitchingProvider instances, and each provider builds its view model from the shared
 * AppComponent on every get. The constructor must call initialize before the map is requested,
 * because the map reads the provider fields that initialize fills. The repository helpers build
 * new repository objects per call, pulling the database, preference store and repository from
 * AppComponent's providers.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.dordefen.menupilot.Announcement.AnnouncementViewModel;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.login.LoginViewModel;
import com.dordefen.menupilot.repository.AdminSettingRepository;
import com.dordefen.menupilot.repository.CommonRepository;
import com.dordefen.menupilot.repository.RecipeRepository;
import com.dordefen.menupilot.repository.SharedRepository;
import com.dordefen.menupilot.repository.SynRepository;
import com.dordefen.menupilot.repository.TrainingRepository;
import com.dordefen.menupilot.ui.common.instructionFileViewer.PDFViewModel;
import com.dordefen.menupilot.ui.common.instructionFileViewer.WebViewModel;
import com.dordefen.menupilot.ui.history.HistoryViewModel;
import com.dordefen.menupilot.ui.item.ItemHomeViewModel;
import com.dordefen.menupilot.ui.item.ItemListViewModel;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyViewModel;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintViewModel;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailViewModel;
import com.dordefen.menupilot.ui.recipe.RecipeViewModel;
import com.dordefen.menupilot.ui.settings.admin.AdminPasswordViewModel;
import com.dordefen.menupilot.ui.settings.layouts.LayoutsViewModel;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationViewModel;
import com.dordefen.menupilot.ui.settings.print.PrinterConfigViewModel;
import com.dordefen.menupilot.ui.support.SupportViewModel;
import com.dordefen.menupilot.ui.training.TrainingViewModel;
import com.dordefen.menupilot.viewmodel.BatchViewModel;
import com.dordefen.menupilot.viewmodel.HistorySynViewModel;
import com.dordefen.menupilot.viewmodel.MainViewModel;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Provider;

import repository.LocalRepository;

public final class ViewModelFactoryImpl extends BaseViewModelFactory {
  /**
   * Source of the shared dependencies. The helpers and SwitchingProvider read databaseProvider,
   * prefsStoreProvider and repositoryProvider from it.
   */
  public final AppComponent component;

  public ViewModelFactoryImpl(AppComponent component,
      ActivityRetainedComponentImpl retainedComponent) {
    this.component = component;
    // initialize must run here, before any caller asks for getHiltViewModelMap. Otherwise the map
    // would be built from null provider fields, and ImmutableMap rejects null values with a
    // NullPointerException.
    initialize();
  }

  @Override
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // Builds a new map on each call, keyed by fully qualified class-name strings that
    // LazyClassKeyMap matches against Class keys. A key must spell the view model's class name
    // exactly, or that view model cannot be found. The map holds providers, not instances: looking
    // up LoginViewModel returns loginProvider, and each get on it builds a new LoginViewModel. The
    // expected size of 21 equals the number of entries.
    return dagger.internal.LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(21).put("com.dordefen.menupilot.ui.settings.admin.AdminPasswordViewModel", adminPasswordProvider).put("com.dordefen.menupilot.Announcement.AnnouncementViewModel", announcementProvider).put("com.dordefen.menupilot.viewmodel.BatchViewModel", batchProvider).put("com.dordefen.menupilot.viewmodel.HistorySynViewModel", historySynProvider).put("com.dordefen.menupilot.ui.history.HistoryViewModel", historyProvider).put("com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyViewModel", itemDetailModifyProvider).put("com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintViewModel", itemDetailPrintProvider).put("com.dordefen.menupilot.ui.itemDetail.ItemDetailViewModel", itemDetailProvider).put("com.dordefen.menupilot.ui.item.ItemHomeViewModel", itemHomeProvider).put("com.dordefen.menupilot.ui.item.ItemListViewModel", itemListProvider).put("com.dordefen.menupilot.ui.settings.layouts.LayoutsViewModel", layoutsProvider).put("com.dordefen.menupilot.ui.settings.location.LocationConfigurationViewModel", locationConfigProvider).put("com.dordefen.menupilot.login.LoginViewModel", loginProvider).put("com.dordefen.menupilot.viewmodel.MainViewModel", mainProvider).put("com.dordefen.menupilot.ui.common.instructionFileViewer.PDFViewModel", pdfProvider).put("com.dordefen.menupilot.ui.settings.print.PrinterConfigViewModel", printerConfigProvider).put("com.dordefen.menupilot.ui.recipe.RecipeViewModel", recipeProvider).put("com.dordefen.menupilot.common.SharedDataViewModel", sharedDataProvider).put("com.dordefen.menupilot.ui.support.SupportViewModel", supportProvider).put("com.dordefen.menupilot.ui.training.TrainingViewModel", trainingProvider).put("com.dordefen.menupilot.ui.common.instructionFileViewer.WebViewModel", webProvider).build());
  }

  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // The assisted map is empty, so every view model in this factory is built through the plain
    // providers above.
    return ImmutableMap.of();
  }

  /**
   * The provider fields are public and non-final. initialize assigns each one once, and
   * getHiltViewModelMap reads them.
   */
  public SwitchingProvider adminPasswordProvider;

  public SwitchingProvider announcementProvider;

  public SwitchingProvider batchProvider;

  public SwitchingProvider historySynProvider;

  public SwitchingProvider historyProvider;

  public SwitchingProvider itemDetailModifyProvider;

  public SwitchingProvider itemDetailPrintProvider;

  public SwitchingProvider itemDetailProvider;

  public SwitchingProvider itemHomeProvider;

  public SwitchingProvider itemListProvider;

  public SwitchingProvider layoutsProvider;

  public SwitchingProvider locationConfigProvider;

  public SwitchingProvider loginProvider;

  public SwitchingProvider mainProvider;

  public SwitchingProvider pdfProvider;

  public SwitchingProvider printerConfigProvider;

  public SwitchingProvider recipeProvider;

  public SwitchingProvider sharedDataProvider;

  public SwitchingProvider supportProvider;

  public SwitchingProvider trainingProvider;

  public SwitchingProvider webProvider;

  /**
   * Each provider's id must equal the case in SwitchingProvider.get that builds the view model
   * named by the field. For example, webProvider gets 20, and case 20 builds WebViewModel. Passing
   * component and this makes singletonCImpl and viewModelCImpl.component the same object, so the
   * two access paths used in get reach the same providers.
   */
  private void initialize() {
    this.adminPasswordProvider = new SwitchingProvider<>(component, this, 0);
    this.announcementProvider = new SwitchingProvider<>(component, this, 1);
    this.batchProvider = new SwitchingProvider<>(component, this, 2);
    this.historySynProvider = new SwitchingProvider<>(component, this, 3);
    this.historyProvider = new SwitchingProvider<>(component, this, 4);
    this.itemDetailModifyProvider = new SwitchingProvider<>(component, this, 5);
    this.itemDetailPrintProvider = new SwitchingProvider<>(component, this, 6);
    this.itemDetailProvider = new SwitchingProvider<>(component, this, 7);
    this.itemHomeProvider = new SwitchingProvider<>(component, this, 8);
    this.itemListProvider = new SwitchingProvider<>(component, this, 9);
    this.layoutsProvider = new SwitchingProvider<>(component, this, 10);
    this.locationConfigProvider = new SwitchingProvider<>(component, this, 11);
    this.loginProvider = new SwitchingProvider<>(component, this, 12);
    this.mainProvider = new SwitchingProvider<>(component, this, 13);
    this.pdfProvider = new SwitchingProvider<>(component, this, 14);
    this.printerConfigProvider = new SwitchingProvider<>(component, this, 15);
    this.recipeProvider = new SwitchingProvider<>(component, this, 16);
    this.sharedDataProvider = new SwitchingProvider<>(component, this, 17);
    this.supportProvider = new SwitchingProvider<>(component, this, 18);
    this.trainingProvider = new SwitchingProvider<>(component, this, 19);
    this.webProvider = new SwitchingProvider<>(component, this, 20);
  }

  /**
   * Unlike the static helpers below, this is an instance method. Each call builds a new
   * CommonRepository from the component's preference store, database and repository providers, so
   * no two callers share one.
   */
  public final CommonRepository provideCommonRepository() {
    return new CommonRepository(component.prefsStoreProvider.get(), component.databaseProvider.get(), component.repositoryProvider.get());
  }

  /**
   * Static, and takes the factory explicitly. Returns a new SharedRepository over the database on
   * each call.
   */
  public static SharedRepository provideSharedRepository(ViewModelFactoryImpl factory) {
    return new SharedRepository(factory.component.databaseProvider.get());
  }

  /**
   * Builds its own SharedRepository inline, with the same database argument that
   * provideSharedRepository uses. Each SynRepository therefore gets a separate SharedRepository
   * instance.
   */
  public static SynRepository provideSynRepository(ViewModelFactoryImpl factory) {
    return new SynRepository(factory.component.repositoryProvider.get(), factory.component.prefsStoreProvider.get(), factory.component.databaseProvider.get(), new SharedRepository(factory.component.databaseProvider.get()));
  }

  /**
   * Calls provideCommonRepository, so each RecipeRepository carries its own CommonRepository;
   * provideTrainingRepository below does the same.
   */
  public static RecipeRepository provideRecipeRepository(ViewModelFactoryImpl factory) {
    return new RecipeRepository(factory.component.databaseProvider.get(), factory.component.repositoryProvider.get(), factory.provideCommonRepository());
  }

  public static TrainingRepository provideTrainingRepository(ViewModelFactoryImpl factory) {
    return new TrainingRepository(factory.component.databaseProvider.get(), factory.component.repositoryProvider.get(), factory.provideCommonRepository());
  }

  /**
   * One Provider class serves all 21 view models, and the int id set in initialize picks which
   * constructor get runs. It keeps no instance, so get builds a new view model, with new
   * repositories, on every call.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent singletonCImpl;

    public final ViewModelFactoryImpl viewModelCImpl;

    /**
     * Valid ids are 0 to 20. Any other value reaches the default case.
     */
    public final int id;

    public SwitchingProvider(AppComponent singletonCImpl,
        ViewModelFactoryImpl viewModelCImpl, int id) {
      this.singletonCImpl = singletonCImpl;
      this.viewModelCImpl = viewModelCImpl;
      this.id = id;
    }

    // Builds the view model that belongs to this provider's id.
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Worked example: id 14 builds a PDFViewModel from a RecipeRepository and a
      // TrainingRepository, each with its own CommonRepository, plus a SynRepository with its own
      // SharedRepository. One get therefore creates two CommonRepository objects. The cast to T is
      // unchecked, so the caller must request the type that matches the id; a mismatch shows up as
      // a ClassCastException where the value is used.
      switch (id) {
        case 0: // com.dordefen.menupilot.ui.settings.admin.AdminPasswordViewModel 
        return (T) new AdminPasswordViewModel(new AdminSettingRepository(viewModelCImpl.component.databaseProvider.get()));

        case 1: // com.dordefen.menupilot.Announcement.AnnouncementViewModel 
        return (T) new AnnouncementViewModel(viewModelCImpl.provideCommonRepository());

        case 2: // com.dordefen.menupilot.viewmodel.BatchViewModel 
        // A new LocalRepository over the database is made for each view model that takes one;
        // cases 4, 10 and 15 do the same.
        return (T) new BatchViewModel(new LocalRepository(viewModelCImpl.component.databaseProvider.get()), singletonCImpl.databaseProvider.get(), singletonCImpl.prefsStoreProvider.get(), provideSharedRepository(viewModelCImpl));

        case 3: // com.dordefen.menupilot.viewmodel.HistorySynViewModel 
        // The DAO comes from the static AppComponent.provideDao, not from a stored provider field.
        return (T) new HistorySynViewModel(singletonCImpl.prefsStoreProvider.get(), AppComponent.provideDao(singletonCImpl), singletonCImpl.repositoryProvider.get(), provideSynRepository(viewModelCImpl));

        case 4: // com.dordefen.menupilot.ui.history.HistoryViewModel 
        return (T) new HistoryViewModel(new LocalRepository(viewModelCImpl.component.databaseProvider.get()), AppComponent.provideDao(singletonCImpl));

        case 5: // com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyViewModel 
        return (T) new ItemDetailModifyViewModel(singletonCImpl.databaseProvider.get(), provideSynRepository(viewModelCImpl), singletonCImpl.prefsStoreProvider.get());

        case 6: // com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintViewModel 
        return (T) new ItemDetailPrintViewModel(singletonCImpl.prefsStoreProvider.get(), singletonCImpl.databaseProvider.get(), provideSharedRepository(viewModelCImpl));

        case 7: // com.dordefen.menupilot.ui.itemDetail.ItemDetailViewModel 
        return (T) new ItemDetailViewModel(singletonCImpl.databaseProvider.get(), viewModelCImpl.provideCommonRepository());

        case 8: { // com.dordefen.menupilot.ui.item.ItemHomeViewModel 
        ItemHomeViewModel itemHomeViewModel = new ItemHomeViewModel(singletonCImpl.databaseProvider.get(), viewModelCImpl.provideCommonRepository());
        // prefsStore is assigned only after construction, so it is still null while the
        // ItemHomeViewModel constructor runs.
        itemHomeViewModel.prefsStore = viewModelCImpl.component.prefsStoreProvider.get();
        return (T) itemHomeViewModel;
        }

        case 9: // com.dordefen.menupilot.ui.item.ItemListViewModel 
        return (T) new ItemListViewModel(singletonCImpl.databaseProvider.get());

        case 10: // com.dordefen.menupilot.ui.settings.layouts.LayoutsViewModel 
        return (T) new LayoutsViewModel(new LocalRepository(viewModelCImpl.component.databaseProvider.get()));

        case 11: // com.dordefen.menupilot.ui.settings.location.LocationConfigurationViewModel 
        return (T) new LocationConfigurationViewModel(singletonCImpl.databaseProvider.get(), provideSynRepository(viewModelCImpl));

        case 12: // com.dordefen.menupilot.login.LoginViewModel 
        return (T) new LoginViewModel(provideSynRepository(viewModelCImpl), singletonCImpl.prefsStoreProvider.get());

        case 13: // com.dordefen.menupilot.viewmodel.MainViewModel 
        return (T) new MainViewModel(provideSynRepository(viewModelCImpl), singletonCImpl.prefsStoreProvider.get(), viewModelCImpl.provideCommonRepository(), singletonCImpl.databaseProvider.get());

        case 14: // com.dordefen.menupilot.ui.common.instructionFileViewer.PDFViewModel 
        return (T) new PDFViewModel(provideRecipeRepository(viewModelCImpl), provideTrainingRepository(viewModelCImpl), provideSynRepository(viewModelCImpl));

        case 15: // com.dordefen.menupilot.ui.settings.print.PrinterConfigViewModel 
        return (T) new PrinterConfigViewModel(new LocalRepository(viewModelCImpl.component.databaseProvider.get()));

        case 16: // com.dordefen.menupilot.ui.recipe.RecipeViewModel 
        return (T) new RecipeViewModel(provideRecipeRepository(viewModelCImpl));

        case 17: // com.dordefen.menupilot.common.SharedDataViewModel 
        return (T) new SharedDataViewModel(provideSharedRepository(viewModelCImpl), singletonCImpl.prefsStoreProvider.get(), singletonCImpl.databaseProvider.get());

        case 18: // com.dordefen.menupilot.ui.support.SupportViewModel 
        return (T) new SupportViewModel(singletonCImpl.databaseProvider.get());

        case 19: // com.dordefen.menupilot.ui.training.TrainingViewModel 
        return (T) new TrainingViewModel(provideTrainingRepository(viewModelCImpl));

        case 20: // com.dordefen.menupilot.ui.common.instructionFileViewer.WebViewModel 
        return (T) new WebViewModel(provideTrainingRepository(viewModelCImpl), provideRecipeRepository(viewModelCImpl), provideSynRepository(viewModelCImpl));

        // The AssertionError carries the id, which points to a provider built with a number that
        // has no case.
        default: throw new AssertionError(id);
      }
    }
  }
}
