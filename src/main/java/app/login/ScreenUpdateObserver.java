/*
 * Adapts one LiveData observer type to five screens: the value passed to onChanged is cast
 * according to kind and written into the views held by target. Kind 0 fills the login screen's
 * texts and may show a logout toast, 1 renders an item's nutrition rows, 2 loads the admin
 * password into an input dialog, 3 starts observing nutritional layouts, and any other kind
 * refreshes the training instruction list or shows its empty state. Every branch casts both target
 * and value to the types its screen expects, so the kind chosen at construction must match the
 * target and the LiveData being observed. Apart from the two final fields no state is kept here;
 * each branch reads and writes the target's own bindings, fields and view models.
 */
package app.login;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.databinding.ContentBinding;
import app.databinding.InputDialogBaseBinding;
import app.databinding.ItemDetailNutritionBinding;
import app.location.MultiActionClickListener;
import com.dordefen.MPExtentionKt;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.data.model.entitymodel.Item;
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration;
import com.dordefen.menupilot.login.LoginActivity;
import com.dordefen.menupilot.login.LoginViewModel;
import com.dordefen.menupilot.model.AdapterTrainingInstructionList;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailNutritionFragment;
import com.dordefen.menupilot.ui.settings.admin.AdminPasswordConfigurationFragment;
import com.dordefen.menupilot.ui.settings.layouts.NutritionalConfigurationFragment;
import com.dordefen.menupilot.ui.training.TrainingInstructionFragment;

import instruction.ui.InstructionCategoryAdapter;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;


/**
 * Observer shared by several screens; {@code kind} tells which screen {@code target} is
 * and which update is applied to it.
 */
