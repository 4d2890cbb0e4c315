/*
 * Shows a list of recipe instructions from RecipeViewModel and opens the one the user taps. It
 * loads the list for the "itemId" argument, for all items, or for a search term. A tap either
 * opens the downloaded HTML text or, for a training item, opens it online. Both are posted to the
 * main looper 100 ms later. The static RecipeFragment.hasSearchQuery flag can skip the first full
 * load, and it is reset on every view creation.
 */
package com.dordefen.menupilot.ui.recipe

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.RecipeInstruction
import com.dordefen.menupilot.data.model.entitymodel.TrainingInstruction
import com.dordefen.menupilot.ui.common.instructionFileViewer.InstructionFileObserver
import com.dordefen.setInputText
import app.core.PrefsStore
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EmptyListBinding
import instruction.ui.InstructionAdapter
import instruction.ui.InstructionCategoryAdapter
import javax.inject.Inject
import app.nav.InstructionOpener

@AndroidEntryPoint
class RecipeInstructionFragment : Hilt_RecipeInstructionFragment(),InstructionAdapter.InstructionClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    @JvmField var binding: EmptyListBinding? = null
    private val recipeViewModel: RecipeViewModel by viewModels()
    @Inject lateinit var sharedPref: PrefsStore

    /**
     * Stays empty when no "itemId" argument is given. Only then does opening an instruction clear
     * the search input.
     */
    private var imageId: String = ""
    @JvmField var searchString: String = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val sharedDataViewModel: SharedDataViewModel by activityViewModels()
    @JvmField val syncController = InstructionCategoryAdapter(false,this)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EmptyListBinding.inflate(inflater, container, false)
        binding?.setViewModel(sharedDataViewModel)
        binding?.lifecycleOwner = viewLifecycleOwner

        if (arguments != null) {
            imageId = arguments?.getString("itemId", "")!!
        }

        recipeViewModel.recipeInstructions.observe(
            viewLifecycleOwner,
            InstructionFileObserver(this, 4)
        )


        // The sync flag is read from preferences each time the view is created and defaults to
        // false.
        syncController.initialized = sharedPref.getBooleanValue("keyIsSyncInstructionEnabled", false)

        // With no item id, the full load is skipped while RecipeFragment.hasSearchQuery is set.
        // With an id, the list is limited to that item.
        if(imageId.isEmpty()) {
            if(!RecipeFragment.hasSearchQuery) {
                recipeViewModel.getRecipeInstructionsAllItemsFromDB(null, null)
            }
        } else {
            recipeViewModel.getRecipeInstructionsAllItemsFromDB(imageId, null)
        }

        // Cleared here so the flag only suppresses the load for a single view creation.
        RecipeFragment.hasSearchQuery = false

        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onInstructionClick(
        training: Boolean,
        trainingInstruction: TrainingInstruction?,
        recipeInstruction: RecipeInstruction?,
        noFiles: Boolean
    ) {
        // The noFiles check comes first. When noFiles is false and recipeInstruction is null, the
        // click does nothing, so clicks carrying only a TrainingInstruction are ignored.
        if (noFiles) {
           activity?.let {
               makeStatusToast(sharedDataViewModel.getLocalisedString("no_files_exist",getString(R.string.no_files_exist)),
                   it,false)
           }
        } else if(recipeInstruction!=null){
            openInstruction(training, recipeInstruction)
        }
    }

    fun openInstruction(training: Boolean, instruction: RecipeInstruction) {
        if (!training) {
            activity?.let {
                if (imageId.isEmpty()) {
                    it.setInputText("")
                    (it as MainActivity).setSearchClearVisible(false)
                }
            }
            // A null downloaded text is passed on as an empty filename.
            var filename = instruction.downloadedHtmlText ?: ""
            Handler(Looper.getMainLooper()).postDelayed(
                FileOpenRunnable(filename, instruction,this, 1),
                100
            )
        } else {

            // Training items need a network connection. Without one, only a localized toast is
            // shown.
            if (MPUtils.isNetworkAvailable()) {
                activity?.let {
                    if (imageId.isEmpty()) {
                        it.setInputText("")
                        (it as MainActivity).setSearchClearVisible(false)
                    }
                }
                Handler(Looper.getMainLooper()).postDelayed(
                    InstructionOpener(instruction, this),
                    100
                )
            } else {
                activity?.let {
                    makeStatusToast(sharedDataViewModel.getLocalisedString("internet_connection",
                        getString(R.string.internet_connection)),it,
                        false

                    )
                }
            }
        }

    }

    fun searchInstructions(searchString: String, manualSearch: Boolean) {
        if (manualSearch) {
            // Keeps the raw text, not the stripped input.
            this.searchString = searchString
            val lowercase = searchString.lowercase()
            // With word boundaries, "Open pasta recipe" lowercases and strips to " pasta ", which
            // trims to "pasta". "recipes" is kept, because the trailing "s" leaves no boundary
            // after "recipe".
            val pattern = "\\b(show|open|play|recipe|instruction|search|video)\\b"
            val input = lowercase.replace(pattern.toRegex(), "").trim().toString()
            // If the query held only command words, the full list is reloaded and the activity's
            // search is cleared.
            if (input == "") {
                this.searchString = ""
                recipeViewModel.getRecipeInstructionsAllItemsFromDB(null, null)
                activity?.let {
                    (it as MainActivity).clearSearch()
                }
            } else {
                recipeViewModel.getRecipeInstructionsAllItemsFromDB(null, input)
                activity?.let {
                    it.setInputText(input)
                    (it as MainActivity).setSearchClearVisible(true)
                }

            }

        } else {
            // A non-manual search passes the string through unchanged and does not update the
            // stored searchString.
            recipeViewModel.getRecipeInstructionsAllItemsFromDB(null, searchString)
        }
    }


}
