/*
 * Shows an input layout whose data binding uses the activity-scoped shared view model, observes
 * the shared user configuration and hands confirm clicks to a listener built from this fragment
 * and code 9. showAdminAlert shows a dialog whose OK action stores a sync flag and then asks
 * MainActivity to sync. The binding exists only between onCreateView and onDestroyView, so
 * showAdminAlert must run only while the view exists.
 */
package com.dordefen.menupilot.ui.settings.admin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dordefen.MPUtils
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.InputDialogBaseBinding
import javax.inject.Inject
import app.batch.listeners.MultiActionClickListener
import app.login.ScreenUpdateObserver
import app.core.PrefsStore

@AndroidEntryPoint(Fragment::class)
class AdminPasswordConfigurationFragment : Hilt_AdminPasswordConfigurationFragment() {
    val sharedDataViewModel: SharedDataViewModel by activityViewModels()
    /**
     * This view model is scoped to this fragment, unlike the shared one, which outlives it with
     * the activity.
     */
    val adminPasswordViewModel: AdminPasswordViewModel by viewModels()
    @JvmField var binding: InputDialogBaseBinding? = null

    @Inject
    lateinit var sharedPreferences: PrefsStore

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =  InputDialogBaseBinding.inflate(layoutInflater, container, false)
            binding!!.run {
            viewModel = sharedDataViewModel
            // Ties the layout's LiveData bindings to the view lifecycle, so they stop updating
            // when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
                return binding!!.root
            }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {

        // Registered with the view lifecycle owner, so the observer is removed on its own when the
        // view is torn down.
        sharedDataViewModel.userConfigurationLiveData.observe(viewLifecycleOwner, ScreenUpdateObserver(this, 2))

       binding!!.confirmButton.setOnClickListener(MultiActionClickListener(this, 9))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    fun showAdminAlert(){

        binding!!.inputField.clearFocus()


        activity?.let {
            MPUtils.showCustomAlertDialog(
                it,
                sharedDataViewModel.getLocalisedString("sync_alert", getString(R.string.sync_alert)),
                sharedDataViewModel.getLocalisedString("admin_alert_message", getString(R.string.admin_alert_message)),
                sharedDataViewModel.getLocalisedString("ok", getString(R.string.ok))
                ,
                {
                    // The flag is stored before syncData runs, so it is already saved when the
                    // sync starts.
                    sharedPreferences.saveBoolean("is_for_admin_password_sync",true)
                    (requireActivity() as MainActivity).syncData()
                }
            )
        }
    }
}