public final class ScreenUpdateObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for the login activity, 1 for item nutrition details, 2
     * for the admin password dialog, 3 for nutritional configuration, and any other number for the
     * training instruction list.
     */
    public final int kind;
    /**
     * The screen the updates go to; it is cast in onChanged to the class that matches kind, so a
     * mismatched pair fails with a ClassCastException on the first emitted value rather than here.
     */
    public final Object target;

    /**
     * Stores the pair without checking it; validation happens per branch in onChanged, where a
     * null target makes the not-null check throw before any view is touched.
     */
    public ScreenUpdateObserver(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Called with each emitted value; its runtime type must fit the branch chosen by kind: a List
     * for kinds 0 and the default, an Item for 1, a UserConfiguration for 2 and an Integer for 3.
     */
    @Override
    public final void onChanged(final Object value) {
        // Each case ends in break, so exactly one screen is updated per call; the default block is
        // written first but only runs when kind is none of 0 to 3.
        switch (this.kind) {
            default: {
                // Training instruction branch: the value is a list of category entries, each
                // holding its own list of instruction items.
                final TrainingInstructionFragment fragment = (TrainingInstructionFragment)this.target;
                final List list = (List)value;
                // Throws if target is null, so no view of the fragment is reached with a missing
                // screen.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null list is treated the same as an empty one: both fall into the no-data
                // branch below.
                if (list != null && !list.isEmpty()) {
                    // The list and the no-data panel are toggled as a pair, so exactly one of them
                    // is visible after each emission.
                    fragment.binding.recyclerView.setVisibility(View.VISIBLE);
                    fragment.binding.includedToolbar.layoutRoot.setVisibility(View.GONE);
                    // Set to true when a single search result is opened directly; it then stops
                    // the adapter from being refilled with that result below.
                    boolean empty = false;
                    // A search for "show"/"open" (as whole words) with a single match opens that
                    // instruction directly.
                    if (!Intrinsics.areEqual(fragment.currentSearch, "") && list.size() == 1 && ((AdapterTrainingInstructionList)list.get(0)).trainingInstructionItemList != null && ((AdapterTrainingInstructionList)list.get(0)).trainingInstructionItemList.size() == 1 && java.util.regex.Pattern.compile("\\b(show|open)\\b").matcher(fragment.currentSearch).find()) {
                        // Only the first category's first item is read, which the size checks
                        // above guarantee to be the only one; a null html text skips the open call
                        // but still sets the flag.
                        final String filePath = ((AdapterTrainingInstructionList)list.get(0)).trainingInstructionItemList.get(0).getHtmlText();
                        if (filePath != null) {
                            // The first argument tells openInstruction whether the file is a PDF;
                            // the match is case sensitive, so "guide.pdf" gives true while
                            // "GUIDE.PDF" gives false.
                            fragment.openInstruction(kotlin.text.StringsKt.contains(filePath, ".pdf", false), ((AdapterTrainingInstructionList)list.get(0)).trainingInstructionItemList.get(0));
                        }
                        // For example, a search "open safety rules" whose result is one category
                        // with one item opens that item and leaves the list as it was; a search
                        // "reopen" does not match, since the word boundaries demand "open" as a
                        // whole word.
                        empty = true;
                    }
                    // Clearing the search here means the direct-open rule applies only to the
                    // first non-empty result after a search is set; later emissions just refresh
                    // the list. The empty-list branch leaves the search untouched.
                    fragment.currentSearch = "";
                    // Logs the number of categories received, not the number of instruction items
                    // inside them.
                    Log.e("LiveObserve", Intrinsics.stringPlus(" Training Instruction:", list.size()));
                    final FragmentActivity activity = fragment.getActivity();
                    // A detached fragment returns a null activity, in which case the new list is
                    // dropped and the adapter keeps its old contents.
                    if (activity != null && !empty) {
                        final InstructionCategoryAdapter syncSettings = fragment.syncSettings;
                        syncSettings.activity = activity;
                        // Clear then addAll replaces the adapter's contents rather than appending,
                        // so repeated emissions never duplicate rows.
                        syncSettings.getTrainingItems().clear();
                        syncSettings.getTrainingItems().addAll(list);
                        // A full refresh is needed because the whole list was swapped in one step,
                        // with no per-item change information.
                        syncSettings.notifyDataSetChanged();
                        final InstructionCategoryAdapter adapterForViewModel = fragment.syncSettings;
                        final SharedDataViewModel sharedDataViewModel = fragment.getSharedDataViewModel();
                        Intrinsics.checkNotNullParameter(sharedDataViewModel, "_sharedDataViewModel");
                        // Hands the fragment's shared view model to the adapter on every refresh,
                        // after the data is in place.
                        adapterForViewModel.sharedDataViewModel = sharedDataViewModel;
                        // The same adapter instance is set on the recycler each time; this also
                        // attaches it on the first non-empty emission.
                        fragment.binding.recyclerView.setAdapter(fragment.syncSettings);
                    }
                }
                else {
                    fragment.binding.recyclerView.setVisibility(View.GONE);
                    fragment.binding.includedToolbar.layoutRoot.setVisibility(View.VISIBLE);
                    // The empty state shows the training-specific image and a localised no-data
                    // message.
                    fragment.binding.includedToolbar.imageNoData.setImageResource(R.drawable.ic_no_training);
                    final TextView noDataText = fragment.binding.includedToolbar.noDataText;
                    final SharedDataViewModel noDataViewModel = fragment.getSharedDataViewModel();
                    final String noDataLabel = fragment.getString(R.string.no_data_available);
                    Intrinsics.checkNotNullExpressionValue(noDataLabel, "getString(R.string.no_data_available)");
                    // The key "no_data_available" and the resource text fetched above are both
                    // passed to the shared view model, which returns the text shown.
                    noDataText.setText((CharSequence)noDataViewModel.getLocalisedString("no_data_available", noDataLabel));
                }
                break;
            }
            // Nutritional configuration branch: the emitted number itself is never read; only
            // whether it is null matters.
            case 3: {
                final NutritionalConfigurationFragment fragment = (NutritionalConfigurationFragment)this.target;
                final Integer n = (Integer)value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null value does nothing, so no observer is added until a non-null value
                // arrives.
                if (n != null) {
                    // Every non-null value registers one more observer on the nutritional layouts,
                    // each tied to the view lifecycle owner, which lists them on the screen.
                    fragment.getLayoutsViewModel().getNutritionalLayouts().observe(fragment.getViewLifecycleOwner(), fragment::setupLayouts);
                    break;
                }
                break;
            }
            // Admin password branch: fills the dialog from the stored user configuration.
            case 2: {
                final AdminPasswordConfigurationFragment fragment = (AdminPasswordConfigurationFragment)this.target;
                final UserConfiguration userConfiguration = (UserConfiguration)value;
                // Throws if target is null before the configuration is inspected.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null configuration leaves the input field and the cancel button as they were.
                if (userConfiguration != null) {
                    final InputDialogBaseBinding inputBinding = fragment.binding;
                    // The binding must still exist; this check throws if the dialog's views were
                    // already released.
                    Intrinsics.checkNotNull(inputBinding);
                    // The field is prefilled with the stored admin password, replacing anything
                    // typed so far.
                    inputBinding.inputField.setText((CharSequence)userConfiguration.getAdminPassword());
                    final InputDialogBaseBinding buttonBinding = fragment.binding;
                    Intrinsics.checkNotNull(buttonBinding);
                    // The cancel button's listener is replaced on each emission with one that
                    // carries this configuration and the number 3.
                    buttonBinding.cancelButton.setOnClickListener(new MultiActionClickListener(fragment, userConfiguration, 3));
                    break;
                }
                break;
            }
            // Item nutrition branch: stores the item on the fragment, then writes one text per
            // nutrient row.
            case 1: {
                final ItemDetailNutritionFragment fragment = (ItemDetailNutritionFragment)this.target;
                final Item item = (Item)value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Unlike the other branches, a null item is not skipped: this check throws, so the
                // LiveData must never emit null here.
                Intrinsics.checkNotNullExpressionValue(item, "it");
                // The item is saved before the activity check, so a detached fragment still holds
                // the newest item even though its views are not refreshed.
                fragment.item = item;
                // Views are only written while the fragment is attached; every row below reads
                // values back from fragment.item rather than from the local variable.
                if (fragment.getActivity() != null) {
                    final ItemDetailNutritionBinding servingSizeBinding = fragment.binding;
                    // Each row fetches the binding again and throws an uninitialized-property
                    // error if it was never set, so this branch must not run before the view is
                    // created.
                    if (servingSizeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextView servingSizeView = servingSizeBinding.servingSizeText;
                    final StringBuilder servingSizeBuilder = new StringBuilder();
                    final SharedDataViewModel servingSizeViewModel = fragment.getSharedViewModel();
                    final String servingSizeLabel = fragment.getString(R.string.item_nutritional_serving_size);
                    Intrinsics.checkNotNullExpressionValue(servingSizeLabel, "getString(R.string.item_nutritional_serving_size)");
                    // Each row is built as localised label, separator, value; here the separator
                    // is a space, so a serving size of "1 cup" shows as the label, a space and "1
                    // cup".
                    final StringBuilder servingSizePrefix = servingSizeBuilder.append(servingSizeViewModel.getLocalisedString("item_nutritional_serving_size", servingSizeLabel)).append(' ');
                    final String servingSize = fragment.item.getServingSize();
                    // Null and empty strings count as missing and show nothing after the label;
                    // the label and its trailing space stay visible.
                    final boolean servingSizeMissing = servingSize == null || servingSize.length() == 0;
                    String servingSizeValue;
                    if (servingSizeMissing) {
                        servingSizeValue = "";
                    }
                    else {
                        if (servingSizeMissing) {
                            throw new NoWhenBranchMatchedException();
                        }
                        servingSizeValue = fragment.item.getServingSize();
                    }
                    // For example, a missing serving size leaves the text as the label followed by
                    // a single space.
                    servingSizeView.setText(servingSizePrefix.append(servingSizeValue).toString());
                    final ItemDetailNutritionBinding perContainerBinding = fragment.binding;
                    if (perContainerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextView perContainerView = perContainerBinding.servingPerContainerText;
                    final StringBuilder perContainerBuilder = new StringBuilder();
                    final SharedDataViewModel perContainerViewModel = fragment.getSharedViewModel();
                    final String perContainerLabel = fragment.getString(R.string.item_nutritional_serving_per_container);
                    Intrinsics.checkNotNullExpressionValue(perContainerLabel, "getString(R.string.item_\u2026al_serving_per_container)");
                    final StringBuilder perContainerPrefix = perContainerBuilder.append(perContainerViewModel.getLocalisedString("item_nutritional_serving_per_container", perContainerLabel)).append(' ');
                    // Servings per container is checked only for null, not for emptiness, so any
                    // non-null value is shown.
                    final boolean perContainerMissing = fragment.item.getServingsPerContainer() == null;
                    Object perContainerValue;
                    if (perContainerMissing) {
                        perContainerValue = "";
                    }
                    else {
                        if (perContainerMissing) {
                            throw new NoWhenBranchMatchedException();
                        }
                        perContainerValue = fragment.item.getServingsPerContainer();
                    }
                    // StringBuilder.append of an object uses its toString, so a number such as 4
                    // shows as "4".
                    perContainerView.setText((CharSequence)perContainerPrefix.append(perContainerValue).toString());
                    final ItemDetailNutritionBinding amountBinding = fragment.binding;
                    if (amountBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextView amountView = amountBinding.amountPerServingText;
                    final SharedDataViewModel amountViewModel = fragment.getSharedViewModel();
                    final String amountLabel = fragment.getString(R.string.item_nutritional_amount_per_serving);
                    Intrinsics.checkNotNullExpressionValue(amountLabel, "getString(R.string.item_\u2026ional_amount_per_serving)");
                    // The amount-per-serving row is a heading only; it takes no value from the
                    // item.
                    amountView.setText((CharSequence)amountViewModel.getLocalisedString("item_nutritional_amount_per_serving", amountLabel));
                    final ItemDetailNutritionBinding caloriesBinding = fragment.binding;
                    if (caloriesBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextView caloriesView = caloriesBinding.caloriesText;
                    final StringBuilder caloriesBuilder = new StringBuilder();
                    final SharedDataViewModel caloriesViewModel = fragment.getSharedViewModel();
                    final String caloriesLabel = fragment.getString(R.string.item_nutritional_calories);
                    Intrinsics.checkNotNullExpressionValue(caloriesLabel, "getString(R.string.item_nutritional_calories)");
                    // The calories row joins label and value with a colon and no space: with label
                    // L and a value of 250 it reads "L:250", unlike the space used in every other
                    // row.
                    final StringBuilder caloriesPrefix = caloriesBuilder.append(caloriesViewModel.getLocalisedString("item_nutritional_calories", caloriesLabel)).append(':');
                    // Like servings per container, calories are checked only for null before being
                    // appended as an object.
                    final boolean caloriesMissing = fragment.item.getCalories() == null;
                    Object caloriesValue;
                    if (caloriesMissing) {
                        caloriesValue = "";
                    }
                    else {
                        if (caloriesMissing) {
                            throw new NoWhenBranchMatchedException();
                        }
                        caloriesValue = fragment.item.getCalories();
                    }
                    // A null calories value leaves just the label and the colon.
                    caloriesView.setText((CharSequence)caloriesPrefix.append(caloriesValue).toString());
                    final ItemDetailNutritionBinding totalFatBinding = fragment.binding;
                    if (totalFatBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextView totalFatView = totalFatBinding.totalFatText;
                    final StringBuilder totalFatBuilder = new StringBuilder();
                    final SharedDataViewModel totalFatViewModel = fragment.getSharedViewModel();
                    final String totalFatLabel = fragment.getString(R.string.item_nutritional_total_facts);
                    Intrinsics.checkNotNullExpressionValue(totalFatLabel, "getString(R.string.item_nutritional_total_facts)");
                    final StringBuilder totalFatPrefix = totalFatBuilder.append(totalFatViewModel.getLocalisedString("item_nutritional_total_facts", totalFatLabel)).append(' ');
                    final String totalFat = fragment.item.getTotalFatGrams();
                    // The same null-or-empty rule applies to every gram-based row from here on:
                    // fat, saturated fat, trans fat, cholesterol, sodium, carbohydrates, fibre and
                    // protein.
                    final boolean totalFatMissing = totalFat == null || totalFat.length() == 0;
                    String totalFatValue;
                    if (totalFatMissing) {
                        totalFatValue = "";
                    }
                    else {
                        if (totalFatMissing) {
                            throw new NoWhenBranchMatchedException();
                        }
                        totalFatValue = fragment.item.getTotalFatGrams();
                    }
                    // Gram values are shown exactly as stored; no unit is appended here, so any
                    // unit must already be part of the item's string.
                    totalFatView.setText((CharSequence)totalFatPrefix.append(totalFatValue).toString());
                    final ItemDetailNutritionBinding saturatedFatBinding = fragment.binding;
                    if (saturatedFatBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextView saturatedFatView = saturatedFatBinding.saturatedFatText;
                    final StringBuilder saturatedFatBuilder = new StringBuilder();
                    final SharedDataViewModel saturatedFatViewModel = fragment.getSharedViewModel();
                    final String saturatedFatLabel = fragment.getString(R.string.item_nutritional_saturated_fat);
                    Intrinsics.checkNotNullExpressionValue(saturatedFatLabel, "getString(R.string.item_nutritional_saturated_fat)");
                    final StringBuilder saturatedFatPrefix = saturatedFatBuilder.append(saturatedFatViewModel.getLocalisedString("item_nutritional_saturated_fat", saturatedFatLabel)).append(' ');
                    final String saturatedFat = fragment.item.getSaturatedFatGrams();
                    final boolean saturatedFatMissing = saturatedFat == null || saturatedFat.length() == 0;
                    String saturatedFatValue;
                    if (saturatedFatMissing) {
                        saturatedFatValue = "";
                    }
                    else {
                        if (saturatedFatMissing) {
                            throw new NoWhenBranchMatchedException();
                        }
                        saturatedFatValue = fragment.item.getSaturatedFatGrams();
                    }
                    // Saturated fat follows the same label, space, value pattern as total fat.
                    saturatedFatView.setText((CharSequence)saturatedFatPrefix.append(saturatedFatValue).toString());
                    final ItemDetailNutritionBinding transFatBinding = fragment.binding;
                    if (transFatBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextView transFatView = transFatBinding.transFatText;
                    final StringBuilder transFatBuilder = new StringBuilder();
                    final SharedDataViewModel transFatViewModel = fragment.getSharedViewModel();
                    final String transFatLabel = fragment.getString(R.string.item_nutritional_trans_fat);
                    Intrinsics.checkNotNullExpressionValue(transFatLabel, "getString(R.string.item_nutritional_trans_fat)");
                    final StringBuilder transFatPrefix = transFatBuilder.append(transFatViewModel.getLocalisedString("item_nutritional_trans_fat", transFatLabel)).append(' ');
                    final String transFat = fragment.item.getTransFatGrams();
                    final boolean transFatMissing = transFat == null || transFat.length() == 0;
                    String transFatValue;
                    if (transFatMissing) {
                        transFatValue = "";
                    }
                    else {
                        if (transFatMissing) {
                            throw new NoWhenBranchMatchedException();
                        }
                        transFatValue = fragment.item.getTransFatGrams();
                    }
                    // An empty trans fat string shows as the label and one space.
                    transFatView.setText((CharSequence)transFatPrefix.append(transFatValue).toString());
                    final ItemDetailNutritionBinding cholesterolBinding = fragment.binding;
                    if (cholesterolBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextView cholesterolView = cholesterolBinding.cholesterolText;
                    final StringBuilder cholesterolBuilder = new StringBuilder();
                    final SharedDataViewModel cholesterolViewModel = fragment.getSharedViewModel();
                    final String cholesterolLabel = fragment.getString(R.string.item_nutritional_cholestrol);
                    Intrinsics.checkNotNullExpressionValue(cholesterolLabel, "getString(R.string.item_nutritional_cholestrol)");
                    final StringBuilder cholesterolPrefix = cholesterolBuilder.append(cholesterolViewModel.getLocalisedString("item_nutritional_cholestrol", cholesterolLabel)).append(' ');
                    final String cholesterol = fragment.item.getCholesterolGrams();
                    final boolean cholesterolMissing = cholesterol == null || cholesterol.length() == 0;
                    String cholesterolValue;
                    if (cholesterolMissing) {
                        cholesterolValue = "";
                    }
                    else {
                        if (cholesterolMissing) {
                            throw new NoWhenBranchMatchedException();
                        }
                        cholesterolValue = fragment.item.getCholesterolGrams();
                    }
                    // Cholesterol is read from its own grams field and shown unchanged.
                    cholesterolView.setText((CharSequence)cholesterolPrefix.append(cholesterolValue).toString());
                    final ItemDetailNutritionBinding sodiumBinding = fragment.binding;
                    if (sodiumBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextView sodiumView = sodiumBinding.sodiumText;
                    final StringBuilder sodiumBuilder = new StringBuilder();
                    final SharedDataViewModel sodiumViewModel = fragment.getSharedViewModel();
                    final String sodiumLabel = fragment.getString(R.string.item_nutritional_sodium);
                    Intrinsics.checkNotNullExpressionValue(sodiumLabel, "getString(R.string.item_nutritional_sodium)");
                    final StringBuilder sodiumPrefix = sodiumBuilder.append(sodiumViewModel.getLocalisedString("item_nutritional_sodium", sodiumLabel)).append(' ');
                    final String sodium = fragment.item.getSodiumGrams();
                    final boolean sodiumMissing = sodium == null || sodium.length() == 0;
                    String sodiumValue;
                    if (sodiumMissing) {
                        sodiumValue = "";
                    }
                    else {
                        if (sodiumMissing) {
                            throw new NoWhenBranchMatchedException();
                        }
                        sodiumValue = fragment.item.getSodiumGrams();
                    }
                    // Sodium uses the same pattern; its value is taken as stored.
                    sodiumView.setText((CharSequence)sodiumPrefix.append(sodiumValue).toString());
                    final ItemDetailNutritionBinding carbohydratesBinding = fragment.binding;
                    if (carbohydratesBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextView carbohydratesView = carbohydratesBinding.totalCarbohydratesText;
                    final StringBuilder carbohydratesBuilder = new StringBuilder();
                    final SharedDataViewModel carbohydratesViewModel = fragment.getSharedViewModel();
                    final String carbohydratesLabel = fragment.getString(R.string.item_nutritional_total_carbohydreates);
                    Intrinsics.checkNotNullExpressionValue(carbohydratesLabel, "getString(R.string.item_\u2026nal_total_carbohydreates)");
                    final StringBuilder carbohydratesPrefix = carbohydratesBuilder.append(carbohydratesViewModel.getLocalisedString("item_nutritional_total_carbohydreates", carbohydratesLabel)).append(' ');
                    final String carbohydrates = fragment.item.getTotalCarbsGrams();
                    final boolean carbohydratesMissing = carbohydrates == null || carbohydrates.length() == 0;
                    String carbohydratesValue;
                    if (carbohydratesMissing) {
                        carbohydratesValue = "";
                    }
                    else {
                        if (carbohydratesMissing) {
                            throw new NoWhenBranchMatchedException();
                        }
                        carbohydratesValue = fragment.item.getTotalCarbsGrams();
                    }
                    // Total carbohydrates read from the total-carbs field.
                    carbohydratesView.setText((CharSequence)carbohydratesPrefix.append(carbohydratesValue).toString());
                    final ItemDetailNutritionBinding fibreBinding = fragment.binding;
                    if (fibreBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextView fibreView = fibreBinding.dietaryFibreText;
                    final StringBuilder fibreBuilder = new StringBuilder();
                    final SharedDataViewModel fibreViewModel = fragment.getSharedViewModel();
                    final String fibreLabel = fragment.getString(R.string.item_nutritional_dietry_fibre);
                    Intrinsics.checkNotNullExpressionValue(fibreLabel, "getString(R.string.item_nutritional_dietry_fibre)");
                    final StringBuilder fibrePrefix = fibreBuilder.append(fibreViewModel.getLocalisedString("item_nutritional_dietry_fibre", fibreLabel)).append(' ');
                    final String fibre = fragment.item.getDietaryFiberGrams();
                    final boolean fibreMissing = fibre == null || fibre.length() == 0;
                    String fibreValue;
                    if (fibreMissing) {
                        fibreValue = "";
                    }
                    else {
                        if (fibreMissing) {
                            throw new NoWhenBranchMatchedException();
                        }
                        fibreValue = fragment.item.getDietaryFiberGrams();
                    }
                    // Dietary fibre shows its stored string after the label.
                    fibreView.setText((CharSequence)fibrePrefix.append(fibreValue).toString());
                    final ItemDetailNutritionBinding proteinBinding = fragment.binding;
                    if (proteinBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextView proteinView = proteinBinding.proteinText;
                    final StringBuilder proteinBuilder = new StringBuilder();
                    final SharedDataViewModel proteinViewModel = fragment.getSharedViewModel();
                    final String proteinLabel = fragment.getString(R.string.item_nutritional_protien);
                    Intrinsics.checkNotNullExpressionValue(proteinLabel, "getString(R.string.item_nutritional_protien)");
                    final StringBuilder proteinPrefix = proteinBuilder.append(proteinViewModel.getLocalisedString("item_nutritional_protien", proteinLabel)).append(' ');
                    final String protein = fragment.item.getProteinGrams();
                    final boolean proteinMissing = protein == null || protein.length() == 0;
                    String proteinValue;
                    if (proteinMissing) {
                        proteinValue = "";
                    }
                    else {
                        if (proteinMissing) {
                            throw new NoWhenBranchMatchedException();
                        }
                        proteinValue = fragment.item.getProteinGrams();
                    }
                    // Protein is the last gram-based row; the rows after it are percentages.
                    proteinView.setText((CharSequence)proteinPrefix.append(proteinValue).toString());
                    final ItemDetailNutritionBinding vitaminABinding = fragment.binding;
                    if (vitaminABinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextView vitaminAView = vitaminABinding.vitaminAText;
                    final StringBuilder vitaminABuilder = new StringBuilder();
                    final SharedDataViewModel vitaminAViewModel = fragment.getSharedViewModel();
                    final String vitaminALabel = fragment.getString(R.string.item_nutritional_vitamin_a);
                    Intrinsics.checkNotNullExpressionValue(vitaminALabel, "getString(R.string.item_nutritional_vitamin_a)");
                    final StringBuilder vitaminAPrefix = vitaminABuilder.append(vitaminAViewModel.getLocalisedString("item_nutritional_vitamin_a", vitaminALabel)).append(' ');
                    final String vitaminA = fragment.item.getVitaminAPercent();
                    // The four vitamin and mineral rows use the same missing-value rule, but a
                    // present value gets a percent sign appended.
                    final boolean vitaminAMissing = vitaminA == null || vitaminA.length() == 0;
                    String vitaminAValue;
                    if (vitaminAMissing) {
                        vitaminAValue = "";
                    }
                    else {
                        if (vitaminAMissing) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // For example, a vitamin A value of "15" is shown as the label, a space
                        // and "15%"; an empty value shows no percent sign at all.
                        vitaminAValue = Intrinsics.stringPlus(fragment.item.getVitaminAPercent(), "%");
                    }
                    vitaminAView.setText((CharSequence)vitaminAPrefix.append(vitaminAValue).toString());
                    final ItemDetailNutritionBinding vitaminCBinding = fragment.binding;
                    if (vitaminCBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextView vitaminCView = vitaminCBinding.vitaminCText;
                    final StringBuilder vitaminCBuilder = new StringBuilder();
                    final SharedDataViewModel vitaminCViewModel = fragment.getSharedViewModel();
                    final String vitaminCLabel = fragment.getString(R.string.item_nutritional_vitamin_c);
                    Intrinsics.checkNotNullExpressionValue(vitaminCLabel, "getString(R.string.item_nutritional_vitamin_c)");
                    final StringBuilder vitaminCPrefix = vitaminCBuilder.append(vitaminCViewModel.getLocalisedString("item_nutritional_vitamin_c", vitaminCLabel)).append(' ');
                    final String vitaminC = fragment.item.getVitaminCPercent();
                    final boolean vitaminCMissing = vitaminC == null || vitaminC.length() == 0;
                    String vitaminCValue;
                    if (vitaminCMissing) {
                        vitaminCValue = "";
                    }
                    else {
                        if (vitaminCMissing) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Vitamin C follows the vitamin A pattern, adding "%" only when a value is
                        // present.
                        vitaminCValue = Intrinsics.stringPlus(fragment.item.getVitaminCPercent(), "%");
                    }
                    vitaminCView.setText((CharSequence)vitaminCPrefix.append(vitaminCValue).toString());
                    final ItemDetailNutritionBinding calciumBinding = fragment.binding;
                    if (calciumBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextView calciumView = calciumBinding.calciumText;
                    final StringBuilder calciumBuilder = new StringBuilder();
                    final SharedDataViewModel calciumViewModel = fragment.getSharedViewModel();
                    final String calciumLabel = fragment.getString(R.string.item_nutritional_calcium);
                    Intrinsics.checkNotNullExpressionValue(calciumLabel, "getString(R.string.item_nutritional_calcium)");
                    final StringBuilder calciumPrefix = calciumBuilder.append(calciumViewModel.getLocalisedString("item_nutritional_calcium", calciumLabel)).append(' ');
                    final String calcium = fragment.item.getCalciumPercent();
                    final boolean calciumMissing = calcium == null || calcium.length() == 0;
                    String calciumValue;
                    if (calciumMissing) {
                        calciumValue = "";
                    }
                    else {
                        if (calciumMissing) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Calcium is shown as a percentage in the same way.
                        calciumValue = Intrinsics.stringPlus(fragment.item.getCalciumPercent(), "%");
                    }
                    calciumView.setText((CharSequence)calciumPrefix.append(calciumValue).toString());
                    final ItemDetailNutritionBinding ironBinding = fragment.binding;
                    if (ironBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextView ironView = ironBinding.ironText;
                    final StringBuilder ironBuilder = new StringBuilder();
                    final SharedDataViewModel ironViewModel = fragment.getSharedViewModel();
                    final String ironLabel = fragment.getString(R.string.item_nutritional_iron);
                    Intrinsics.checkNotNullExpressionValue(ironLabel, "getString(R.string.item_nutritional_iron)");
                    final StringBuilder ironPrefix = ironBuilder.append(ironViewModel.getLocalisedString("item_nutritional_iron", ironLabel)).append(' ');
                    final String iron = fragment.item.getIronPercent();
                    final boolean ironMissing = iron == null || iron.length() == 0;
                    String ironValue;
                    if (ironMissing) {
                        ironValue = "";
                    }
                    else {
                        if (ironMissing) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Iron is the final row and also gets the percent sign only when present.
                        ironValue = Intrinsics.stringPlus(fragment.item.getIronPercent(), "%");
                    }
                    ironView.setText((CharSequence)ironPrefix.append(ironValue).toString());
                    break;
                }
                break;
            }
            // Login branch: every emission rewrites the screen's labels and hints with localised
            // text; the emitted list's contents are not read.
            case 0: {
                final LoginActivity activity = (LoginActivity)this.target;
                final List list = (List)value;
                // Throws if target is null before any text is set.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final LoginViewModel versionViewModel = activity.getViewModel();
                final String versionLabel = activity.getString(R.string.about_app_version);
                Intrinsics.checkNotNullExpressionValue(versionLabel, "getString(R.string.about_app_version)");
                // The title is the localised version label, one space, and the version string that
                // MPUtils builds from the activity and its view model.
                final String versionText = versionViewModel.getLocalizedText("about_app_version", versionLabel) + " " + MPUtils.INSTANCE.getVersionWithEnvironment(activity, activity.getViewModel());
                final ContentBinding versionBinding = activity.binding;
                // Each use of the binding is checked again and throws if the activity's binding
                // was never assigned, so this observer must start only after the layout is set.
                if (versionBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                versionBinding.titleView.setText((CharSequence)versionText);
                final ContentBinding usernameBinding = activity.binding;
                if (usernameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final TextView usernameInput = usernameBinding.secondInput;
                final LoginViewModel usernameViewModel = activity.getViewModel();
                final String usernameLabel = activity.getString(R.string.login_username);
                Intrinsics.checkNotNullExpressionValue(usernameLabel, "getString(R.string.login_username)");
                // The second input gets the username hint.
                usernameInput.setHint((CharSequence)usernameViewModel.getLocalizedText("login_username", usernameLabel));
                final ContentBinding passwordBinding = activity.binding;
                if (passwordBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final TextView firstInput = passwordBinding.firstInput;
                final LoginViewModel passwordViewModel = activity.getViewModel();
                final String passwordLabel = activity.getString(R.string.login_password);
                Intrinsics.checkNotNullExpressionValue(passwordLabel, "getString(R.string.login_password)");
                // The first input gets the password hint.
                firstInput.setHint((CharSequence)passwordViewModel.getLocalizedText("login_password", passwordLabel));
                final ContentBinding rightLabelBinding = activity.binding;
                if (rightLabelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final TextView rightLabel = rightLabelBinding.rightLabel;
                final LoginViewModel rightLabelViewModel = activity.getViewModel();
                final String rightLabelText = activity.getString(R.string.login_login);
                Intrinsics.checkNotNullExpressionValue(rightLabelText, "getString(R.string.login_login)");
                // The right label uses the login text.
                rightLabel.setText((CharSequence)rightLabelViewModel.getLocalizedText("login_login", rightLabelText));
                final ContentBinding leftLabelBinding = activity.binding;
                if (leftLabelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final TextView leftLabel = leftLabelBinding.leftLabel;
                final LoginViewModel leftLabelViewModel = activity.getViewModel();
                final String leftLabelText = activity.getString(R.string.login_login);
                Intrinsics.checkNotNullExpressionValue(leftLabelText, "getString(R.string.login_login)");
                // The left label uses the same "login_login" key and resource as the right one, so
                // both show identical text.
                leftLabel.setText((CharSequence)leftLabelViewModel.getLocalizedText("login_login", leftLabelText));
                // The logout confirmation is shown only once per process.
                if (!LoginActivity.logoutMessageShown && activity.getIntent() != null && activity.getIntent().getBooleanExtra("isFromLogout", false)) {
                    // The static flag is set before the toast is shown, so a later emission or a
                    // new instance of the activity skips the message even when its intent carries
                    // the same extra.
                    LoginActivity.logoutMessageShown = true;
                    final LoginViewModel logoutViewModel = activity.getViewModel();
                    final String logoutMessage = activity.getString(R.string.you_logged_out_succussfully);
                    Intrinsics.checkNotNullExpressionValue(logoutMessage, "getString(R.string.you_logged_out_succussfully)");
                    // The localised logout message is shown through the status toast helper with
                    // the activity and the flag true.
                    MPExtentionKt.makeStatusToast(logoutViewModel.getLocalizedText("you_logged_out_succussfully", logoutMessage), activity, true);
                    break;
                }
                break;
            }
        }
    }
}
