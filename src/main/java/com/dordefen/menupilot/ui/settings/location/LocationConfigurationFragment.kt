/*
 * Settings screen that edits a location's configuration, saves it, and moves it to or from a
 * server after a PIN check. onCreateView inflates the binding that every later handler reads, and
 * onViewCreated sets input limits and button actions. saveConfiguration checks the minutes field,
 * passes all values to LocationConfigurationViewModel and copies three of them into PrefsStore.
 * The upload and download buttons open a VerificationPinDialogFragment whose answer reaches
 * pinListener, which shows progress, attaches a new result observer and starts the matching view
 * model call. Flags in the companion object, shared by every instance, track which PIN flow is
 * open and whether its result was handled.
 */
package com.dordefen.menupilot.ui.settings.location

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.showProgress
import com.dordefen.menupilot.BuildConfig
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog
import com.dordefen.menupilot.ui.dialogfrags.VerificationPinDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.UserSettingsBaseBinding
import app.location.MrzCharacterFilter
import javax.inject.Inject
import app.batch.listeners.FragmentObserver
import locationsettings.PinDownloadObserver
import locationsettings.PinUploadObserver
import app.core.PrefsStore

/**
 * The class implements VerificationPinDialogFragment.Listener, but the dialogs it opens are given
 * pinListener instead, so the overrides at the end receive nothing from them.
 */
@AndroidEntryPoint
class LocationConfigurationFragment : Hilt_LocationConfigurationFragment(),VerificationPinDialogFragment.Listener{

  /**
   * Read to decide whether the app-log button shows, and written with three values on each
   * successful save.
   */
  @Inject
  lateinit var sharedPreferences: PrefsStore

