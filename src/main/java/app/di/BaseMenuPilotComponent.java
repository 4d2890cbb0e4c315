/*
 * Abstract fragment-scope component type. It gathers the injector and callback interfaces of the
 * app's screens, from item lists and history to settings, printing, training and support, together
 * with Hilt's fragment entry points.
 */
package app.di;

/**
 * The class declares no members, so a concrete subclass must implement every method these
 * interfaces declare. A fragment's injector interface has to appear in this list before the
 * component object can be cast to it; otherwise the cast throws ClassCastException.
 */
public abstract class BaseMenuPilotComponent implements app.fragment.observers.Callback, app.batch.listeners.FragmentConsumer,
    app.batch.listeners.PrintCallback, app.ui.viewer.PdfViewerListener, app.ui.viewer.WebViewListener,
    app.ui.listeners.AddCategoryComponent, app.ui.listeners.CategoryCallback, app.ui.listeners.AddItemComponent,
    app.ui.listeners.AdminPasswordComponent, app.ui.listeners.DisplaySettingsCallback, app.ui.listeners.UserInitialComponent,
    historyinjectors.HistoryDetailFragmentInjector, app.history.ui.HistoryCallback, iteminjectors.ItemHomeFragmentInjector, iteminjectors.ItemListFragmentInjector,
    iteminjectors.ItemSearchFragmentInjector, app.itemdetail.ItemDetailConsumer, app.itemdetail.ModifyFragmentConsumer,
    app.itemdetail.NutritionFragmentConsumer, app.itemdetail.PrintFragmentConsumer, app.itemdetail.VariableDialogConsumer,
    app.nav.RefreshListener, app.nav.InstructionClickListener, app.nav.RecipeVideosFragmentComponent,
    app.settings.SettingsListener, admin.AdminPasswordConfigurationFragmentComponent,
    ui.layouts.LayoutConfigurationComponent, ui.layouts.NutritionalConfigurationComponent,
    ui.layouts.RotationalConfigurationComponent, locationsettings.LocationCallback, app.printing.PrintSettingsCallback,
    supportinjectors.SupportFragment_GeneratedInjector, supportinjectors.SupportNewTicketFragment_GeneratedInjector, supportinjectors.SupportSolutionFragment_GeneratedInjector,
    traininginjectors.TrainingFragment_GeneratedInjector, app.training.ui.FragmentReadyListener, traininginjectors.TrainingVideosFragment_GeneratedInjector,
    injection.FragmentInjector, di.HelpFragment_GeneratedInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.internal.GeneratedComponent {
}
