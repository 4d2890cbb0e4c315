/*
 * A stateless Android helper object used across the app for printing, dialogs, dates, device
 * details and session checks. The day-of-week helpers form one chain: getDayOfWeekIndex reads a
 * start or end date from the print status map, parses it with the pattern stored under
 * "selected_date_format", and feeds both getDayPrintData and getDayName. The user-initials
 * timestamp is written by formatMillisToDate and read back by isUserInitialsExpired, so both must
 * keep the same "MM/dd/yy HH:mm:ss" pattern. Printer-name helpers read the connection fields of
 * BasePrintingSDK. Other state lives only in PrefsStore, which callers pass in.
 */
package com.dordefen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import api.ApiResult
import com.dordefen.menupilot.MPApplication
import com.dordefen.menupilot.R
import com.dordefen.menupilot.data.model.entitymodel.Barcodes
import com.dordefen.menupilot.login.LoginViewModel
import com.dordefen.menupilot.printing.BasePrintingSDK
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintViewModel.ITEM_STATUS_DATA
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy
import com.jalvalia.android.api.JalvaliaException
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import app.databinding.ItemCardBinding
import app.databinding.TimePickerDialogBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.LocationDateListener
import app.location.PickerConfirmListener
import app.location.SwitchClickListener
import app.core.PrefsStore
import textutils.StringUtils2
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * A Kotlin object, so there is one process-wide instance. Apart from gson it holds no fields, and
 * every helper works only on its arguments, preferences or platform services.
 */
object MPUtils {
    /** The object itself, as its callers reach it (MPUtils.instance). */
    @JvmField
    val instance: MPUtils = this

    /**
     * A callback handed to showNumberPickerDialog, which passes it on to PickerConfirmListener
     * together with both pickers and the isAdd flag. As a fun interface, callers can supply a
     * lambda.
     */
    fun interface TimeSetListener {
        fun onTimeSet(isAdd: Boolean, time: String, hour: Int, minute: Int)
    }

    /**
     * Built once, when the object is first used, and shared by all callers. The DEFAULT long
     * policy writes Long values as JSON numbers, not as quoted strings.
     */
    val gson: Gson = GsonBuilder().setLongSerializationPolicy(LongSerializationPolicy.DEFAULT).create()

    /**
     * Reads strDate as a UTC time in "MM/dd/yy HH:mm:ss" and re-renders it in the device's default
     * zone using dstFormat. For example, 18:30:00 UTC on a device two hours ahead of UTC, with
     * dstFormat "HH:mm", gives "20:30". Text that does not fit the input pattern throws
     * ParseException to the caller. New formatters are made on every call, so no SimpleDateFormat
     * instance is shared between threads.
     */
    fun formatUtcDate(strDate: String, dstFormat: String): String {
        val fromTimeZone = TimeZone.getTimeZone("UTC")
        val toTimeZone = TimeZone.getDefault()
        // No locale is passed, so month and day names in dstFormat follow the device's default
        // locale.
        val formatter = SimpleDateFormat("MM/dd/yy HH:mm:ss")
        formatter.timeZone = fromTimeZone
        val toDateTime = SimpleDateFormat(dstFormat)
        toDateTime.timeZone = toTimeZone
        return toDateTime.format(formatter.parse(strDate))
    }

    /**
     * Builds, shows and returns a non-cancelable dialog from a data-bound layout. Each of the two
     * clickable views runs its callback and then dismisses. If a callback throws, the dismiss
     * after it does not run and the dialog stays open.
     */
    fun showCustomAlertDialog(
        context: Context,
        title: String = "", message: String = "",
        buttonText: String? = null,
        positiveClick: () -> Unit = {},
        negativeClick: () -> Unit = {},
    ): AlertDialog {
        // Inflated with no parent and without attaching; the view is attached to the dialog later,
        // through setView.
        val viewDialog: ItemCardBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_userinitial_clear_dialog, null, false)

        // Theme id 0 makes the builder resolve the alert-dialog theme from the given context.
        val builder = AlertDialog.Builder(context, 0)
        val alertDialog: AlertDialog = builder.create()
        // The transparent window background means only the inflated layout's own background is
        // drawn behind the content.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent);

        // With a blank title, the subtitle shows the app name and keeps the visibility set in the
        // layout. Only a non-blank title forces it to be visible.
        if (title.isNotBlank()) {
            viewDialog.subtitleView.visibility = View.VISIBLE
            viewDialog.subtitleView.text = title
        } else {
            viewDialog.subtitleView.text = context.getString(R.string.app_name)
        }
        // A null or blank buttonText keeps the button label defined in the layout. Likewise, a
        // blank message on the following lines keeps the layout's text.
        if (!buttonText.isNullOrBlank()) {
            viewDialog.saveButton.text = buttonText
        }
        if (message.isNotBlank()) {
            viewDialog.titleView.text = message
        }

