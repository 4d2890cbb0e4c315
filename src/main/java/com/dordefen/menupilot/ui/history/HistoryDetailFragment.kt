/*
 * Shows one saved history entry. It reads the entry's id, timestamp and label count from the
 * fragment arguments, puts the formatted timestamp and the count on the card, and observes the
 * entry's students and the shared user configuration for as long as the view exists. The layout is
 * bound to the activity-scoped shared view model, so `onCreateView` must assign `binding` before
 * `onViewCreated` uses it.
 */
package com.dordefen.menupilot.ui.history

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import app.di.FragmentDataObserver
import app.databinding.HistoryCardBindingBase
import app.trace.AnalyticsHelper
import ui.FragmentResultObserver
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.MenuClickListener
import com.dordefen.menupilot.common.SharedDataViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HistoryDetailFragment : Hilt_HistoryDetailFragment() {
    /**
     * Assigned in `onCreateView`; reading it before then throws because it is lateinit.
     */
    lateinit var binding: HistoryCardBindingBase
    private val historyViewModel: HistoryViewModel by viewModels()
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     */
    val sharedViewModel: SharedDataViewModel by activityViewModels()
    @JvmField var label = ""

    companion object {
        const val DEFAULT_LABEL_COUNT = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting `lifecycleOwner` lets LiveData used in the layout's expressions refresh the
        // views.
        binding = HistoryCardBindingBase.inflate(inflater, container, false).apply {
            viewModel = sharedViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All three arguments must be present with these types, otherwise the casts throw.
        val historyId = requireArguments().get("historyId") as String
        val historyDate = requireArguments().get("historyDate") as String
        val totalLabelCount = requireArguments().get("totalLabelCount") as Int

        Log.d(
            "TAG",
            "onViewCreated: " + historyId + " | " + historyDate + " | " + totalLabelCount
        )

        // `historyDate` must be numeric text, or `toLong` throws `NumberFormatException`.
        binding.includedBinding.titleText.text =
            AnalyticsHelper.formatTimestampWith(historyDate.toLong(), "MM/dd/yy hh:mm a")
        binding.includedBinding.labelSecondary.text = totalLabelCount.toString()

        // For update toolbar icons.
        val currentFragmentName = HistoryDetailFragment::class.simpleName
        (requireActivity() as MainActivity).updateToolbarIcons(currentFragmentName ?: "")

        // Tied to `viewLifecycleOwner`, so observing stops when the view is destroyed but the
        // fragment is kept.
        historyViewModel.getStudentsByHistoryId(historyId).asLiveData()
            .observe(viewLifecycleOwner, FragmentDataObserver(this, 1))


        binding.includedBinding.iconImage.setOnClickListener(MenuClickListener(this, 8))

        // Inside `with`, `this` is the view model, so the fragment is passed as
        // `this@HistoryDetailFragment`.
        with(sharedViewModel) {
            userConfigurationLiveData.observe(viewLifecycleOwner, FragmentResultObserver(this@HistoryDetailFragment, 1))
        }
    }
}
