/*
 * Fragment-level component that fills injectable fields on many fragments and dialog fragments.
 * The preferences store comes from the app component's provider. The progress dialog comes from
 * the activity component's cached provider, so every fragment injected under one activity
 * component gets the same dialog instance. The view model factory is taken from the activity
 * component, so fragments see the same set of view model names. Each inject method sets only the
 * fields it names, and the class keeps no state beyond its two parent components.
 */
package app.di;

import app.core.PrefsStore;
import com.dordefen.menupilot.batch.BatchDetailFragment;
import com.dordefen.menupilot.batch.BatchPrintFragment;
import com.dordefen.menupilot.ui.common.instructionFileViewer.PdfViewerFragment;
import com.dordefen.menupilot.ui.common.instructionFileViewer.WebViewFragment;
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog;
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AdminPasswordDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment;
import com.dordefen.menupilot.ui.dialogfrags.UserInitialDialogFragment;
import com.dordefen.menupilot.ui.history.HistoryFragment;
import com.dordefen.menupilot.ui.item.ItemHomeFragment;
import com.dordefen.menupilot.ui.item.ItemListFragment;
import com.dordefen.menupilot.ui.item.ItemSearchFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailNutritionFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;
import com.dordefen.menupilot.ui.itemDetail.VariableDialogFragment;
import com.dordefen.menupilot.ui.recipe.RecipeInstructionFragment;
import com.dordefen.menupilot.ui.settings.SettingsFragment;
import com.dordefen.menupilot.ui.settings.admin.AdminPasswordConfigurationFragment;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;
import com.dordefen.menupilot.ui.settings.print.PrintSystemConfigurationFragment;
import com.dordefen.menupilot.ui.support.SupportNewTicketFragment;
import com.dordefen.menupilot.ui.support.SupportSolutionFragment;
import com.dordefen.menupilot.ui.training.TrainingInstructionFragment;
import com.dordefen.menupilot.ui.utilityprint.MPUtilityPrintFragment;

import java.util.Objects;

