/*
 * Shows the print history list from HistoryViewModel, switches to empty-state views when the list
 * is empty, and opens the details screen for a tapped entry with its id, date and label count.
 * onCreateView must run first, because it inflates the binding that onViewCreated and updateList
 * use and binds the activity-scoped shared view model. onViewCreated then reads the stored date
 * format into dateFormat, which becomes the hint of both date fields and the first half of the
 * format given to the list adapter. Tapping a date field opens a picker through MPUtils with a
 * LocationDateListener tied to that field.
 */
package com.dordefen.menupilot.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordefen.MPUtils
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryUserDetails
import app.core.PrefsStore
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.HistoryListBindingBase
import app.history.ui.HistoryActionListener
import app.history.ui.PrintHistoryUserAdapter
import javax.inject.Inject
import app.location.LocationDateListener

@AndroidEntryPoint(Fragment::class)
class HistoryFragment : Hilt_HistoryFragment() {

    /**
     * Scoped to this fragment, while sharedViewModel below is scoped to the hosting activity.
     */
    val historyViewModel: HistoryViewModel by viewModels()
    val sharedViewModel by activityViewModels<SharedDataViewModel>()
    lateinit var binding: HistoryListBindingBase
    /**
     * Stays empty until onViewCreated reads the preference; if none is stored, the hints are blank
     * and the adapter format starts with a space.
     */
    @JvmField var dateFormat: String = ""

    @Inject
    lateinit var sharePreference : PrefsStore


    /**
     * Handed to every adapter built in updateList; the bundle keys are what the
     * history_to_historyDetails destination receives.
     */
    private val onHistoryClickListener = object : HistoryActionListener {
        override fun onHistoryAction(historyId: String, historyDate: String, totalLabelCount: Int) {
            val bundle = bundleOf("historyId" to historyId, "historyDate" to historyDate, "totalLabelCount" to totalLabelCount )
            this@HistoryFragment.findNavController().navigate(R.id.history_to_historyDetails,bundle)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MainActivity).updateToolbarIcons(HistoryFragment::class.simpleName ?: "")
        // Tied to viewLifecycleOwner so emissions stop once the view is destroyed; each emission
        // rebuilds the adapter.
        historyViewModel.historyLiveData.observe(viewLifecycleOwner) { result ->
            updateList(result)
        }

        dateFormat = sharePreference.getString("selected_date_format", "")
        binding.includedBinding.fromDateText.hint = dateFormat
        binding.includedBinding.toDateText.hint = dateFormat
        binding.includedBinding.fromDateText.setOnClickListener { showDatePicker(binding.includedBinding.fromDateText) }
        binding.includedBinding.toDateText.setOnClickListener { showDatePicker(binding.includedBinding.toDateText) }
        binding.includedBinding.resetButton.setOnClickListener {
            binding.includedBinding.fromDateText.text = ""
            binding.includedBinding.toDateText.text = ""
        }
        binding.includedBinding.showButton.setOnClickListener {
            // Re-renders the most recently emitted list and does nothing if nothing has been
            // emitted yet.
            historyViewModel.historyLiveData.value?.let { updateList(it) }
        }
    }


    /**
     * An empty list shows the no-data text and image and hides the list; otherwise a fresh layout
     * manager and adapter are created on each call.
     */
    fun updateList(list: List<PrintHistoryUserDetails>) {
        if (list.isEmpty()){
            binding.includedBinding.noDataText.visibility = View.VISIBLE
            binding.includedBinding.recyclerView.visibility = View.GONE
            binding.includedBinding.noHistoryImage.visibility = View.VISIBLE
        }
        else {
            binding.includedBinding.noDataText.visibility = View.GONE
            binding.includedBinding.noHistoryImage.visibility = View.GONE
            binding.includedBinding.recyclerView.visibility = View.VISIBLE

            binding.includedBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            val timeFormat = sharePreference.getString("selected_time_format", "")
            // With date format "dd/MM/yyyy" and time format "HH:mm", this gives "dd/MM/yyyy
            // HH:mm".
            val dateTimeFormat = String.format("%s %s", dateFormat, timeFormat)
            binding.includedBinding.recyclerView.adapter = PrintHistoryUserAdapter(list, onHistoryClickListener, dateTimeFormat)
            binding.includedBinding.recyclerView.setHasFixedSize(true)
        }
    }

    fun showDatePicker(view: TextView) {
        // The listener receives the field to fill and this fragment.
        val listener = LocationDateListener(view, this@HistoryFragment)
        MPUtils.instance.showDatePicker(context, listener, requireActivity().supportFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = HistoryListBindingBase.inflate(inflater, container, false)
        binding.setViewModel(sharedViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
