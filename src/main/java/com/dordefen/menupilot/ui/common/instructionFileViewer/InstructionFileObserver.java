/*
 * Routes each LiveData emission to one of several fragments by the observerType fixed at
 * construction. Type 0 loads a PDF path into PdfViewerFragment or requests a refreshed URL. Type 1
 * refills ItemHomeFragment's category pager and picks a tab, and type 2 hands search results to
 * ItemSearchFragment. Type 3 shows or hides ItemDetailPrintFragment's USB option, and type 4 shows
 * recipe instructions, opens one directly or shows an empty state. Any other type updates
 * PrintSystemConfigurationFragment's switch. Each branch casts the fragment to its own type, so a
 * fragment that does not match the type throws ClassCastException on the first update.
 */
package com.dordefen.menupilot.ui.common.instructionFileViewer;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dordefen.MPExtentionKt;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.data.model.entitymodel.Category;
import com.dordefen.menupilot.data.model.entitymodel.RecipeInstruction;
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration;
import com.dordefen.menupilot.model.AdapterRecipeInstructionList;
import com.dordefen.menupilot.ui.item.ItemHomeFragment;
import com.dordefen.menupilot.ui.item.ItemSearchFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;
import com.dordefen.menupilot.ui.recipe.RecipeInstructionFragment;
import com.dordefen.menupilot.ui.settings.print.PrintSystemConfigurationFragment;

import app.databinding.EmptyListBinding;
import app.databinding.ActionDialogBaseBinding;
import databinding.ItemHomeFragmentBinding;
import app.databinding.PrinterSettingsBaseBinding;


import instruction.ui.InstructionCategoryAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import ui.pager.CategoryPagerAdapter;


