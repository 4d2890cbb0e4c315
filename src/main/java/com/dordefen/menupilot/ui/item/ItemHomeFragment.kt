/*
 * Shows menu categories in a ViewPager2 pager and runs spoken commands through the platform
 * SpeechRecognizer. startVoiceRecognition checks that recognition is available and that the app
 * may record audio, builds the recognizer intent, starts a 20-second CountDownTimer and begins
 * listening. onResults sorts the top transcript by keywords (open, print, quantity, recipe,
 * training, search) and then either starts an item lookup through sharedDataViewModel or
 * navigates. showSearchResults opens item details for a single match, sometimes after a
 * user-initials dialog, or the search screen for several matches. The companion flags isListening
 * and resultHandled, and the fields printQty, fromVoice and voiceSearchedItemList, carry state
 * from one of these steps to the next; audio streams are muted and unmuted around each listening
 * session.
 */
package com.dordefen.menupilot.ui.item

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import org.apache.commons.lang3.StringUtils
import android.os.CountDownTimer
import android.provider.Settings
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import ui.pager.CategoryPagerAdapter
import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.data.model.queryModel.ItemCategoryColorMapping
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog
import com.dordefen.menupilot.ui.dialogfrags.UserInitialDialogFragment
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment
import com.dordefen.menupilot.ui.recipe.RecipeFragment
import com.dordefen.menupilot.ui.training.TrainingFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.ItemHomeFragmentBinding
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject
import app.core.PrefsStore
import app.di.UiDataObserver
import ui2.CategoryListObserver

/**
 * Hilt injects sharedPreferences. The fragment is its own RecognitionListener, so every recognizer
 * built by recreateSpeechRecognizer reports back to the callbacks below. It also receives the
 * initials dialog's callbacks through UserInitialDialogFragment.Listener.
 */
