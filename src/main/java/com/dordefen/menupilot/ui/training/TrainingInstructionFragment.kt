/*
 * Shows the training instruction list and turns search queries and item clicks into list loads or
 * opened documents. On creation it binds the shared view model and observes the view model's
 * instruction lists. It loads the full list unless TrainingFragment has flagged a pending search,
 * and it consumes that flag either way. filterInstructions, called by TrainingFragment, strips
 * command words from a query, loads the filtered list and puts the cleaned text into the
 * activity's search field. Clicks arrive through InstructionAdapter's listener and either show a
 * localized toast or open the instruction as a web page or PDF after a 100 ms delay.
 */
package com.dordefen.menupilot.ui.training

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.RecipeInstruction
import com.dordefen.menupilot.data.model.entitymodel.TrainingInstruction
import com.dordefen.setInputText
import app.core.PrefsStore
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ListScreenBinding
import instruction.ui.InstructionAdapter
import instruction.ui.InstructionCategoryAdapter
import java.util.Locale
import javax.inject.Inject
import app.training.ui.OpenPdfRunnable
import app.training.ui.OpenWebViewerRunnable
import app.login.ScreenUpdateObserver

@AndroidEntryPoint
class TrainingInstructionFragment : Hilt_TrainingInstructionFragment(), InstructionAdapter.InstructionClickListener{

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    @JvmField var binding: ListScreenBinding? = null
    @Inject
    lateinit var sharedPref: PrefsStore
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val trainingViewModel: TrainingViewModel by viewModels()

    val sharedDataViewModel: SharedDataViewModel by activityViewModels()

    /**
     * currentSearch keeps the raw query and is emptied when nothing survives stripping; lastSearch
     * holds the stripped, lowercased form.
     */
    @JvmField var currentSearch: String = ""
    private var lastSearch: String = ""

    /**
     * Its initialized flag is read in onCreateView from the keyIsSyncInstructionEnabled
     * preference, which defaults to false when unset.
     */
    @JvmField var syncSettings = InstructionCategoryAdapter(true, this)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ListScreenBinding.inflate(inflater, container, false)
        binding!!.setViewModel(sharedDataViewModel)

        binding!!.lifecycleOwner = viewLifecycleOwner

        trainingViewModel.instructionLists.observe(viewLifecycleOwner, ScreenUpdateObserver(this, 4))
        syncSettings.initialized = sharedPref.getBooleanValue("keyIsSyncInstructionEnabled", false)

        // A pending search skips the unfiltered load because the query is expected to arrive
        // through filterInstructions; the flag is cleared either way, so a later view creation
        // loads everything.
        if (!TrainingFragment.searchPending) {
            trainingViewModel.loadInstructions(null)
        }
        TrainingFragment.searchPending = false

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onInstructionClick(
        isPdf: Boolean,
        instruction: TrainingInstruction?,
        recipeInstruction: RecipeInstruction?,
        noFiles: Boolean
    ) {
        // noFiles takes precedence over the other arguments: the item is not opened and only the
        // no_files_exist toast is shown.
        if (noFiles) {
            activity?.let {
                makeStatusToast(
                    sharedDataViewModel.getLocalisedString(
                        "no_files_exist", getString(R.string.no_files_exist)
                    ), it, false
                )
            }
        } else {
            openInstruction(isPdf, instruction)
        }
    }

    /**
     * With clearSearchInput the query is lowercased and stripped of command words, which match
     * only as whole words. For example, "Play Training Grill" becomes "grill" and "replay" stays
     * "replay".
     */
    fun filterInstructions(searchString: String, clearSearchInput: Boolean) {
        if (clearSearchInput) {
            currentSearch = searchString
            lastSearch = searchString
            // Removing words leaves their spaces behind, so "grill open fries" becomes "grill
            // fries" with two spaces, because only the ends are trimmed.
            lastSearch = lastSearch.lowercase(Locale.ROOT)
                .replace("\\b(show|open|play|training|instruction|search|video)\\b".toRegex(), "").trim()
            // Remove keywords
            if (lastSearch == "") {
                // A query made only of command words, such as "show video", reloads the full list
                // and clears the activity's search.
                currentSearch = ""
                trainingViewModel.loadInstructions(null)
                activity?.let { (it as MainActivity).clearSearch() }
            } else {
                // The activity's search field then shows the cleaned text with its clear control
                // visible.
                trainingViewModel.loadInstructions(lastSearch)
                activity?.let {
                    it.setInputText(lastSearch)
                    (it as MainActivity).setSearchClearVisible(true)
                }
            }
        } else {
            // Without clearSearchInput, the string is passed on unchanged and the search field is
            // left as it is.
            trainingViewModel.loadInstructions(searchString)
        }
    }

    fun openInstruction(isPdf: Boolean, instruction: TrainingInstruction?) {
        // A null instruction does nothing.
        instruction?.let {
            if (!isPdf) {
                activity?.let{
                    // Before opening, the search input is emptied and its clear control hidden.
                    it.setInputText("")
                    (it as MainActivity).setSearchClearVisible(false)
                }
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(OpenWebViewerRunnable(it,this), 100)
            } else {
                // PDFs open only when a network is available; otherwise a localized
                // internet_connection toast is shown and the search input is kept.
                if (MPUtils.isNetworkAvailable()) {
                    activity?.let {
                        it.setInputText("")
                        (it as MainActivity).setSearchClearVisible(false)
                    }
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(OpenPdfRunnable(it,this), 100)
                } else {
                    activity?.let { makeStatusToast(
                        sharedDataViewModel.getLocalisedString(
                            "internet_connection", getString(R.string.internet_connection)
                        ), it, false) }
                }
            }
        }
    }

}