  val locationViewModel: LocationConfigurationViewModel by viewModels()
  val sharedViewModel : SharedDataViewModel by activityViewModels<SharedDataViewModel>()
  @JvmField var binding : UserSettingsBaseBinding?=null
  /**
   * Passed unchanged to saveLocationConfiguration; nothing in this class changes it from 0.
   */
  var locationId : Int = 0
  /**
   * Holds the most recently opened dialog so the buttons and pinListener can dismiss it; only
   * showVerificationPinDialog assigns it.
   */
  private lateinit var verificationPinDialogFragment:  VerificationPinDialogFragment
  /**
   * Only showGenericError uses it, to dismiss it after the error toast.
   */
  @Inject
  lateinit var loader: CustomProgressDialog

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Bound to the view lifecycle, so updates stop once the view is destroyed.
    locationViewModel.locationConfiguration.observe(viewLifecycleOwner, FragmentObserver(this, 7))
    // Three characters allow at most "999", so the 1 to 120 range is enforced only in
    // saveConfiguration.
    binding!!.userInitialMinutes.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3),MrzCharacterFilter())
    binding!!.phoneInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
    binding!!.labelPrintingWarning.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4),MrzCharacterFilter())
    binding!!.storeNoInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(60))
    binding!!.managerNameInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
    binding!!.locationInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))

    binding!!.uploadButton.setOnClickListener {
      binding!!.userInitialsSwitch.isChecked = true
      binding!!.requiredIdSwitch.isChecked= true
      binding!!.warningSyncSwitch.isChecked= true
    }

    // The button is hidden unless the stored flag is true; an absent key counts as false.
    binding!!.uploadAppLogButton.visibility = if(sharedPreferences.getBooleanValue("IS_ERROR_LOG_ENABLED", false)) VISIBLE else INVISIBLE

    // Clears only the six text fields and leaves every switch as it is.
    binding!!.resetUserInitialButton.setOnClickListener {
      binding!!.userInitialMinutes.text?.clear()
      binding!!.phoneInput.text?.clear()
      binding!!.labelPrintingWarning.text?.clear()
      binding!!.storeNoInput.text?.clear()
      binding!!.managerNameInput.text?.clear()
      binding!!.locationInput.text?.clear()
    }
    // Flow trace: a tap here while isPinPending is still set by an open download dialog dismisses
    // that dialog instead of opening another; otherwise it opens the upload dialog and marks
    // isSyncPinPending.
    binding!!.uploadButton.setOnClickListener {
      if(isPinPending){
        verificationPinDialogFragment.dismiss()
      }else {
        showVerificationPinDialog(getString(R.string.text_pin_upload))
        isPinPending = false
        isSyncPinPending = true
      }
    }
    // Mirror of the upload button: isSyncPinPending left by an open upload dialog makes this tap
    // dismiss it; otherwise it opens the download dialog and marks isPinPending.
    binding!!.downloadButton.setOnClickListener {
      if(isSyncPinPending){
        verificationPinDialogFragment.dismiss()
      }else{
        showVerificationPinDialog(getString(R.string.text_pin_download))
        isSyncPinPending = false
        isPinPending = true
      }
    }
    // Has an effect only in debug builds, where it asks MainActivity to open its registration
    // screen.
    binding!!.uploadAppLogButton.setOnClickListener {
      if (BuildConfig.DEBUG) {
        (activity as MainActivity).openUacRegistrationFragment()
      }
    }

    binding!!.timeLabel.setOnClickListener {
      BatchNumberVerificationDialog().show(childFragmentManager, "BatchNumberVerificationDialog")
    }

    binding!!.saveButton.setOnClickListener { saveConfiguration() }
  }
  /**
   * Values are read from the widgets at the moment of the call; the focus of all six fields is
   * cleared first.
   */
  fun saveConfiguration() {
    binding!!.userInitialMinutes.clearFocus()
    binding!!.phoneInput.clearFocus()
    binding!!.labelPrintingWarning.clearFocus()
    binding!!.storeNoInput.clearFocus()
    binding!!.managerNameInput.clearFocus()
    binding!!.locationInput.clearFocus()
    // Example: "0" or "150" shows the range toast and nothing is saved; "45" passes and is saved.
    if(binding!!.userInitialMinutes.text.toString().isNullOrEmpty()  ||binding!!.userInitialMinutes.text.toString().toInt() > 120 || binding!!.userInitialMinutes.text.toString().toInt() < 1 ){
      activity?.let {
        makeStatusToast("Please enter user initials minutes within 1 to 120", it, false)
      }
    }else{
      locationViewModel.saveLocationConfiguration(
        locationId,
        binding!!.userInitialsSwitch.isChecked,
        binding!!.requiredIdSwitch.isChecked,
        binding!!.warningSyncSwitch.isChecked,
        binding!!.barcodePriceSyncSwitch.isChecked,
        binding!!.instructionSyncSwitch.isChecked,
        binding!!.userInitialMinutes.text.toString(),
        binding!!.labelPrintingWarning.text.toString(),
        binding!!.storeNoInput.text.toString(),
        binding!!.phoneInput.text.toString(),
        binding!!.managerNameInput.text.toString(),
        binding!!.locationInput.text.toString()
      )

      // These three values are also written to PrefsStore directly, beside the view model save.
      sharedPreferences.saveBoolean("keyIsSyncInstructionEnabled",binding!!.instructionSyncSwitch.isChecked)
      sharedPreferences.saveInt("SP_USER_INITIALS_DEFAULT_TIME",binding!!.userInitialMinutes.text.toString().toInt())
      sharedPreferences.saveBoolean("KEY_REQUIRE_ID",binding!!.requiredIdSwitch.isChecked)
      // The success toast follows right after the view model call and does not wait for any result
      // from it.
      activity?.let {
        val successMessage = sharedViewModel.getLocalisedString("settings_user_data_success", getString(
          R.string.settings_user_data_success))
        makeStatusToast(successMessage, it, true)
      }
    }
  }

  // What a PIN upload or download runs once its data step has finished: the progress closes and
  // the success message shows.
  val onValidatePin: () -> Unit = {
    (activity as? MainActivity)?.dismissProgress()
    activity?.let {
      makeStatusToast(sharedViewModel.getLocalisedString("settings_user_data_success",
        getString(R.string.settings_user_data_success)), it, true)
    }
  }
  /**
   * The same lambda as onValidatePin, so a finished download ends exactly like a finished upload.
   */
  val onDownloadPin: () -> Unit = onValidatePin

  /**
   * A new dialog is created on every call and replaces the stored reference; the key string is
   * handed to it unchanged.
   */
  fun showVerificationPinDialog(key:String) {
    verificationPinDialogFragment = VerificationPinDialogFragment(pinListener, key)
    verificationPinDialogFragment.show(childFragmentManager.beginTransaction(), null)
  }
  private val pinListener = object : VerificationPinDialogFragment.Listener {
    override fun onPinVerified(password: String, pintype: String?) {
      val prefs = MPUtils

      // Offline, only a toast appears and the dialog stays open, since the dismiss below runs only
      // on the online path.
      if (prefs.isNetworkAvailable() == true) {
        val serialno = prefs.getDeviceSerial(requireContext())
        // The pin type tells which of the two pin flows opened the dialog
        if(pintype == "2131952631"){
          requireActivity().showProgress(
            progressType = MainActivity.ProgressType.VerifyingPin
          )
          // The upload button marked isSyncPinPending when it opened this dialog.
          isSyncPinPending = false
          // The result LiveData hands a new observer the previous try's value at once: it comes
          // while that try's flag still stands, and only this try's observer takes the next one.
          locationViewModel.uploadPinResult.removeObservers(viewLifecycleOwner)
          locationViewModel.uploadPinResult.observe(viewLifecycleOwner,
            PinUploadObserver(this@LocationConfigurationFragment,password,serialno)
          )
          uploadResultHandled = false
          // The observer is attached and the handled flag reset before the request starts, so the
          // result of this try is the one processed.
          locationViewModel.performUploadPinVerification(password,serialno,false)
        }else {
          requireActivity().showProgress(
            progressType = MainActivity.ProgressType.VerifyingPin
          )
          // As for the upload: the previous try's value goes by before this try's flag is reset.
          locationViewModel.downloadPinResult.removeObservers(viewLifecycleOwner)
          locationViewModel.downloadPinResult.observe(viewLifecycleOwner,
            PinDownloadObserver(this@LocationConfigurationFragment, password, serialno)
          )
          downloadResultHandled = false
          locationViewModel.performDownloadPinVerification(password,serialno,false)
          // The download dialog set isPinPending; it is cleared here after the request starts.
          isPinPending = false
        }
        // Runs for both branches, after the request has started.
        verificationPinDialogFragment.dismiss()
      } else if (activity != null) {
        val errorMessage =
          sharedViewModel.getLocalisedString("internet_connection", getString(
            R.string.internet_connection))
        makeStatusToast(errorMessage, requireActivity(), false)
      }
    }
    override fun onPinChanged(item: String) {

    }

  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Every handler in onViewCreated and saveConfiguration dereferences this binding with !!, so
    // it must be set here first.
    binding = DataBindingUtil.inflate(
      layoutInflater,
      R.layout.fragment_location_config,
      container,
      false
    )
    binding!!.viewModel = this.sharedViewModel
    binding!!.lifecycleOwner = this.viewLifecycleOwner
    // The switch shows only when the "User Initial" entry is true; a missing key gives null and
    // hides it.
    binding!!.requiredIdSwitch.visibility = if(this.sharedViewModel.visibilitySettingsMap!!["User Initial"] == true) VISIBLE else INVISIBLE
    return binding!!.root
  }

  /**
   * Shows the localised fallback message and then closes the injected loader.
   */
  fun showGenericError() {
    val errorMessage = sharedViewModel.getLocalisedString("someting_wrong_try_again", getString(
      R.string.someting_wrong_try_again))
    makeStatusToast(errorMessage, requireActivity(), false)
    loader.dismiss()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Released so the destroyed view is not held; no handler may run after this point.
    binding = null
  }

  /**
   * The pending flags live in the companion object, so they outlast a recreated fragment and are
   * seen by all of its instances.
   */
  companion object{
    @JvmStatic
    var isPinPending = false
    @JvmStatic
    var isSyncPinPending = false
    // Set by the first PIN upload or download result, so the observers handle one result each run.
    @JvmField var uploadResultHandled = false
    @JvmField var downloadResultHandled = false
  }

  /**
   * Left empty; PIN events go through pinListener.
   */
  override fun onPinChanged(dataSelected: String) {
  }

  override fun onPinVerified(dataSelected: String, pintype: String?) {
  }
}