@AndroidEntryPoint
class ItemHomeFragment : Hilt_ItemHomeFragment(), RecognitionListener,
    UserInitialDialogFragment.Listener {
    /**
     * Scoped to this fragment. It holds the category list, imageBaseUrl and the saved tab
     * position.
     */
    val itemViewModel: ItemHomeViewModel by viewModels()
    /**
     * Scoped to the activity, so sort order, visibility settings, localised strings and item
     * lookups are shared with other screens.
     */
    val sharedDataViewModel: SharedDataViewModel by activityViewModels()

    /**
     * Tag passed with the RECORD_AUDIO request made in requestRecordAudioPermission.
     */
    private val RECORD_AUDIO_REQUEST_CODE = 1

    @Inject
    lateinit var sharedPreferences: PrefsStore

    /**
     * onPageSelected reads this by pager position. Because it is lateinit, it must be assigned
     * before the first page-selected callback, or that read throws.
     */
    lateinit var categoryList: ArrayList<Category>
    /**
     * Quantity passed to the detail screen as "printQty". onResults resets it to "01" for each
     * transcript, and handlePrintVoice overwrites it with the spoken digits.
     */
    private var printQty = "01"
    /**
     * Origin tag: "homeitem" for open commands and "printVoice" for print commands. It is set
     * before each lookup starts, and showSearchResults and onNameSaved read it with !!.
     */
    private var fromVoice: String? = null
    /**
     * Holds the latest lookup result so onNameSaved can open its first entry after the initials
     * dialog closes.
     */
    private var voiceSearchedItemList = ArrayList<ItemCategoryColorMapping>()
    /**
     * Assigned only on the path in showSearchResults that shows the initials dialog; onNameSaved
     * dismisses it.
     */
    private lateinit var userInitialDialog: UserInitialDialogFragment

    /**
     * Set in onCreateView. Every use below dereferences it with !!, so those calls need the view
     * to exist.
     */
    @JvmField var binding: ItemHomeFragmentBinding? = null
    /**
     * Updated by onPageSelected to the category shown at the current pager position.
     */
    lateinit var selectedCategory: Category
    /**
     * reloadCategories stores here the last non-null message it receives.
     */
    @JvmField var lastSearch: String? = null
    @JvmField
    var pagerAdapter: CategoryPagerAdapter? = null

    /**
     * Rebuilt on each permitted startVoiceRecognition call. onError restarts listening with it
     * through !!, so a restart depends on an earlier start having built it.
     */
    private var recognizerIntent: Intent? = null
    /**
     * Replaced by recreateSpeechRecognizer, which destroys the previous instance first.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Set by onEndOfSpeech. onError restarts listening only when this is true, so errors raised
     * before the end of speech are ignored.
     */
    private var speechEnded = false
    /**
     * Listening timeout for one session; cancelTimer and the next start both cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    @JvmField var progressDialog: CustomProgressDialog? = null
    private lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback

    /**
     * Registered as a property initialiser, because registerForActivityResult must be called
     * before the fragment is created. The callback is empty, so returning from the settings screen
     * runs nothing here.
     */
    private val notificationPolicyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Companion fields are static. They are shared by every instance of this fragment and keep
     * their values when the view is recreated.
     */
    companion object {
        @JvmField var isFirstLoadPending = false
        var isItemListLoaded = false
        /**
         * Set true when a session starts and cleared by cancelTimer or the timeout.
         * startVoiceRecognition will not start a second session while it is true.
         */
        var isListening = false
        /**
         * Set true when restoreSystemAudio opens the notification-policy settings page, and false
         * when the permission dialog opens that page.
         */
        var notificationPolicyRequested = false
        /**
         * Cleared before each lookup; showSearchResults sets it on entry, so it acts only once per
         * lookup.
         */
        var resultHandled = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false, because the framework attaches the returned root
        // view itself.
        binding = ItemHomeFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The label is looked up by the key "listening", with the bundled resource string passed
        // as the second argument.
        binding!!.tvListening.text =
            sharedDataViewModel.getLocalisedString(
                "listening",
                getString(R.string.listening)
            )

        // The alignment is stored under "align". "LEFT" anchors the controls to the end edge; any
        // other value, including the empty default, anchors them to the start edge.
        val selectedAlign = sharedPreferences.getString("align", "")
        applyVoiceButtonAlignment(selectedAlign)

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed. A new image
        // base URL re-binds every page.
        itemViewModel.imageBaseUrl.observe(viewLifecycleOwner) {
            pagerAdapter?.notifyDataSetChanged()
        }

        // The pager and its tabs are built once; each category list then fills them.
        app.batch.listeners.FragmentLiveDataObserver(this, 2).onChanged(null)
        itemViewModel.categoryList.observe(viewLifecycleOwner,
            com.dordefen.menupilot.ui.common.instructionFileViewer.InstructionFileObserver(this, 1))
        Log.d("TAG", "fetchCategories: " + sharedDataViewModel.sortAscending.value)
        // Starts loading categories. A null sort order is treated as ascending.
        itemViewModel.initCategoryList(sharedDataViewModel.sortAscending.value ?: true)
        binding!!.imgCategoryDelete.setOnClickListener(com.dordefen.menupilot.MenuClickListener(this, 9))


        // On each page change, this refreshes the activity, resets the toolbar search box, then
        // records the selected category and shows or hides the delete icon.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With an activity, only the refresh runs. Only when the activity is gone are the
                // timer and the recognizer stopped.
                if (activity != null) {
                    (activity as MainActivity).refreshHomeFragment()
                } else {
                    cancelTimer()
                    stopVoiceRecognition()
                }
                if (activity != null) {
                    // Both variables refer to the same toolbar search box. The keyboard is hidden
                    // and focus is cleared, then the box is made focusable again so the next tap
                    // brings the keyboard back.
                    val imm = (activity as MainActivity).binding.layToolbar.editSearch
                    MPUtils.hideKeyboard(imm)

                    val searchEditText = (activity as MainActivity).binding.layToolbar.editSearch
                    searchEditText.clearFocus()
                    searchEditText.isFocusable = true
                    searchEditText.isFocusableInTouchMode = true
                    searchEditText.setShowSoftInputOnFocus(true)
                }

                // The position indexes categoryList directly, so the list must already hold that
                // page. For example, page 2 selects categoryList[2].
                if (position >= 0) {
                    selectedCategory = categoryList[position]
                    // Comparing with true treats a null flag as not local, which hides the delete
                    // icon.
                    if (categoryList[position].categoryIsLocallyAdded == true) {
                        binding!!.imgCategoryDelete.visibility = View.VISIBLE
                    } else {
                        binding!!.imgCategoryDelete.visibility = View.GONE
                    }
                }
            }
        }
        binding!!.viewpager.registerOnPageChangeCallback(pageChangeCallback)


        // Every message reloads the categories; a non-null message is also kept as lastSearch.
        sharedDataViewModel.messageLiveData.observe(viewLifecycleOwner) {
            reloadCategories(it)
        }

        // This LiveData has two observers, and both run on every change. This one re-binds the
        // pager pages.
        sharedDataViewModel.visibilitySettingsLiveData.observe(viewLifecycleOwner) {
            pagerAdapter?.notifyDataSetChanged()
        }
        sharedDataViewModel.visibilitySettingsLiveData.observe(viewLifecycleOwner, UiDataObserver(this, 3))
        // Errors from the shared view model are shown as a status toast.
        sharedDataViewModel.errorLiveData.observe(viewLifecycleOwner) { message ->
            makeStatusToast(message, requireActivity(), false)
        }
    }

    /**
     * Mirrors onPageSelected: it refreshes the activity when one exists. Otherwise it cancels the
     * timer and stops any recognizer.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            (activity as MainActivity).refreshHomeFragment()
        } else {
            cancelTimer()
            if (speechRecognizer != null) {
                stopVoiceRecognition()
            }
        }
    }

    /**
     * Steps run in order: availability check, fresh recognizer, permission check. Without
     * RECORD_AUDIO it asks for the permission and returns without listening. With the permission
     * it builds the intent, mutes audio, then starts the timeout and listening, but only when no
     * session is already active.
     */
    fun startVoiceRecognition() {
        val context = activity
        if (context != null) {
            if (SpeechRecognizer.isRecognitionAvailable(context)) {
                // The recognizer is recreated before the permission check, so every attempt gets a
                // new instance even when listening then does not start.
                recreateSpeechRecognizer()
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestRecordAudioPermission()
                } else {
                    Log.d("speech locale", Locale.getDefault().toString())
                    if (activity != null) {
                        // The intent is rebuilt on each call, so a restart from onError reuses the
                        // most recent settings.
                        recognizerIntent =
                            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        recognizerIntent!!.putExtra(
                            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                        )
                        recognizerIntent!!.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US")
                        recognizerIntent!!.putExtra(
                            "android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", arrayOf(
                                "en-US",
                                "en-UK"
                            )
                        )
                        recognizerIntent!!.putExtra(
                            RecognizerIntent.ACTION_RECOGNIZE_SPEECH,
                            Locale.getDefault()
                        )
                        recognizerIntent!!.putExtra(
                            RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,
                            Locale.getDefault().toString()
                        )
                        // Intent extras are keyed, so this sets the language again. The
                        // recognizer gets "en-US", matching the English command words.
                        recognizerIntent!!.putExtra(
                            RecognizerIntent.EXTRA_LANGUAGE,
                            "en-US"
                        )
                        // Up to 10 alternative transcripts come back; the quantity branch in
                        // onResults scans all of them, not just the first.
                        recognizerIntent!!.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 10)
                        recognizerIntent!!.putExtra(
                            RecognizerIntent.EXTRA_CALLING_PACKAGE,
                            requireActivity().getPackageName()
                        )
                        recognizerIntent!!.putExtra(
                            RecognizerIntent.EXTRA_CONFIDENCE_SCORES,
                            1.0
                        )
                        // Streams are muted here and then unmuted by restoreSystemAudio just
                        // before listening starts. They are muted again on a result or on timeout.
                        muteSystemAudio()
                    }
                    // A null recognizer (no activity when it was recreated) or an active session
                    // leaves this call with nothing started.
                    if (speechRecognizer != null && !isListening) {
                        binding!!.listeningAnimation.visibility = View.VISIBLE
                        binding!!.tvListening.visibility = View.VISIBLE
                        // The voice button cannot be clicked while listening; stopVoiceRecognition
                        // makes it clickable again.
                        binding!!.rlVoiceContr.isClickable = false
                        restoreSystemAudio()
                        isListening = true
                        if (countDownTimer != null) countDownTimer!!.cancel()
                        // Reset countdown timer
                        countDownTimer = object : CountDownTimer(20000, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                            }

                            // Shows the timeout toast only if the session is still marked as
                            // listening. The finally block always stops recognition and clears
                            // speechEnded, even when the toast throws.
                            override fun onFinish() {
                                try {
                                    muteSystemAudio()
                                    if (isListening) {
                                        val messageString =
                                            getString(R.string.speech_timeout)
                                        val message =
                                            sharedDataViewModel.getLocalisedString(
                                                "speech_timeout",
                                                messageString
                                            )
                                        makeStatusToast(
                                            message,
                                            context,
                                            false
                                        )
                                    }
                                    isListening = false
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } finally {
                                    stopVoiceRecognition()
                                    speechEnded = false
                                }
                            }
                        }.start()
                        // Cleared before listening, so onError ignores errors until onEndOfSpeech
                        // reports that speech has finished.
                        speechEnded = false
                        if (speechRecognizer != null) {
                            speechRecognizer!!.startListening(recognizerIntent)
                        } //Starts Voice recognition
                    }
                }
            }
        }
    }


    /**
     * Runs after the initials dialog saves a name. It opens the single match that
     * showSearchResults stored; that path also guarantees that fromVoice was set before the dialog
     * appeared.
     */
    override fun onNameSaved(dataSelected: String) {
        val item = voiceSearchedItemList[0]
        userInitialDialog.dismiss()
        ItemDetailPrintFragment.voicePrintHandled = false
        openItemDetail(item.id, fromVoice!!)
    }

    override fun onNameChanged(name: String?) {
    }


    /**
     * Mutes the notification, alarm, music, ring and system streams. On API 23+ it uses
     * ADJUST_MUTE with no flags, so no volume UI appears; older versions use setStreamMute.
     * Without an activity it does nothing.
     */
    private fun muteSystemAudio() {
        if (activity != null) {
            val audioManager =
                requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_NOTIFICATION,
                    AudioManager.ADJUST_MUTE,
                    0
                )
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_ALARM,
                    AudioManager.ADJUST_MUTE,
                    0
                )
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_MUTE,
                    0
                )
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_RING,
                    AudioManager.ADJUST_MUTE,
                    0
                )
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_SYSTEM,
                    AudioManager.ADJUST_MUTE,
                    0
                )
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_NOTIFICATION, true)
                audioManager.setStreamMute(AudioManager.STREAM_ALARM, true)
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
                audioManager.setStreamMute(AudioManager.STREAM_RING, true)
                audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, true)
            }
        }
    }

    /**
     * Reverses muteSystemAudio. On API 23+ it unmutes only when notification-policy access is
     * granted; otherwise it opens that settings page and leaves the streams muted.
     */
    private fun restoreSystemAudio() {
        if (activity != null) {
            val audioManager =
                requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val notificationManager: NotificationManager =
                    requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (notificationManager.isNotificationPolicyAccessGranted) {
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_NOTIFICATION,
                        AudioManager.ADJUST_UNMUTE, 0
                    )
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_ALARM,
                        AudioManager.ADJUST_UNMUTE, 0
                    )
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_UNMUTE, 0
                    )
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_RING,
                        AudioManager.ADJUST_UNMUTE, 0
                    )
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_SYSTEM,
                        AudioManager.ADJUST_UNMUTE, 0
                    )
                } else {
                    notificationPolicyRequested = true
                    val intent = Intent(
                        Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS
                    )
                    notificationPolicyLauncher.launch(intent)
                }
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_NOTIFICATION, false)
                audioManager.setStreamMute(AudioManager.STREAM_ALARM, false)
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
                audioManager.setStreamMute(AudioManager.STREAM_RING, false)
                audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false)
            }
        }
    }

    /**
     * RecognitionListener requires these callbacks; they take no action here.
     */
    override fun onReadyForSpeech(params: Bundle?) {}
    override fun onBeginningOfSpeech() {}
    override fun onRmsChanged(rmsdB: Float) {}
    override fun onBufferReceived(buffer: ByteArray?) {}

    /**
     * Tells onError that speech has finished, so a later error triggers a restart.
     */
    override fun onEndOfSpeech() {
        speechEnded = true
    }

    /**
     * An error after speech ends (for example, no match) mutes audio and restarts listening on a
     * fresh recognizer with the same intent. speechEnded stays true, so each further error
     * restarts again until a result, the timeout or a new start clears it.
     */
    override fun onError(error: Int) {
        if (!speechEnded) {
            return
        }
        muteSystemAudio()
        recreateSpeechRecognizer()
        if (speechRecognizer != null) {
            speechRecognizer!!.startListening(recognizerIntent!!)
        }
    }

    /**
     * Only the first transcript is classified, using case-sensitive substring checks in this
     * order: open words, then print words, then quantity words, otherwise navigateByVoiceText.
     * Substring matching means "reopen" also counts as "open". For example, "print chicken wrap"
     * takes the print branch.
     */
    override fun onResults(results: Bundle?) {
        val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)

        if (matches != null && (!matches.isEmpty())) {
            // An empty top transcript is ignored entirely: the timer keeps running and recognition
            // is not stopped here.
            if (!matches[0].isNullOrEmpty()) {
                val spokenText: String? = matches[0] //Gives the 0 th result
                // Cancelling the timer also clears isListening, so the next start is not blocked.
                cancelTimer()
                muteSystemAudio()
                speechEnded = false
                speechRecognizer?.stopListening()
                if (spokenText != null) {
                    Log.d("speech text", spokenText)
                    val matchWordTeam = arrayOf("show", "go to", "open", "play")
                    val printCommands = arrayOf("print", "printer")
                    val qtyCommands =
                        arrayOf("quantity", "counts", "counter", "number", "numbers")
                    var test1 = false
                    printQty = "01"
                    for (term in matchWordTeam) {
                        if (spokenText.contains(term)) {
                            test1 = true
                            break
                        }
                    }

                    if (test1) {
                        // user intention : item name/item category open
                        if (!spokenText.contains("training") && !spokenText.contains("recipe")) {
                            // The \b word boundaries leave words such as "showing" intact. For
                            // example, "open chicken wrap" becomes " chicken wrap", then "chicken
                            // wrap" after normalizeSpace.
                            val regex = "\\b(show|search|go to|open)\\b"
                            val original = spokenText.replace(regex.toRegex(), "")
                            val nameWithProperSpacing = StringUtils.normalizeSpace(original)
                            Log.i("TAG", "original :$original")
                            fromVoice = "homeitem"
                            if (nameWithProperSpacing.isNotEmpty()) {
                                // Cleared so showSearchResults handles the result of this new
                                // lookup.
                                resultHandled = false
                                sharedDataViewModel.getItemCategoryColorMappings(nameWithProperSpacing)
                                    .observe(viewLifecycleOwner, CategoryListObserver(this, nameWithProperSpacing))
                            } else {
                                if (activity != null) {
                                    val errorMessage = getString(R.string.error_in_voiceSearch)
                                    val message =
                                        sharedDataViewModel.getLocalisedString(
                                            "error_in_voiceSearch",
                                            errorMessage
                                        )
                                    makeStatusToast(
                                        message,
                                        requireActivity(),
                                        false
                                    )
                                }
                            }
                        } else {
                            navigateByVoiceText(spokenText)
                        }
                    } else {
                        var test2 = false
                        for (term in printCommands) {
                            // A print word counts only when "quantity" is absent. So "print
                            // quantity 3 burger" falls through to the quantity branch.
                            if (spokenText.contains(term) && !spokenText.contains("quantity")) {
                                test2 = true
                                break
                            }
                        }
                        if (test2) {
                            handlePrintVoice(spokenText, false)
                        } else {
                            var qtyFlag = false
                            for (term in qtyCommands) {
                                if (spokenText.contains(term)) {
                                    qtyFlag = true
                                    break
                                }
                            }
                            if (qtyFlag) {
                                var printTextQty = ""
                                // Takes the first alternative that has a digit and contains
                                // "quantity". If a quantity word other than "quantity" triggered
                                // the branch and no alternative contains "quantity", printTextQty
                                // stays empty and handlePrintVoice returns at once.
                                for (i in matches.indices) {
                                    val p = Pattern.compile("\\d")
                                    val r1 = p.matcher(matches[i])
                                    if (r1.find() && matches[i].contains("quantity")) {
                                        printTextQty = matches[i]
                                        break
                                    }
                                }
                                handlePrintVoice(printTextQty, true)
                            } else navigateByVoiceText(spokenText)
                        }
                    }
                }
                // Runs after every classified transcript, once the lookup or navigation has been
                // started.
                stopVoiceRecognition()
            }
        }
    }

    override fun onPartialResults(partialResults: Bundle?) {}

    override fun onEvent(eventType: Int, params: Bundle?) {}

    /**
     * Acts only while resultHandled is false. With one match it opens the details directly, unless
     * "User Initial" is visible, KEY_REQUIRE_ID is set and the stored initials are empty or
     * expired; then the initials dialog opens first. With several matches it opens the search
     * screen; with none it shows an item_not_found toast.
     */
    internal fun showSearchResults(list: ArrayList<ItemCategoryColorMapping>, lastSearch: String?) {
        if (!resultHandled) {
            resultHandled = true
            // Kept so onNameSaved can open the match after the dialog closes.
            voiceSearchedItemList = list
            if (list != null && list.size > 0) {
                if (voiceSearchedItemList.size == 1) {
                    // Comparing with true treats a missing "User Initial" entry as turned off.
                    if (sharedDataViewModel.visibilitySettingsMap["User Initial"] == true) {
                        if (sharedPreferences.getBooleanValue(
                                "KEY_REQUIRE_ID",
                                false
                            )
                        ) {

                            if (sharedPreferences.getString(
                                    "user_initial_name",
                                    ""
                                ).isNotEmpty() && !MPUtils.isUserInitialsExpired(
                                    sharedPreferences
                                )
                            ) {
                                val item = voiceSearchedItemList[0]
                                ItemDetailPrintFragment.voicePrintHandled = false
                                openItemDetail(item.id, fromVoice!!)
                            } else {
                                // Any fragment already tagged "dialog" is removed in the same
                                // transaction before this one is shown. Adding the transaction to
                                // the back stack lets Back dismiss the dialog.
                                userInitialDialog =
                                    UserInitialDialogFragment(
                                        this, "home"
                                    )
                                if (activity != null) {
                                    val transaction =
                                        requireActivity().supportFragmentManager.beginTransaction()
                                    val existingDialog =
                                        requireActivity().supportFragmentManager.findFragmentByTag("dialog")
                                    if (existingDialog != null) {
                                        transaction.remove(existingDialog)
                                    }
                                    transaction.addToBackStack(null)
                                    userInitialDialog.show(transaction, "dialog")
                                }
                            }
                        } else {
                            val item = voiceSearchedItemList[0]
                            ItemDetailPrintFragment.voicePrintHandled = false
                            openItemDetail(item.id, fromVoice!!)
                        }
                    }else{
                        val item = voiceSearchedItemList[0]
                        ItemDetailPrintFragment.voicePrintHandled = false
                        openItemDetail(item.id, fromVoice!!)
                    }
                } else if (voiceSearchedItemList.size > 1) {
                    // Several matches go to the search screen, which receives the spoken query,
                    // the image base URL and the origin tag.
                    val bundle = Bundle()
                    ItemSearchFragment.isSearchHandled = false
                    bundle.putString("imageBaseUrl", itemViewModel.imageBaseUrl.value)
                    bundle.putString("bundleSearch", lastSearch)
                    bundle.putString("fromVoice", fromVoice)
                    navigateTo(R.id.itemGrid_to_searchItem, bundle)
                }
            } else {
                if (activity != null) {
                    val errorMessage = getString(R.string.item_not_found)
                    val message =
                        sharedDataViewModel.getLocalisedString(
                            "item_not_found",
                            errorMessage
                        )
                    makeStatusToast(
                        message,
                        requireActivity(),
                        false
                    )
                }
            }
        }
    }

    /**
     * The detail screen gets the origin, the quantity and the item id. printQty stays "01" unless
     * a quantity command replaced it.
     */
    private fun openItemDetail(itemId: String, fromVoice: String) {
        val bundle = Bundle()
        bundle.putString("fromVoice", fromVoice)
        bundle.putString("printQty", printQty)
        bundle.putString("itemId", itemId)
        navigateTo(R.id.itemGrid_to_itemDetails, bundle)
    }


    /**
     * Empty or null text returns without a lookup. Without qtyFlag, the words print, printer and
     * the are stripped: "print the chicken wrap" becomes "chicken wrap". With qtyFlag, digits also
     * feed printQty.
     */
    private fun handlePrintVoice(spokenText: String?, qtyFlag: Boolean) {
        if (TextUtils.isEmpty(spokenText)) {
            return
        }
        var regt = "print|printer|the"
        var textToSearch = spokenText!!

        if (qtyFlag) {
            // The string is used only inside also, to set printQty. For example, "quantity 12
            // burger" leaves "12", and "quantity 2 5 burger" leaves "2 5".
            spokenText.replace("[^\\d]".toRegex(), " ").trim { it <= ' ' }
                .replace(" +".toRegex(), " ")
                .also { printQty = (if (it == "") "-1" else it).toString() }
            // Digits are removed first, then the quantity and print words
            textToSearch = spokenText.replace("[\\d.]".toRegex(), "")
            // In quantity mode "the" is not stripped, but the quantity words are. For example,
            // "quantity 3 chicken wrap" becomes "chicken wrap".
            regt = "quantity|counts|counter|print|printer"
        }

        textToSearch.replace("\\b($regt)\\b".toRegex(), "").let {
            val suggestedText = StringUtils.normalizeSpace(it)
            Log.d("print text", suggestedText)
            // The tag is "printVoice" for both plain print commands and quantity commands.
            fromVoice = "printVoice"
            if (suggestedText.isNotEmpty()) {
                resultHandled = false
                sharedDataViewModel.getItemCategoryColorMappings(suggestedText)
                    .observe(viewLifecycleOwner, CategoryListObserver(this, suggestedText))
            } else {
                if (activity != null) {
                    val noSpeechText = getString(R.string.error_in_voiceSearch)
                    val message =
                        sharedDataViewModel.getLocalisedString(
                            "error_in_voiceSearch",
                            noSpeechText
                        )
                    makeStatusToast(
                        message,
                        requireActivity(),
                        false
                    )
                }
            }
        }
    }

    /**
     * Checks run in priority order: recipe, training, search, then an error toast. Recipe and
     * training receive the whole spoken text as "bundleSearch"; search first strips "show" and
     * "search".
     */
    private fun navigateByVoiceText(lowerCaseText: String) {
        if (lowerCaseText.contains("recipe")) {
            val bundle = Bundle()
            bundle.putString("bundleSearch", lowerCaseText)
            RecipeFragment.isSearchConsumed = false
            navigateTo(R.id.navigation_recipe, bundle)
        } else if (lowerCaseText.contains("training")) {
            val bundle = Bundle()
            bundle.putString("bundleSearch", lowerCaseText)
            TrainingFragment.searchHandled = false
            navigateTo(R.id.navigation_training, bundle)
        } else if (lowerCaseText.contains("search")) {
            var spokenTextSearch = lowerCaseText.replace("\\b(show|search)\\b".toRegex(), "")
            spokenTextSearch = StringUtils.normalizeSpace(spokenTextSearch)
            val bundle = Bundle()
            ItemSearchFragment.isSearchHandled = false
            bundle.putString("bundleSearch", spokenTextSearch)
            bundle.putString("imageBaseUrl", itemViewModel.imageBaseUrl.value)
            navigateTo(R.id.itemGrid_to_searchItem, bundle)
        } else {
            if (activity != null) {
                val errorText = getString(R.string.error_in_voiceSearch)
                val message =
                    sharedDataViewModel.getLocalisedString(
                        "error_in_voiceSearch",
                        errorText
                    )
                makeStatusToast(message, requireActivity(), false)
            }
        }
    }

    /**
     * The parameter carries a message, not an index. A null message keeps the previous lastSearch,
     * and categories always reload with the current sort order.
     */
    fun reloadCategories(position: String?) {
        if (position != null) {
            lastSearch = position
        }
        itemViewModel.initCategoryList(sharedDataViewModel.sortAscending.value ?: true)
    }

    /**
     * NavController.navigate throws when the action id is not valid from the current destination.
     */
    private fun navigateTo(id: Int, args: Bundle?) {
        findNavController().navigate(id, args)
    }

    /**
     * Safe calls make the recognizer steps no-ops when it is null. The destroyed instance is not
     * cleared, so the next start relies on recreateSpeechRecognizer. This method does not cancel
     * the timer; cancelTimer does that separately.
     */
    fun stopVoiceRecognition() {
        speechRecognizer?.stopListening()
        speechRecognizer?.cancel()
        speechRecognizer?.destroy()
        binding!!.listeningAnimation.visibility = View.GONE
        binding!!.tvListening.visibility = View.GONE
        binding!!.rlVoiceContr.isClickable = true
    }

    /**
     * Without an activity nothing changes and the old reference stays. The listener is attached
     * only when recognition is available; otherwise a toast is shown and the new recognizer has no
     * listener.
     */
    private fun recreateSpeechRecognizer() {
        if (activity != null) {
            speechRecognizer?.destroy()
            speechRecognizer =
                SpeechRecognizer.createSpeechRecognizer(requireActivity())
            if (SpeechRecognizer.isRecognitionAvailable(requireActivity())) {
                speechRecognizer?.setRecognitionListener(this)
            } else {
                if (activity != null) {
                    val speechNotAvailableText =
                        getString(R.string.speech_recognition_not_available)
                    val message =
                        sharedDataViewModel.getLocalisedString(
                            "speech_recognition_not_available",
                            speechNotAvailableText
                        )
                makeStatusToast(
                    message,
                    requireActivity(),
                    false
                )
                }
            }
        }
    }

    /**
     * Clearing isListening lets a new session start, and stops the timeout toast if onFinish still
     * runs.
     */
    fun cancelTimer() {
        isListening = false
        countDownTimer?.cancel()
    }

    /**
     * The selected tab is saved in the view model so it outlives this view.
     */
    override fun onPause() {
        super.onPause()
        itemViewModel.selectedTabPosition = binding!!.tabSupport.selectedTabPosition
    }

    /**
     * Notification-policy access is checked first; without it, the dialog leads to that settings
     * page. With it, on API 23+ a false rationale result shows the system prompt, which is also
     * the result after "don't ask again", when the prompt is refused at once. Below API 23 it
     * calls startVoiceRecognition directly.
     */
    fun requestRecordAudioPermission() {
        val context: Context? = activity
        if (context != null) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val hasDndAccess = notificationManager.isNotificationPolicyAccessGranted
            if (hasDndAccess) {
                val currentPermission =
                    if (activity == null) null else ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.RECORD_AUDIO
                    )

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The system prompt is used unless a rationale is due; then the user is sent
                    // to this app's settings page. The prompt's result goes to the host
                    // activity, tagged with RECORD_AUDIO_REQUEST_CODE.
                    if (currentPermission == false) {
                        if (activity != null) {
                            ActivityCompat.requestPermissions(
                                requireActivity(),
                                arrayOf(Manifest.permission.RECORD_AUDIO),
                                RECORD_AUDIO_REQUEST_CODE
                            )
                        }
                    } else {
                        showPermissionDialog(true)
                    }
                } else startVoiceRecognition()
            } else showPermissionDialog(false)
        }
    }

    /**
     * The dialog message is fixed English text. The button opens this app's details page in a new
     * task when shouldShowRationale is true, and otherwise the notification-policy access
     * settings.
     */
    private fun showPermissionDialog(shouldShowRationale: Boolean) {
        if (activity != null) {
            MPUtils.showCustomAlertDialog(
                requireActivity(),
                getString(R.string.permission_required),
                "You have denied few important permission which are needed for the application. Please allow all permission at Settings -> Permissions",
                getString(R.string.go_to_settings),
                {
                    if (shouldShowRationale) {
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri =
                            Uri.fromParts(
                                "package",
                                requireActivity().getPackageName(),
                                null
                            )
                        intent.setData(uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } else {
                        notificationPolicyRequested = false
                        val intent = Intent(
                            Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS
                        )
                        notificationPolicyLauncher.launch(intent)
                    }
                })
        }
    }

    /**
     * For both views, start, bottom and end are cleared through a ConstraintSet, then new anchors
     * are set through LayoutParams. The target 0 is the parent id, and the margins of 16 are
     * pixels. The delete icon sits above the voice button.
     */
    fun applyVoiceButtonAlignment(selectedAlign: String?) {
        if (selectedAlign == "LEFT") {
            // Anchor the voice button and the delete icon to the end of the parent
            val rootConstraintLayout = binding!!.clItemHome
            val rootConstraintSet = ConstraintSet()
            rootConstraintSet.clone(rootConstraintLayout)
            rootConstraintSet.clear(R.id.rlVoice_contr, ConstraintSet.START)
            rootConstraintSet.clear(R.id.rlVoice_contr, ConstraintSet.BOTTOM)
            rootConstraintSet.clear(R.id.rlVoice_contr, ConstraintSet.END)
            rootConstraintSet.applyTo(rootConstraintLayout)

            val tabLayoutParams =
                binding!!.rlVoiceContr.layoutParams as ConstraintLayout.LayoutParams
            tabLayoutParams.endToEnd = 0
            tabLayoutParams.bottomToBottom = 0
            tabLayoutParams.setMarginEnd(16)
            tabLayoutParams.bottomMargin = 16
            binding!!.rlVoiceContr.layoutParams = tabLayoutParams

            // Re-cloned so the set includes the voice button's new anchors; applying the old
            // snapshot would strip them again.
            rootConstraintSet.clone(rootConstraintLayout)
            rootConstraintSet.clear(R.id.img_categoryDelete, ConstraintSet.START)
            rootConstraintSet.clear(R.id.img_categoryDelete, ConstraintSet.BOTTOM)
            rootConstraintSet.clear(R.id.img_categoryDelete, ConstraintSet.END)
            rootConstraintSet.applyTo(rootConstraintLayout)

            val logoLayoutParams =
                binding!!.imgCategoryDelete.layoutParams as ConstraintLayout.LayoutParams
            logoLayoutParams.endToEnd = 0
            logoLayoutParams.bottomToTop = R.id.rlVoice_contr
            logoLayoutParams.setMarginEnd(16)
            logoLayoutParams.bottomMargin = 16
            binding!!.imgCategoryDelete.layoutParams = logoLayoutParams
        } else {
            // Default alignment: anchor them to the start of the parent
            val rootConstraintLayout = binding!!.clItemHome
            val rootConstraintSet = ConstraintSet()
            rootConstraintSet.clone(rootConstraintLayout)
            rootConstraintSet.clear(R.id.rlVoice_contr, ConstraintSet.END)
            rootConstraintSet.clear(R.id.rlVoice_contr, ConstraintSet.BOTTOM)
            rootConstraintSet.clear(R.id.rlVoice_contr, ConstraintSet.START)
            rootConstraintSet.applyTo(rootConstraintLayout)

            val tabLayoutParams =
                binding!!.rlVoiceContr.layoutParams as ConstraintLayout.LayoutParams
            tabLayoutParams.startToStart = 0
            tabLayoutParams.bottomToBottom = 0
            tabLayoutParams.marginStart = 16
            tabLayoutParams.bottomMargin = 16
            binding!!.rlVoiceContr.layoutParams = tabLayoutParams

            rootConstraintSet.clone(rootConstraintLayout)
            rootConstraintSet.clear(R.id.img_categoryDelete, ConstraintSet.END)
            rootConstraintSet.clear(R.id.img_categoryDelete, ConstraintSet.BOTTOM)
            rootConstraintSet.clear(R.id.img_categoryDelete, ConstraintSet.START)
            rootConstraintSet.applyTo(rootConstraintLayout)

            val logoLayoutParams =
                binding!!.imgCategoryDelete.layoutParams as ConstraintLayout.LayoutParams
            logoLayoutParams.startToStart = 0
            logoLayoutParams.bottomToTop = R.id.rlVoice_contr
            logoLayoutParams.marginStart = 16
            logoLayoutParams.bottomMargin = 16
            binding!!.imgCategoryDelete.layoutParams = logoLayoutParams
        }
    }
}