public final class FragmentComponentImpl extends BaseMenuPilotComponent{
    public final AppComponent singletonC;
    public final ActivityComponentImpl activityC;
    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory(){
        // Delegates to the activity component, so each call builds a new factory over the same
        // fixed name list.
        return this.activityC.getHiltInternalFactoryFactory();
    }
    @Override
    public final void onUpdate(){
    }
    @Override
    public final void injectHistoryDetailFragment(){
    }
    @Override
    public final void injectTrainingFragment(){
    }
    @Override
    public final void injectTrainingVideosFragment(){
    }
    @Override
    public final void inject(){
    }
    @Override
    public final void onRefresh2(){
    }
    @Override
    public final void injectSupportFragment(){
    }
    @Override
    public final void injectHelpFragment(){
    }
    public final void injectNothingNinth(){
    }
    public final void injectNothingTenth(){
    }
    public final void injectNothingEleventh(){
    }
    public final void injectNothingTwelfth(){
    }
    public final void injectNothingThirteenth(){
    }
    @Override
    public final void inject(AdminPasswordDialogFragment adminPasswordDialogFragment){
        PrefsStore prefsStore=this.singletonC.prefsStoreProvider.get();
        // Throws NullPointerException when the fragment passed in is null.
        Objects.requireNonNull(adminPasswordDialogFragment);
    }
    @Override
    public final void inject(AdminPasswordConfigurationFragment adminPasswordConfigurationFragment){
        // The store is whatever the app component's provider returns; the activity component is
        // not read here.
        adminPasswordConfigurationFragment.sharedPreferences=this.singletonC.prefsStoreProvider.get();
    }
    @Override
    public final void handleFragment(LocationConfigurationFragment locationConfigurationFragment){
        // The loader is the activity component's cached dialog, not a dialog made for this
        // fragment.
        locationConfigurationFragment.loader=this.activityC.progressDialogProvider.get();
        locationConfigurationFragment.sharedPreferences=this.singletonC.prefsStoreProvider.get();
    }
    @Override
    public final void injectItemHomeFragment(ItemHomeFragment itemHomeFragment){
        itemHomeFragment.sharedPreferences=this.singletonC.prefsStoreProvider.get();
        // This dialog is the parent activity component's cached instance, so repeated injections
        // under that component get the same object.
        itemHomeFragment.progressDialog=this.activityC.progressDialogProvider.get();
    }
    @Override
    public final void bindItemDetail(ItemDetailFragment itemDetailFragment){
        itemDetailFragment.sharedPref=this.singletonC.prefsStoreProvider.get();
        itemDetailFragment.progressDialog=this.activityC.progressDialogProvider.get();
    }
    @Override
    public final void onPrintSettingsOpened(PrintSystemConfigurationFragment printSystemConfigurationFragment){
        printSystemConfigurationFragment.sharedPref=this.singletonC.prefsStoreProvider.get();
    }
    @Override
    public final void injectItemListFragment(ItemListFragment itemListFragment){
        itemListFragment.sharedPref=this.singletonC.prefsStoreProvider.get();
        CustomProgressDialog customProgressDialog=this.activityC.progressDialogProvider.get();
    }
    @Override
    public final void applyTo(BatchDetailFragment batchDetailFragment){
        batchDetailFragment.sharedPref=this.singletonC.prefsStoreProvider.get();
        batchDetailFragment.loader=this.activityC.progressDialogProvider.get();
    }
    @Override
    public final void handlePrint(BatchPrintFragment batchPrintFragment){
        batchPrintFragment.sharedPref=this.singletonC.prefsStoreProvider.get();
        batchPrintFragment.progressDialog=this.activityC.progressDialogProvider.get();
    }
    @Override
    public final void onFragmentReady(TrainingInstructionFragment trainingInstructionFragment){
        // Only the preferences store is set; fragments injected like this one receive no dialog.
        trainingInstructionFragment.sharedPref=this.singletonC.prefsStoreProvider.get();
    }
    @Override
    public final void onSettingsAttached(SettingsFragment settingsFragment){
        settingsFragment.sharedPreferences=this.singletonC.prefsStoreProvider.get();
    }
    @Override
    public final void handleCategory(AddCategorySubDialogFragment addCategorySubDialogFragment){
        addCategorySubDialogFragment.sharedPref=this.singletonC.prefsStoreProvider.get();
    }
    @Override
    public final void injectMPUtilityPrintFragment(MPUtilityPrintFragment mPUtilityPrintFragment){
        mPUtilityPrintFragment.sharedPrefs=this.singletonC.prefsStoreProvider.get();
    }
    @Override
    public final void bindVariableDialog(VariableDialogFragment variableDialogFragment){
        variableDialogFragment.sharedPreference=this.singletonC.prefsStoreProvider.get();
    }
    @Override
    public final void bindPrintFragment(ItemDetailPrintFragment itemDetailPrintFragment){
        itemDetailPrintFragment.sharedPref=this.singletonC.prefsStoreProvider.get();
        // Same pair of fields as the batch detail fragment: the store first, then the shared
        // loader.
        itemDetailPrintFragment.loader=this.activityC.progressDialogProvider.get();
    }
    @Override
    public final void bindModifyFragment(ItemDetailModifyFragment itemDetailModifyFragment){
        // Only the loader is set; this fragment gets no preferences store here.
        itemDetailModifyFragment.loader=this.activityC.progressDialogProvider.get();
    }
    @Override
    public final void bindNutritionFragment(ItemDetailNutritionFragment itemDetailNutritionFragment){
        PrefsStore prefsStore=this.singletonC.prefsStoreProvider.get();
        // Throws NullPointerException when the fragment passed in is null, as the admin password
        // dialog injection does.
        Objects.requireNonNull(itemDetailNutritionFragment);
    }
    @Override
    public final void onHistorySelected(HistoryFragment historyFragment){
        historyFragment.sharePreference=this.singletonC.prefsStoreProvider.get();
    }
    @Override
    public final void injectSupportNewTicketFragment(SupportNewTicketFragment supportNewTicketFragment){
        // Only the loader is set, as for the solution, web view and PDF viewer fragments.
        supportNewTicketFragment.loader=this.activityC.progressDialogProvider.get();
    }
    @Override
    public final void injectSupportSolutionFragment(SupportSolutionFragment supportSolutionFragment){
        supportSolutionFragment.loader=this.activityC.progressDialogProvider.get();
    }
    @Override
    public final void onWebViewEvent(WebViewFragment webViewFragment){
        webViewFragment.loader=this.activityC.progressDialogProvider.get();
    }
    @Override
    public final void inject(UserInitialDialogFragment userInitialDialogFragment){
        userInitialDialogFragment.sharedPreferences=this.singletonC.prefsStoreProvider.get();
    }
    @Override
    public final void injectItemSearchFragment(ItemSearchFragment itemSearchFragment){
        itemSearchFragment.sharedPref=this.singletonC.prefsStoreProvider.get();
    }
    @Override
    public final void applyDisplaySettings(DisplaySettingsFragment displaySettingsFragment){
        displaySettingsFragment.sharedPreferences=this.singletonC.prefsStoreProvider.get();
    }
    @Override
    public final void onInstructionClick(RecipeInstructionFragment recipeInstructionFragment){
        recipeInstructionFragment.sharedPref=this.singletonC.prefsStoreProvider.get();
    }
    @Override
    public final void onPdfViewerEvent(PdfViewerFragment pdfViewerFragment){
        pdfViewerFragment.loader=this.activityC.progressDialogProvider.get();
    }
    /**
     * Neither parent is checked for null; an inject method reading a null parent throws
     * NullPointerException.
     */
    public FragmentComponentImpl(AppComponent singletonC,ActivityComponentImpl activityC){
        this.singletonC=singletonC;
        this.activityC=activityC;
    }
}