        // The callback runs before dismiss, so it can still read dialog state while the dialog is
        // showing.
        viewDialog.saveButton.setOnClickListener {
            positiveClick()
            alertDialog.dismiss()
        }

        // The image view is the negative or close control, because the dialog cannot be cancelled
        // any other way.
        viewDialog.imageView.setOnClickListener {
            negativeClick()
            alertDialog.dismiss()
        }

        alertDialog.setView(viewDialog.root)
        // Back presses and outside taps are ignored, so only the two listeners above can close the
        // dialog.
        alertDialog.setCancelable(false)
        alertDialog.show()
        return alertDialog
    }

    /**
     * Treats blank text and the exact strings "0", "0.00" and "null" (any letter case) as empty.
     * Other zero spellings, such as "0.0" or "00", return false.
     */
    fun isBlankOrZero(item: String): Boolean {
        return StringUtils2.isBlank(item) || item.equals("0", true) || item.equals(
            "0.00",
            true
        ) || item.equals("null", true)
    }

    /**
     * Runs as a fire-and-forget job on the IO dispatcher, so it returns before any file is
     * removed. The scope is new and not tied to a lifecycle, so nothing cancels the job. Each file
     * has its own try block, so a failure on the first file still lets the second be deleted. The
     * boolean result of delete() is not checked.
     */
    fun deleteLogFiles() {
        CoroutineScope(Dispatchers.IO).launch {
            val directory = MPApplication.getExternalDir()

            try {
                val file = File(directory, "menupilot_sync_log.html")
                Log.d("TAG", "deleteLogFiles:1 $file")
                if (file.exists()) {
                    Log.d("TAG", "deleteLogFiles:1 ${file.exists()}")
                    file.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val file = File(directory, "menupilot_instruction_log.html")
                Log.d("TAG", "deleteLogFiles:2 $file")
                if (file.exists()) {
                    Log.d("TAG", "deleteLogFiles:2 ${file.exists()}")
                    file.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The lint suppression means this call does not check location permission; the caller must
     * already hold it. The lookup is asynchronous, and a found location, possibly null, goes to
     * LocationDateListener along with the activity and preferences. Only a success listener is
     * attached. Synchronous exceptions from building the client are caught and printed.
     */
    @SuppressLint("MissingPermission")
    fun getLastLocation(
        activity: Activity,
        sharedPref: PrefsStore,
    ) {
        try {
            val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
            mFusedLocationClient.lastLocation.addOnSuccessListener(
                LocationDateListener(
                    activity,
                    sharedPref
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Language ids name no locale (the texts are localised through the localisation table), so
     * the activity's resources keep the device locale.
     */
    fun setLocale(activity: Activity, sharedPref: PrefsStore) {
        // Works on a copy, so the live configuration object is changed only through
        // updateConfiguration.
        val configuration = android.content.res.Configuration(activity.resources.configuration)
        configuration.setLocale(Locale.getDefault())
        activity.resources.updateConfiguration(configuration, activity.resources.displayMetrics)
    }

    /**
     * Returns the manifest version name, or "" when the package lookup throws
     * NameNotFoundException.
     */
    fun getVersionName(context: Context): String {
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Appends a localised environment label when the BASE_URL string resource matches one of two
     * known base URLs, compared without regard to case. For example, version "3.2.1" on the first
     * URL gives "3.2.1 Development" when no localised text overrides the fallback. Any other URL
     * returns the bare version.
     */
    fun getVersionWithEnvironment(context: Context, loginViewModel: LoginViewModel): String {
        var version = getVersionName(context)
        val baseUrl = context.resources.getString(R.string.BASE_URL)

        if (baseUrl.equals("https://dev.api.example/", true)) {
            version = String.format(
                "%s " + loginViewModel.getLocalizedText("development", "Development"),
                version
            )
        } else if (baseUrl.equals("https://preprod.api.example/", true)) {
            version = String.format(
                "%s " + loginViewModel.getLocalizedText("pre_production", "Pre-Production"),
                version
            )
        }
        return version
    }

    /**
     * Builds a ZPL label string: a size-specific template followed by one field holding the
     * barcode value. It returns "" when type is 0 or the barcode is empty. A null or empty size
     * name becomes "zplDefault", and that name, like any unmatched one, selects ZplDefault. A null
     * template becomes "" and the field is still appended.
     */
    fun buildZplCommand(
        type: Int,
        barcodeValue: String,
        zplStatusSize: String?,
        zplFormat: Barcodes,
        locationCode: String?,
    ): String {
        if (type == 0 || barcodeValue.isEmpty()) return ""
        val zplData = when (zplStatusSize?.ifEmpty { "zplDefault" } ?: "zplDefault") {
            "ExtraSmall" -> zplFormat.ZplForExtraSmall
            "Small" -> zplFormat.ZplForSmall
            "Medium" -> zplFormat.ZplForMedium
            "Large" -> zplFormat.ZplForLarge
            else -> zplFormat.ZplDefault
        } ?: ""

        // Type 5 prefixes the barcode value with the location code ("QA," when none is given)
        val code =
            if (type == 5) (locationCode ?: "QA,")
                .takeIf { !it.equals("NULL", true) } ?: "" else ""
        // ^FD starts the field data and ^FS ends it. No separator is added between code and value,
        // so any separator must already be in the code, as the "QA," default shows. A location
        // code equal to "NULL" (any case) gives no prefix. For example, type 5, code "L1," and
        // barcode "123" give "^FDL1,123^FS" after the template.
        val barcodeValueFormat = String.format("^FD%s%s^FS", code, barcodeValue)
        return zplData + barcodeValueFormat
    }

    /**
     * Converts an epoch-millisecond string to "MM/dd/yy HH:mm:ss" in the device's default zone and
     * locale. A non-numeric input throws NumberFormatException. isUserInitialsExpired parses this
     * exact pattern, so changing it here breaks that comparison.
     */
    fun formatMillisToDate(strMilliSeconds: String): String {
        val dateFormat = SimpleDateFormat("MM/dd/yy HH:mm:ss", Locale.getDefault())
        val millis: Long = java.lang.Long.parseLong(strMilliSeconds)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        val date = dateFormat.format(calendar.time)
        return date
    }

    /**
     * Returns the day of the week as 0 for Sunday through 6 for Saturday. Calendar.DAY_OF_WEEK
     * runs from 1 for Sunday to 7 for Saturday, and the method subtracts one, so a date falling on
     * a Wednesday gives 4 - 1 = 3. A missing map entry is read as "". Text that does not match the
     * stored pattern throws ParseException to the caller.
     */
    fun getDayOfWeekIndex(
        isPrintForEndDay: Boolean,
        printStatusData: HashMap<ITEM_STATUS_DATA, String>,
        sharedPref: PrefsStore,
    ): Int {

        val selectedDate = sharedPref.getString("selected_date_format", "")
        val dateStr = if (isPrintForEndDay) printStatusData[ITEM_STATUS_DATA.END_DATE] ?: ""
        else printStatusData[ITEM_STATUS_DATA.START_DATE] ?: ""
        // The pattern comes from preferences at call time, so dates must have been stored in that
        // same pattern.
        val date = SimpleDateFormat(selectedDate).parse(dateStr)
        val c: Calendar = Calendar.getInstance()
        c.time = date

        return c.get(Calendar.DAY_OF_WEEK) - 1
    }


    /**
     * The id source depends on the API level: Build.SERIAL below O, Build.getSerial() from O
     * through P, and ANDROID_ID from Q on. The same device can therefore report different values
     * after an OS upgrade. Any exception, such as a SecurityException from getSerial without the
     * needed permission, is printed and gives null.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceSerial(context: Context): String? {
        return try {
            when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> Build.SERIAL
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> Build.getSerial()
                else -> Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Takes the device name from the Bluetooth connection or the USB device, depending on
     * BasePrintingSDK.channel. A null name becomes "". Checks are case-insensitive and the first
     * match wins, so "matt77" and "matt85" are tested before "matt", which would also match them.
     * For example, "MATT85-01" gives "Matt85" and an unknown name gives "".
     */
    fun getPrinterModel(): String {
        val deviceName: String =
            if (BasePrintingSDK.channel == BasePrintingSDK.ConnectionChannel.BLUETOOTH) BasePrintingSDK.connectedDeviceName
                .orEmpty()
            else
                BasePrintingSDK.usbDevice?.deviceName.orEmpty()

        return if (deviceName.contains("matt77", true)) "Matt77"
        else if (deviceName.contains("matt85", true)) "Matt85"
        else if (deviceName.contains("matt", true)) "Matt"
        else if (deviceName.contains("rongta", true)) "Rongta"
        else if (deviceName.contains("zebra", true)) "Zebra"
        else ""
    }

    /**
     * Returns "" unless printDates is true. With showImage it returns a PNG data URI for the day.
     * Otherwise it returns a ZPL fragment whose offsets depend on the label size. width and height
     * are used only in the ZPL branch. The day lookup can throw ParseException, as in
     * getDayOfWeekIndex.
     */
    fun getDayPrintData(
        printDates: Boolean,
        isEnd: Boolean,
        printStatusData: HashMap<ITEM_STATUS_DATA, String>,
        preference: PrefsStore,
        width: Float,
        height: Float,
        showImage: Boolean
    ): String {
        var dayImage = ""
        if (printDates) {
            val dayOfWeek = getDayOfWeekIndex(isEnd, printStatusData, preference)
            if (showImage) {
                dayImage = when (dayOfWeek) {
                    // Each index from 0 to 6 maps to its own inline image string, returned
                    // unchanged for the caller to embed. Any other index gives "".
                    0 -> "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAKYAAAAPCAIAAADh+SMGAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyBpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuMC1jMDYwIDYxLjEzNDc3NywgMjAxMC8wMi8xMi0xNzozMjowMCAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENTNSBXaW5kb3dzIiB4bXBNTTpJbnN0YW5jZUlEPSJ4bXAuaWlkOkU3QUQwMUNCQjg4RTExRTdCNEIyRUM5NzQzMERENUU3IiB4bXBNTTpEb2N1bWVudElEPSJ4bXAuZGlkOkU3QUQwMUNDQjg4RTExRTdCNEIyRUM5NzQzMERENUU3Ij4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6RTdBRDAxQzlCODhFMTFFN0I0QjJFQzk3NDMwREQ1RTciIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6RTdBRDAxQ0FCODhFMTFFN0I0QjJFQzk3NDMwREQ1RTciLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz7ZlgWtAAABlUlEQVR42mJUUNJlGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEw"
                    1 -> "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAKYAAAAPCAIAAADh+SMGAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyBpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuMC1jMDYwIDYxLjEzNDc3NywgMjAxMC8wMi8xMi0xNzozMjowMCAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENTNSBXaW5kb3dzIiB4bXBNTTpJbnN0YW5jZUlEPSJ4bXAuaWlkOjgyNjE0RjdDQjg4RTExRTdBMzExOTE5MDk3QTZCQjU4IiB4bXBNTTpEb2N1bWVudElEPSJ4bXAuZGlkOjgyNjE0RjdEQjg4RTExRTdBMzExOTE5MDk3QTZCQjU4Ij4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6ODI2MTRGN0FCODhFMTFFN0EzMTE5MTkwOTdBNkJCNTgiIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6ODI2MTRGN0JCODhFMTFFN0EzMTE5MTkwOTdBNkJCNTgiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz6sL2O0AAAA3klEQVR42uyYIRKCYBSEeYyFoIEKxSFRfiNGg1xAT2D3Np5DL6AHkErAYuUCGgjO8Lv/4KAEk8k3+w3h7bPtzj4GJdk+vB+47kbdME2MR/4BnxYwcldcPGksn0vIbk/L1LZ8nQ0i3yx4D/RHPvgpN0KzNEd+Ku04eMeM+CGxpF9qI69qe6ltX3RkD4kl/dJ82A+FXRqZBF4cCgZImqU88v25dSd97ucz6SVRwNePrlvjXt6rDEUXDJBEectds4s2jSQK3UCn9LccHEt7b14DnVKD8D92HnbCyIkungIMAPyRQ5/lsRmMAAAAAElFTkSuQmCC"
                    2 -> "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAKYAAAAPCAIAAADh+SMGAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyBpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuMC1jMDYwIDYxLjEzNDc3NywgMjAxMC8wMi8xMi0xNzozMjowMCAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENTNSBXaW5kb3dzIiB4bXBNTTpJbnN0YW5jZUlEPSJ4bXAuaWlkOjc4M0E2QTZFQjg4RTExRTdCQzNBODk4Q0Y3MzQ0QTZEIiB4bXBNTTpEb2N1bWVudElEPSJ4bXAuZGlkOjc4M0E2QTZGQjg4RTExRTdCQzNBODk4Q0Y3MzQ0QTZEIj4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6NzgzQTZBNkNCODhFMTFFN0JDM0E4OThDRjczNDRBNkQiIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6NzgzQTZBNkRCODhFMTFFN0JDM0E4OThDRjczNDRBNkQiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz4TSjevAAAAjklEQVR42mJUUNJlGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEw"
                    3 -> "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAKYAAAAPCAIAAADh+SMGAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyBpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuMC1jMDYwIDYxLjEzNDc3NywgMjAxMC8wMi8xMi0xNzozMjowMCAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENTNSBXaW5kb3dzIiB4bXBNTTpJbnN0YW5jZUlEPSJ4bXAuaWlkOkExMzczM0U5Qjg4RTExRTdBQzY5RjlGN0NEMUNDNEE1IiB4bXBNTTpEb2N1bWVudElEPSJ4bXAuZGlkOkExMzczM0VBQjg4RTExRTdBQzY5RjlGN0NEMUNDNEE1Ij4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6QTEzNzMzRTdCODhFMTFFN0FDNjlGOUY3Q0QxQ0M0QTUiIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6QTEzNzMzRThCODhFMTFFN0FDNjlGOUY3Q0QxQ0M0QTUiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz7OaxwQAAABJElEQVR42mJUUNJlGATg/t1LUJa6AEUG3fwAoRWV9RhGATbANBoEo1E+mEBQFCjXunijZGJYPgYBoBSaglEwtKN8z1YQaW6LiGAIMLOBMiBSp46MRuRwifJPHxluXEGJ4GePGT5/YnD1gYpo6IIUAJWNguFTlwNzsIYOInMD8z1QBJ4IzKxHs/iwi/KTh6GRLS0Hinsgd88WEIOPHxrxu7eMxiJJgGUI5HJQkW7D8PQRlMvLD00EmrqjFflwjHJodW4LivJTR0FcIALW6C4+oHwPFBkFw7BfDqq8rUEZ/dRhREseyAUK7hkt1YdllEOqcylZaJ8NIgLkjpbqwzmXAwGwb3b9Mk6RUTB86nJIdY428I4pMgqGVS4fBaNRPgooAQABBgD7PWPrXYZLcgAAAABJRU5ErkJggg=="
                    4 -> "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAKYAAAAPCAIAAADh+SMGAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyBpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuMC1jMDYwIDYxLjEzNDc3NywgMjAxMC8wMi8xMi0xNzozMjowMCAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENTNSBXaW5kb3dzIiB4bXBNTTpJbnN0YW5jZUlEPSJ4bXAuaWlkOkI0OTI1MjgxQjg4RTExRTdCREQyQzMxRUE5OEM3QjBFIiB4bXBNTTpEb2N1bWVudElEPSJ4bXAuZGlkOkI0OTI1MjgyQjg4RTExRTdCREQyQzMxRUE5OEM3QjBFIj4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6QjQ5MjUyN0ZCODhFMTFFN0JERDJDMzFFQTk4QzdCMEUiIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6QjQ5MjUyODBCODhFMTFFN0JERDJDMzFFQTk4QzdCMEUiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz535iDkAAAA3klEQVR42mJUUNJlGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEw"
                    5 -> "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAKYAAAAPCAIAAADh+SMGAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyBpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuMC1jMDYwIDYxLjEzNDc3NywgMjAxMC8wMi8xMi0xNzozMjowMCAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENTNSBXaW5kb3dzIiB4bXBNTTpJbnN0YW5jZUlEPSJ4bXAuaWlkOkM1NzEyQ0RGQjg4RTExRTdCMDREQTYwOEFGOTIxQjE3IiB4bXBNTTpEb2N1bWVudElEPSJ4bXAuZGlkOkM1NzEyQ0UwQjg4RTExRTdCMDREQTYwOEFGOTIxQjE3Ij4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6QzU3MTJDRERCODhFMTFFN0IwNERBNjA4QUY5MjFCMTciIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6QzU3MTJDREVCODhFMTFFN0IwNERBNjA4QUY5MjFCMTciLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz4dM1gRAAAApUlEQVR42mJUUNJlGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEwCkbBKBgFo2AUjIJRMApGwSgYBaNgFIyCUTAKRsEoGAWjYBSMglEw"
                    6 -> "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAKYAAAAPCAIAAADh+SMGAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyBpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuMC1jMDYwIDYxLjEzNDc3NywgMjAxMC8wMi8xMi0xNzozMjowMCAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENTNSBXaW5kb3dzIiB4bXBNTTpJbnN0YW5jZUlEPSJ4bXAuaWlkOkRBNzM3MUY0Qjg4RTExRTc4QzRCOTNGMUVDQTQyNDhBIiB4bXBNTTpEb2N1bWVudElEPSJ4bXAuZGlkOkRBNzM3MUY1Qjg4RTExRTc4QzRCOTNGMUVDQTQyNDhBIj4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6REE3MzcxRjJCODhFMTFFNzhDNEI5M0YxRUNBNDI0OEEiIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6REE3MzcxRjNCODhFMTFFNzhDNEI5M0YxRUNBNDI0OEEiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz5znUsIAAABwUlEQVR42uyYL0xCURTGj043SDyDgcQfKbCJGzMZZBObGwSMToNVi9ocBJ1J5+afCEFnJeBGNGigySZBi46RCAYxyWbx+3hPJVmAxx6eb3ePy3l3j43fO9859474g9Oi6qdqL1Vrtjve1YMOPs3PwFS0m8eMKZLBaMInhp+TVlMaD3b+siIfhJaOZW6zwwfu5CpN9rZoVP9/uxVJkXflUvYn5Sgk5TMJzMtyXrN8eOWd4bW0zbTGKG1JJGkFIZchsVVxG5w/Fvvh+Yrcdn20DRxpfbNnET0M/Rb4jXtxeaRR5XwhI+ezPaeuyG0XLB3eHk5ytN6ldstsRhAKp8g7t8gg0j3zypWK3PGCmecSdPJAXIJxXsE+tsbgU9vJsQDejrjW8iFRIkuuZp0unzKSzluMARuGb/jYw/etgVfktotpnSLyTqsHchTvWJZf0cmbvL/PXnST5nChTnujslIgY7OBxzad/fm1tcDt4a103mrgNcsdLzTqAImtOUq4qWZdCuvM7MoFSe88M4imHQPL4Ad4SxS5s4W9ePnEOnA18/7H4TFH3DyFxZsBD+gpb0U+OL3VOf6OA3yveWst/4/6EmAANGqUsxTpXiwAAAAASUVORK5CYII="
                    else -> ""
                }
            } else {
                // Both sizes are rounded before comparing, and Kotlin rounds halves up. So width
                // 2.4 with height 1.2 gives 2 and 1, which is true. Width 2.5 rounds to 3, which
                // is false.
                val isSingleWidth =
                    if (width.roundToInt() < 3 && height.roundToInt() == 1) true else false
                // Each fragment uses ZPL ^FO (field origin x,y) and ^GB (graphic box
                // width,height,thickness) to draw one or two boxes per day. The two variants
                // differ only in x positions and a few widths. Index 0 and 1 draw one box; indexes
                // 2 to 6 draw two.
                dayImage = when (dayOfWeek) {
                    0 -> if (isSingleWidth) "^FO66,16^GB310,50,25" else "^FO63,16^GB310,50,25"
                    1 -> if (isSingleWidth) "^FO118,16^GB312,50,25" else "^FO112,16^GB310,50,25"
                    2 -> if (isSingleWidth) "^FO66,16 ^GB50,50,25^FS ^FD^FO170,16 ^GB260,50,25" else "^FO60,16^GB50,50,25^FS ^FD^FO165,16^GB260,50,25"
                    3 -> if (isSingleWidth) "^FO66,16^GB100,50,25^FS ^FD^FO220,16^GB204,50,25" else "^FO63,16^GB100,50,25^FS ^FD^FO220,16^GB204,50,25"
                    4 -> if (isSingleWidth) "^FO66,16^GB152,50,25^FS ^FD^FO275,16^GB150,50,25" else "^FO73,16^GB152,50,25^FS ^FD^FO279,16^GB155,50,25"
                    5 -> if (isSingleWidth) "^FO66,16^GB205,50,25^FS ^FD^FO325,16^GB100,50,25" else "^FO63,16^GB205,50,25^FS ^FD^FO325,16^GB100,50,25"
                    6 -> if (isSingleWidth) "^FO66,16^GB257,50,25^FS ^FD^FO380,16^GB50,50,25" else "^FO63,16^GB258,50,25^FS ^FD^FO377,16^GB50,50,25"
                    else -> ""
                }
            }
        }
        return dayImage
    }

    /**
     * Joins the name and position with " | ", so "user1" and "Chef" give "user1 | Chef". Only an
     * empty position drops the separator; a whitespace-only position still counts as present.
     */
    fun formatUserLabel(username: String, position: String): String {
        return if (position.isNotEmpty()) "$username | $position" else username
    }

    /**
     * Case-insensitive checks in a fixed order, where the first match wins. A name containing both
     * "Rongta" and "Zebra" gives "Rongta-USB", and a name matching none gives "USB".
     */
    fun getUsbDeviceName(deviceName: String): String {
        return if (deviceName.contains("Rongta", true)) "Rongta-USB"
        else if (deviceName.contains("Matt", true)) "Matt-USB"
        else if (deviceName.contains("Zebra", true)) "Zebra-USB"
        else if (deviceName.contains("Boca", true)) "Boca-USB"
        else "USB"
    }

    /**
     * The view's window token tells the input method which window to hide the keyboard from. The
     * view must be attached to the window that currently shows the keyboard.
     */
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Uses the application instance, so it can be called without any context. A true result means
     * only that the active network uses Wi-Fi, cellular or Ethernet. It does not test whether any
     * server can be reached. Any other transport returns false.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            MPApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No active network, or no capabilities for it, returns false.
            val network = connectivityManager.activeNetwork ?: return false
            val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
            return when {
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            // Below API 23 the same three kinds are read from the NetworkInfo type. A null active
            // network returns false.
            @Suppress("DEPRECATION") val networkInfo =
                connectivityManager.activeNetworkInfo ?: return false
            @Suppress("DEPRECATION")
            return when (networkInfo.type) {
                ConnectivityManager.TYPE_WIFI -> true
                ConnectivityManager.TYPE_MOBILE -> true
                ConnectivityManager.TYPE_ETHERNET -> true
                else -> false
            }
        }
    }

    /**
     * Only result.data is examined; nothing else in the ApiResult affects the answer.
     */
    fun isReloginRequired(result: ApiResult<*>): Boolean {
        if (result.data is JalvaliaException) {
            val error = ((result.data) as JalvaliaException).error
            // Only these three JalvaliaException error codes ask for a new login. Any other code is
            // logged and returns false, and result data that is not a JalvaliaException also
            // returns false.
            if (error.code == 2 || error.code == 28 || error.code == 12) {
                return true
            }
            Log.d("Relogin", "handleError:JalvaliaError ${error.code}")
            return false
        } else {
            return false
        }
    }

    /**
     * Computes the value in steps. First, dp is divided by the system density and truncated to an
     * Int. Then that Int is multiplied by a factor chosen from the screen density of the given
     * context: 2 for 2.0 and above, 1.5 or 1.75 for those exact densities, and 1 for every other
     * value. For example, dp 100 at system and screen density 2.0 gives 50 × 2 = 100. Truncation
     * happens before the multiplication, so dp 25 at 2.0 gives 12 × 2 = 24.
     */
    fun dpToPx(dp: Float, activity: Context): Int {
        val displayMetrics = activity.resources.displayMetrics
        val screenDensity = displayMetrics.density

        // Scales the system-density value by the screen density bucket
        val density: Int
        if (screenDensity >= 2.0) {
            density =
                (dp / Resources.getSystem().displayMetrics.density).toInt() * 2
        } else if (screenDensity == 1.5f) {
            density =
                ((dp / Resources.getSystem().displayMetrics.density).toInt() * 1.5).toInt()
        } else if (screenDensity == 1.75f) {
            density =
                ((dp / Resources.getSystem().displayMetrics.density).toInt() * 1.75).toInt()
        } else if (screenDensity >= 1.0) {
            density =
                (dp / Resources.getSystem().displayMetrics.density).toInt()
        } else {
            density =
                (dp / Resources.getSystem().displayMetrics.density).toInt()
        }
        return density
    }

    /**
     * Opens on today's date, and setMinDate(today) blocks earlier days. context must be non-null,
     * or the !! throws NullPointerException. With a null manager the dialog is built but never
     * shown.
     */
    fun showDatePicker(context: Context?, onDateSetListener: DatePickerDialog.OnDateSetListener?, manager: FragmentManager?) {
        val today = Calendar.getInstance()
        val year = today[Calendar.YEAR]
        val month = today[Calendar.MONTH]
        val day = today[Calendar.DAY_OF_MONTH]
        val dialog = DatePickerDialog.newInstance(onDateSetListener, year, month, day)
        dialog.setMinDate(today)
        val color = ContextCompat.getColor(context!!, R.color.daymark_red_light)
        dialog.setAccentColor(color)
        dialog.setOnDateSetListener(onDateSetListener)
        if (manager != null) {
            dialog.show(manager, "Datepickerdialog")
        }
    }

    /**
     * Opens at the current hour and minute in 12-hour mode, since the last argument is the 24-hour
     * flag. There is no minimum time. The null rules are the same as in showDatePicker.
     */
    fun showTimePicker(context: Context?, onTimeSetListener: TimePickerDialog.OnTimeSetListener?, manager: FragmentManager?) {
        val today = Calendar.getInstance()
        val hour = today[Calendar.HOUR_OF_DAY]
        val minute = today[Calendar.MINUTE]
        val dialog = TimePickerDialog.newInstance(onTimeSetListener, hour, minute, false)
        val color = ContextCompat.getColor(context!!, R.color.daymark_red_light)
        dialog.setAccentColor(color)
        if (manager != null) {
            dialog.show(manager, "Timepickerdialog")
        }
    }

    /**
     * Shows two NumberPickers, read as hours and minutes. Confirmation goes through
     * PickerConfirmListener, which receives both pickers, the callback, isAdd and the dialog. The
     * dialog is not cancelable, so closing is left to the listeners bound to the confirm button
     * and the icon.
     */
    fun showNumberPickerDialog(isAdd: Boolean, context: Context, message: String, buttonText: String, listener: TimeSetListener) {
        val dialogBinding: TimePickerDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_number_picker, null, false)
        val builder = AlertDialog.Builder(context, 0)
        val alertDialog: AlertDialog = builder.create()
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialogBinding.setTime.text = buttonText
        dialogBinding.titleText.text = message
        val hourPicker = dialogBinding.npOne
        val minutePicker = dialogBinding.npTwo

        dialogBinding.setTime.setOnClickListener(
            PickerConfirmListener(
                hourPicker,
                minutePicker,
                listener,
                isAdd,
                alertDialog
            )
        )

        dialogBinding.iconView.setOnClickListener(SwitchClickListener(alertDialog, 0))

        // The ranges are 0 to 24 for the first picker and 0 to 60 for the second, inclusive.
        hourPicker.maxValue = 24
        hourPicker.minValue = 0
        minutePicker.maxValue = 60
        minutePicker.minValue = 0
        // Blocking descendant focus keeps the pickers' inner text fields from taking focus. No
        // keyboard opens, and values change only by scrolling or tapping.
        hourPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        minutePicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        alertDialog.setView(dialogBinding.root)
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Reports whether the stored initials timestamp is older than the configured number of
     * minutes, which defaults to 15. When no timestamp exists, this method stores the current time
     * first, so that first call returns false. This method writes the key only when it reads
     * empty.
     */
    fun isUserInitialsExpired(sharedPref: PrefsStore): Boolean {
        var savedTimeExp = sharedPref.getString("SP_USER_INITIALS_SAVED_DATE_TIME", "")
        if (savedTimeExp.isEmpty()) {
            sharedPref.saveString("SP_USER_INITIALS_SAVED_DATE_TIME", formatMillisToDate(System.currentTimeMillis().toString()))
            savedTimeExp = sharedPref.getString("SP_USER_INITIALS_SAVED_DATE_TIME", "")
        }
        // Read straight from the underlying SharedPreferences as an Int, not as a string like the
        // timestamp.
        val defaultTimeInMinutes = sharedPref.sharedPrefs.getInt("SP_USER_INITIALS_DEFAULT_TIME", 15)
        // A zero or negative setting becomes 0 ms, so any elapsed time above zero counts as
        // expired. With 15 minutes, 15 × 60 × 1000 = 900000 ms. A time saved at 10:00:00 and
        // checked at 10:16:00 gives 960000 > 900000, so the result is true.
        val defaultTimeInMilliseconds = when (defaultTimeInMinutes) {
            in 1..Int.MAX_VALUE -> defaultTimeInMinutes * 60 * 1000L
            else -> 0L
        }

        val now = Date()
        var savedTimeExpDate: Date? = null
        val dateFormat = SimpleDateFormat("MM/dd/yy HH:mm:ss", Locale.getDefault())
        // If the key still reads blank after the write attempt, the result is "not expired".
        if (StringUtils2.isBlank(savedTimeExp)) return false
        try {
            // The stored text has second precision and a two-digit year, in the default locale. A
            // ParseException leaves the date null, which returns false.
            savedTimeExpDate = dateFormat.parse(savedTimeExp)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        if (savedTimeExpDate != null && now.time - savedTimeExpDate.time > defaultTimeInMilliseconds)
            return true

        return false
    }

    /**
     * Maps the 0 to 6 day index to an upper-case English day name that does not depend on the
     * device locale. Any index not listed gives "". Parse failures propagate from
     * getDayOfWeekIndex.
     */
    fun getDayName(
        isPrintForEndDay: Boolean, printStatusData: HashMap<ITEM_STATUS_DATA, String>,
        preference: PrefsStore,
    ): String {
        val dayNumber: Int = getDayOfWeekIndex(isPrintForEndDay, printStatusData, preference)

        return when (dayNumber) {
            0 -> {
                "SUNDAY"
            }
            1 -> {
                "MONDAY"
            }
            2 -> {
                "TUESDAY"
            }
            3 -> {
                "WEDNESDAY"
            }
            4 -> {
                "THURSDAY"
            }
            5 -> {
                "FRIDAY"
            }
            6 -> {
                "SATURDAY"
            }
            7 -> {
                "SUNDAY"
            }
            else -> {
                ""
            }
        }
    }
}
