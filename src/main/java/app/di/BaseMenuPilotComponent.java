package app.di;

/**
 * Abstract component type that collects the injection interfaces for the app's fragments and
 * dialogs, plus Hilt's fragment view-model entry point. It has no members, so it adds no
 * behaviour, but a concrete subclass must implement every listed interface. Removing one here
 * drops that requirement.
 */
public abstract class BaseMenuPilotComponent implements app.fragment.observers.Callback, app.batch.listeners.FragmentConsumer,
    app.batch.listeners.PrintCallback, login.LoginInjector, app.ui.viewer.PdfViewerListener, app.ui.viewer.WebViewListener,
    app.ui.listeners.AddCategoryComponent, app.ui.listeners.CategoryCallback, app.ui.listeners.AddItemComponent,
    app.ui.listeners.AdminPasswordComponent, app.ui.listeners.DisplaySettingsCallback, app.ui.listeners.UserInitialComponent,
    history.RefreshListener, app.history.ui.HistoryCallback, items.ItemHomeInjector, items.ItemListInjector,
    items.ItemTabInjector, app.itemdetail.ItemDetailConsumer, app.itemdetail.ModifyFragmentConsumer,
    app.itemdetail.NutritionFragmentConsumer, app.itemdetail.PrintFragmentConsumer, app.itemdetail.VariableDialogConsumer,
    recipe.RefreshListener, app.nav.InstructionClickListener, app.nav.RecipeVideosFragmentComponent,
    app.settings.SettingsListener, admin.AdminPasswordConfigurationFragmentComponent,
    ui.layouts.LayoutConfigurationComponent, ui.layouts.NutritionalConfigurationComponent,
    ui.layouts.RotationalConfigurationComponent, locationsettings.LocationCallback, app.printing.PrintSettingsCallback,
    support.SupportFragmentInjector, support.SupportNewTicketInjector, support.SupportSolutionInjector,
    training.RefreshListener, app.training.ui.FragmentReadyListener, app.training.ui.TrainingVideosInjector,
    fragments.FragmentInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