// Shared LiveData observer; observerType selects the fragment and the update it performs.
public final class InstructionFileObserver
        implements Observer {
    /**
     * Values 0 to 4 pick a named branch; every other value reaches the default branch.
     */
    public final int observerType;
    /**
     * Target of every update; each branch casts it to the fragment type it writes to.
     */
    public final Fragment fragment;

    public InstructionFileObserver(Fragment fragment, int observerType) {
        this.observerType = observerType;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Case 0 has no body of its own and falls out of the switch to the PDF handling after it;
        // every other branch returns inside the switch.
        switch (this.observerType) {
            default: {
                PrintSystemConfigurationFragment printSystemConfigurationFragment = (PrintSystemConfigurationFragment) this.fragment;
                UserConfiguration userConfiguration = (UserConfiguration) value;
                Intrinsics.checkNotNullParameter(printSystemConfigurationFragment, "this$0");
                if (userConfiguration == null) return;
                // userConfigurationId is updated even when the switch flag is null. A null configuration or
                // flag leaves the switch as it was.
                printSystemConfigurationFragment.userConfigurationId = userConfiguration.getId();
                Boolean switchEnabled = userConfiguration.getEmergencyUnlockCountReset();
                if (switchEnabled == null) return;
                boolean bl = switchEnabled;
                // Intrinsics.checkNotNull throws NullPointerException when the binding is null, so
                // this update needs the fragment's view to exist; the same holds for each binding
                // read below.
                PrinterSettingsBaseBinding printerSettingsBaseBinding = printSystemConfigurationFragment.binding;
                Intrinsics.checkNotNull(printerSettingsBaseBinding);
                printerSettingsBaseBinding.switchView.setChecked(bl);
                return;
            }
            case 4: {
                RecipeInstructionFragment recipeInstructionFragment = (RecipeInstructionFragment) this.fragment;
                List list = (List) value;
                int defaultIndex = RecipeInstructionFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(recipeInstructionFragment, "this$0");
                // A null list and an empty list both go to the empty-state branch further down.
                if (list != null && !list.isEmpty()) {
                    boolean instructionOpened;
                    EmptyListBinding binding = recipeInstructionFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // The list is shown and the placeholder hidden before deciding whether to open
                    // an instruction directly.
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding = recipeInstructionFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.includedBinding.layoutRoot.setVisibility(View.GONE);
                    // Auto-open happens only for a non-empty search that yields exactly one group
                    // with exactly one instruction and holds "show" or "open" as a whole word.
                    if (!Intrinsics.areEqual(recipeInstructionFragment.searchString, "") && list.size() == 1 && ((AdapterRecipeInstructionList) list.get(0)).recipeInstructionItemList != null && ((AdapterRecipeInstructionList) list.get(0)).recipeInstructionItemList.size() == 1 && java.util.regex.Pattern.compile("\\b(show|open)\\b").matcher(recipeInstructionFragment.searchString).find()) {
                        // Example: searchString "open soup" with one group of one instruction
                        // matches, while "opener soup" does not, because the pattern needs a word
                        // boundary after "open".
                        instructionOpened = true;
                        Object item = ((AdapterRecipeInstructionList) list.get(0)).recipeInstructionItemList.get(0);
                        Intrinsics.checkNotNullExpressionValue(item, "it[0].recipeInstructionItemList[0]");
                        RecipeInstruction instruction = (RecipeInstruction) item;
                        String htmlText = instruction.getHTMLText();
                        if (htmlText != null) {
                            // The PDF flag is a case-sensitive substring test, so any ".pdf"
                            // inside the HTML text counts. With null HTML text nothing opens, yet
                            // instructionOpened stays true and the adapter update below is
                            // skipped.
                            recipeInstructionFragment.openInstruction(kotlin.text.StringsKt.contains(htmlText, ".pdf", false), instruction);
                        }
                    } else {
                        instructionOpened = false;
                    }
                    // Clearing the search here means a later emission, even of the same list, no
                    // longer auto-opens.
                    recipeInstructionFragment.searchString = "";
                    Log.e("LiveObserve", Intrinsics.stringPlus("Recipe Instruction:", Integer.valueOf(list.size())));
                    if (instructionOpened) return;
                    FragmentActivity activity = recipeInstructionFragment.getActivity();
                    // With no attached activity the new list is not passed to the adapter.
                    if (activity == null) return;
                    // The adapter gets the current activity, then the new list replacing all
                    // earlier items, then the shared view model, and is then set on the
                    // RecyclerView.
                    InstructionCategoryAdapter adapter = recipeInstructionFragment.syncController;
                    Objects.requireNonNull(adapter);
                    adapter.activity = activity;
                    adapter = recipeInstructionFragment.syncController;
                    Objects.requireNonNull(adapter);
                    adapter.recipeItems.clear();
                    adapter.recipeItems.addAll(list);
                    adapter.notifyDataSetChanged();
                    adapter = recipeInstructionFragment.syncController;
                    SharedDataViewModel sharedDataViewModel = recipeInstructionFragment.getSharedDataViewModel();
                    Objects.requireNonNull(adapter);
                    Intrinsics.checkNotNullParameter(sharedDataViewModel, "_sharedDataViewModel");
                    adapter.sharedDataViewModel = sharedDataViewModel;
                    binding = recipeInstructionFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.recyclerView.setAdapter(recipeInstructionFragment.syncController);
                    return;
                }
                // Empty state: hide the list, then show the no-training image and the text from
                // getLocalisedString keyed "no_data_available", with the resource string passed as
                // the second argument.
                EmptyListBinding binding = recipeInstructionFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.recyclerView.setVisibility(View.GONE);
                binding = recipeInstructionFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.includedBinding.layoutRoot.setVisibility(View.VISIBLE);
                binding = recipeInstructionFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.includedBinding.imageNoData.setImageResource(R.drawable.ic_no_training);
                binding = recipeInstructionFragment.binding;
                Intrinsics.checkNotNull(binding);
                android.widget.TextView message = binding.includedBinding.noDataText;
                SharedDataViewModel sharedDataViewModel = recipeInstructionFragment.getSharedDataViewModel();
                String noData = recipeInstructionFragment.getString(R.string.no_data_available);
                Intrinsics.checkNotNullExpressionValue(noData, "getString(R.string.no_data_available)");
                message.setText(sharedDataViewModel.getLocalisedString("no_data_available", noData));
                return;
            }
            case 3: {
                ItemDetailPrintFragment itemDetailPrintFragment = (ItemDetailPrintFragment) this.fragment;
                UserConfiguration userConfiguration = (UserConfiguration) value;
                Intrinsics.checkNotNullParameter(itemDetailPrintFragment, "this$0");
                // Unlike the default branch, a null configuration here throws NullPointerException
                // instead of being ignored.
                Intrinsics.checkNotNullExpressionValue(userConfiguration, "it");
                itemDetailPrintFragment.userConfiguration = userConfiguration;
                // Only Boolean.TRUE shows the third option. Null or FALSE hides it and first moves
                // the selection to radioHeader, so the hidden option is not left checked.
                if (Intrinsics.areEqual(userConfiguration.getEnableUSB(), Boolean.TRUE)) {
                    ActionDialogBaseBinding binding = itemDetailPrintFragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    binding.radioThird.setVisibility(View.VISIBLE);
                    // The visible case leaves the current selection as it is.
                    return;
                }
                ActionDialogBaseBinding binding = itemDetailPrintFragment.getBinding();
                Intrinsics.checkNotNull(binding);
                binding.radioThird.setChecked(false);
                binding = itemDetailPrintFragment.getBinding();
                Intrinsics.checkNotNull(binding);
                binding.radioHeader.setChecked(true);
                binding = itemDetailPrintFragment.getBinding();
                Intrinsics.checkNotNull(binding);
                binding.radioThird.setVisibility(View.GONE);
                return;
            }
            case 2: {
                ItemSearchFragment itemSearchFragment = (ItemSearchFragment) this.fragment;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(itemSearchFragment, "this$0");
                // A null list throws here; all display work is left to showResults.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                itemSearchFragment.showResults(list);
                return;
            }
            case 1: {
                ItemHomeFragment itemHomeFragment = (ItemHomeFragment) this.fragment;
                Collection categories = (List) value;
                Intrinsics.checkNotNullParameter(itemHomeFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(categories, "it");
                // An empty list is ignored, so the pager and categoryList keep their earlier
                // contents.
                if (categories.isEmpty()) return;
                // The cast needs the emitted list to be an ArrayList; the same object then also
                // fills the pager below.
                itemHomeFragment.categoryList = (ArrayList) categories;
                // The base URL is copied only when the view model already holds one; the
                // pagerAdapter check throws if the adapter was never assigned.
                String imageBaseUrl = itemHomeFragment.getItemViewModel().imageBaseUrl.getValue();
                if (imageBaseUrl != null) {
                    CategoryPagerAdapter categoryPagerAdapter = itemHomeFragment.pagerAdapter;
                    if (categoryPagerAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                        throw null;
                    }
                    categoryPagerAdapter.imageBaseUrl = imageBaseUrl;
                }
                int position;
                // A pending lastSearch selects the tab whose category name equals it; without one,
                // the tab stored in the view model is restored.
                if (itemHomeFragment.lastSearch != null) {
                    ArrayList<Category> categoryList = itemHomeFragment.categoryList;
                    if (categoryList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("categoryList");
                        throw null;
                    }
                    int lastIndex = categoryList.size() - 1;
                    // Linear search where break found keeps the first matching index, and any
                    // other exit, including an empty list, resets position to 0. Example: names
                    // Soups, Mains, Desserts with lastSearch Mains give 1; Drinks walks past index
                    // 2 and gives 0.
                    found: {
                        if (lastIndex >= 0) {
                            position = 0;
                            while (true) {
                                int next = position + 1;
                                ArrayList<Category> currentList = itemHomeFragment.categoryList;
                                if (currentList == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("categoryList");
                                    throw null;
                                }
                                if (Intrinsics.areEqual(currentList.get(position).getName(), itemHomeFragment.lastSearch)) {
                                    break found;
                                }
                                if (next > lastIndex) break;
                                position = next;
                            }
                        }
                        position = 0;
                    }
                    // lastSearch is used once, so the next update uses the stored tab position
                    // unless lastSearch is set again.
                    itemHomeFragment.lastSearch = null;
                } else {
                    position = itemHomeFragment.getItemViewModel().getSelectedTabPosition();
                }
                CategoryPagerAdapter categoryPagerAdapter = itemHomeFragment.pagerAdapter;
                if (categoryPagerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                    throw null;
                }
                // The pager's categories are replaced before moving to the chosen page, so the
                // position indexes the new list; false turns off the scroll animation.
                categoryPagerAdapter.categories.clear();
                categoryPagerAdapter.categories.addAll(categories);
                categoryPagerAdapter.notifyDataSetChanged();
                ItemHomeFragmentBinding binding = itemHomeFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.viewpager.setCurrentItem(position, false);
                return;
            }
            case 0: 
        }
        // PDF branch: a non-null path hides the no-data view and clears refreshRequested. It then
        // stores the path in the static lastPdfPath shared by all PdfViewerFragment instances and
        // loads the file.
        PdfViewerFragment pdfViewerFragment = (PdfViewerFragment) this.fragment;
        String pdfPath = (String) value;
        Intrinsics.checkNotNullParameter(pdfViewerFragment, "this$0");
        // loaded is non-null exactly when a path was handled, so the block below runs only for a
        // null path.
        kotlin.Unit loaded;
        if (pdfPath == null) {
            loaded = null;
        } else {
            pdfViewerFragment.setNoDataVisible(false);
            pdfViewerFragment.refreshRequested = false;
            PdfViewerFragment.lastPdfPath = pdfPath;
            pdfViewerFragment.loadPdfFile(pdfPath);
            loaded = kotlin.Unit.INSTANCE;
        }
        if (loaded == null) {
            // A null path asks for a refreshed URL at most once while refreshRequested is set. The
            // first null with network sets the flag and requests the URL by instructionId; a
            // second null before any path arrives shows the no-files error.
            if (!pdfViewerFragment.refreshRequested) {
                if (MPUtils.instance.isNetworkAvailable()) {
                    pdfViewerFragment.refreshRequested = true;
                    PDFViewModel pdfViewModel = pdfViewerFragment.getPdfViewModel();
                    int instructionId = pdfViewerFragment.instructionId;
                    Objects.requireNonNull(pdfViewModel);
                    pdfViewModel.getRefreshedPDFUrlRecipeResponse(instructionId, false);
                } else {
                    // Without network the loader is dismissed and, if an activity is attached, a
                    // localised connection toast is shown; refreshRequested stays false, so a
                    // later null tries again.
                    pdfViewerFragment.getLoader().dismiss();
                    FragmentActivity activity = pdfViewerFragment.getActivity();
                    if (activity != null) {
                        SharedDataViewModel sharedViewModel = pdfViewerFragment.getSharedViewModel();
                        String message = pdfViewerFragment.getString(R.string.internet_connection);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.internet_connection)");
                        MPExtentionKt.makeStatusToast(sharedViewModel.getLocalisedString("internet_connection", message), activity, false);
                    }
                }
            } else {
                pdfViewerFragment.showNoFilesError();
            }
        }
    }
}
