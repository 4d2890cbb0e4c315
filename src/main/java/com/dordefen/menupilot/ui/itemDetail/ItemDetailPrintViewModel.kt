/*
 * Builds the placeholder tokens and matching values used to fill a label template, and records
 * each print in local history. buildTokens and buildValues return arrays that are paired by
 * position, with custom-field labels and values appended to each in the same order. buildValues
 * works out item and stage start and end times and stores them in the itemStatusData and
 * stageStatusData maps. It then reads those maps back while assembling the values.
 * savePrintHistory copies the item map, so buildValues must already have run for the same item.
 * The history writes run on an IO coroutine, and when syncing is allowed they also push a running
 * print total through the repository.
 */
package com.dordefen.menupilot.ui.itemDetail

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.PrefsStore
import app.trace.AnalyticsHelper
import com.dordefen.MPUtils
import com.dordefen.formatNumber
import com.dordefen.formatWithSuffix
import com.dordefen.menupilot.data.model.entitymodel.ArucoCodeDynamicImage
import com.dordefen.menupilot.data.model.entitymodel.CustomFields
import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.data.model.entitymodel.ItemUKData
import com.dordefen.menupilot.data.model.entitymodel.NutritionInfo
import com.dordefen.menupilot.data.model.entitymodel.PrepStage
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryDetails
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryUserDetails
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import com.dordefen.menupilot.data.model.queryModel.QMLayoutWithPrinterMapping
import com.dordefen.menupilot.model.PrintParam
import com.dordefen.menupilot.module.persistence.AppDatabase
import com.dordefen.menupilot.printing.BasePrintingSDK
import com.dordefen.menupilot.repository.SharedRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

/**
 * Preferences supply date and time formats, the user initial name and counters. The database
 * supplies barcodes and custom fields and stores the history rows. The repository is used here
 * only to update the print total.
 */
class ItemDetailPrintViewModel constructor(
    val preference: PrefsStore,
    val appDatabase: AppDatabase,
    val repository: SharedRepository
) : ViewModel() {

    /**
     * Keys for the six start and end values (message, date, time) of one print. They are used both
     * for the item's own times and for its prep stage.
     */
    enum class ITEM_STATUS_DATA {
        START_DATE,
        START_TIME,
        START_MESG,
        END_DATE,
        END_TIME,
        END_MESG
    }

    /**
     * Set by prepareHTMLLayout through postValue, so it can receive the rendered HTML from a
     * background thread.
     */
    val htmlLayout: MutableLiveData<String> = MutableLiveData()
    val printParams: ArrayList<PrintParam> = ArrayList<PrintParam>()

    /**
     * All six keys are overwritten on every buildValues call. The map is then read by
     * MPUtils.getDayPrintData, MPUtils.getDayName and savePrintHistory, so its content always
     * reflects the most recent buildValues call.
     */
    var itemStatusData: HashMap<ITEM_STATUS_DATA, String> = HashMap()
    /**
     * buildValues either fills every key from the stage or blanks every key, so nothing from an
     * earlier item's stage carries over.
     */
    var stageStatusData: HashMap<ITEM_STATUS_DATA, String> = HashMap()

    //get all the template tokens and custom field labels
    fun buildTokens(customFields: List<CustomFields>?): Array<String> {
        // Order matters: replaceEach pairs each token with the value at the same index in
        // buildValues, so any add, remove or move here needs the same change there. Both lists
        // hold 82 fixed entries. Tokens are case-sensitive, so @cp@ and @CP@ are separate
        // placeholders. replaceEach takes the earliest match, so a ^FD@barcode@^FS tag is replaced
        // whole before its inner @barcode@ can match.
        val listOfTemplate = mutableListOf(
            "@title@", //0
            "@day@",
            "@dowimage@",
            "@opened@",
            "@sdate@",
            "@stime@",
            "@discard@",
            "@edate@",
            "@etime@",
            "@user@",
            "@manager@",
            "@prepped@",
            "@cont@",

            "@piece@",
            "@cp@",
            "@CP@",
            "@totfatg@",
            "@totfatp@",
            "@satfatg@",
            "@satfatp@",
            "@transfatg@",
            "@cholg@",
            "@cholp@",

            "@sodg@",
            "@sodp@",
            "@totcarbg@",
            "@totcarbp@",
            "@dfibrg@",
            "@dfibrp@",
            "@sugg@",
            "@protg@",
            "@vitdg@",
            "@vitdp@",

            "@calg@",
            "@calp@",
            "@irong@",
            "@ironp@",
            "@potg@",
            "@potp@",
            "@ingredients@",
            "@barcode@",
            "@cfp@",
            "@vitcp@",

            "@vitap@",
            "@fsg@",
            "@fsp@",
            "@barcodeimage@",
            "@qrcodeimage@",

            "^FD@barcode@^FS",
            "^FD@qrcode@^FS",
            "@itemname@",
            "@itemaltlang@",
            "@ctsm@",
            "@pmsg@",
            "@price@",
            "@trfp@",
            "@camg@",
            "@allerge@",
            "@netwt@",
            "%%Daily Value*",

            "@prepsdate@",   //60
            "@prepstime@",
            "@prepedate@",
            "@prepetime@",
            "@prepstartmsg@",
            "@prependmsg@",
            "@store@",
            "@cd@",
            "@cfd@",
            "@spcd@",

            "@phone@",
            "@ekj@",
            "@ekjps@",
            "@ekcps@",
            "@fatps@",
            "@satps@",
            "@carbps@",
            "@sugps@",
            "@fibps@",
            "@protps@",

            "@saltps@",
            "@dynimg@",
        )

        // Labels are appended after the fixed tokens in list order, and buildValues appends values
        // from the same list in the same order, so both calls must get the same list. A null or
        // empty list adds nothing; a null label throws through !!.
        customFields?.takeIf { it.isNotEmpty() }?.let {
            for (cf in it) {
                listOfTemplate.add(cf.metadataLabelName!!)
            }
        }

        return listOfTemplate.toTypedArray()
    }

    //Get the values corresponding to the template tokens.
    fun buildValues(
        context: Context,
        item: Item,
        stage: PrepStage?,
        nutritionInfo: NutritionInfo?,
        ukInfo: ItemUKData?,
        userPlanConfig: UserConfiguration,
        customFields: List<CustomFields>?,
        printTimestamp: Long?,
        layoutData: QMLayoutWithPrinterMapping,
        isNormalMode: Boolean,
        arucoData: ArucoCodeDynamicImage?
    ): Array<String> {
        preference.getUserProfile()

        // Keep the raw decimal nutrition strings for the @cd@, @cfd@ and @spcd@ tokens. They are
        // filled only for the Decimal and FreeText number formats and stay empty otherwise.
        var decimalServingPerContainers = ""
        var decimalCalories = ""
        var decimalCaloriesFat = ""

        // -----------------------------------------------------------------------
        // ITEM LEVEL
        // -----------------------------------------------------------------------
        itemStatusData[ITEM_STATUS_DATA.START_MESG] = item.expire1Message ?: "Opened"
        itemStatusData[ITEM_STATUS_DATA.END_MESG] = item.expire2Message ?: "Discard"

        // Null offsets count as zero, so an item with no expiry settings gets start = print time
        // and end = start.
        val freshOffsetDays = item.expire1Days ?: 0
        val freshOffsetHours = item.expire1Hours ?: 0
        val freshOffsetMins = item.expire1Mins ?: 0

        val expiryOffsetDays = item.expire2Days ?: 0
        val expiryOffsetHours = item.expire2Hours ?: 0
        val expiryOffsetMins = item.expire2Mins ?: 0

        // Start is the print time (or now, when printTimestamp is null) plus the expire1 offsets.
        // End is measured from start, not from print time. Example: printed at 10:00 with expire1
        // = 0d 2h 0m gives start 12:00; expire2 = 1d 0h 30m then gives end 12:30 the next day.
        // Calendar.add rolls over into days, months and years.
        val startCalender = Calendar.getInstance()
        printTimestamp?.let {
            startCalender.setTimeInMillis(printTimestamp)
        }
        startCalender.add(Calendar.DAY_OF_YEAR, freshOffsetDays)
        startCalender.add(Calendar.HOUR_OF_DAY, freshOffsetHours)
        startCalender.add(Calendar.MINUTE, freshOffsetMins)

        val endCalendar = Calendar.getInstance()
        endCalendar.setTimeInMillis(startCalender.timeInMillis)
        endCalendar.add(Calendar.DAY_OF_YEAR, expiryOffsetDays)
        endCalendar.add(Calendar.HOUR_OF_DAY, expiryOffsetHours)
        endCalendar.add(Calendar.MINUTE, expiryOffsetMins)

        // Item dates and times use the user's selected format preferences, passed as "" when
        // unset. The stage section below uses fixed patterns instead.
        val endDate = AnalyticsHelper.formatTimestampWith(
            endCalendar.timeInMillis,
            preference.getString("selected_date_format", "")
        )

        val formattedStartDate = AnalyticsHelper.formatTimestampWith(
            startCalender.timeInMillis,
            preference.getString("selected_date_format", "")
        )

        val formattedStartTime = AnalyticsHelper.formatTimestampWith(
            startCalender.timeInMillis,
            preference.getString("selected_time_format", "")
        )

        itemStatusData[ITEM_STATUS_DATA.START_TIME] = formattedStartTime
        itemStatusData[ITEM_STATUS_DATA.START_DATE] = formattedStartDate

        itemStatusData[ITEM_STATUS_DATA.END_DATE] = endDate

        val formattedEndTime = AnalyticsHelper.formatTimestampWith(
            endCalendar.timeInMillis,
            preference.getString("selected_time_format", "")
        )
        itemStatusData[ITEM_STATUS_DATA.END_TIME] = formattedEndTime

        val logicalEndTime = item.expire2EOD

        // A non-empty expire2EOD text replaces only the formatted end time; END_DATE keeps the
        // computed date.
        if (!logicalEndTime.isNullOrEmpty()) {
            itemStatusData[ITEM_STATUS_DATA.END_TIME] = logicalEndTime
        }


        // -----------------------------------------------------------------------
        // STAGE LEVEL
        // -----------------------------------------------------------------------
        if (stage != null && stage.prepStage?.contains("No Stage") != true) {
            // Reached when a stage is given and its name does not contain No Stage. A null
            // prepStage name still counts as a stage, because contains on null yields null, which
            // is not true.
            stageStatusData[ITEM_STATUS_DATA.START_MESG] =
                stage.startTimeMessage ?: "Opened"
            stageStatusData[ITEM_STATUS_DATA.END_MESG] =
                stage.endTimeMessage ?: "Discard"

            // Same scheme as the item: stage start = print time plus the start delay, stage end =
            // stage start plus the expiry, with nulls treated as zero.
            val stageFreshOffsetDays = stage.startDelayDays ?: 0
            val stageFreshOffsetHours = stage.startDelayHours ?: 0
            val stageFreshOffsetMins = stage.startDelayMins ?: 0

            val stageExpiryOffsetDays = stage.expiryDays ?: 0
            val stageExpiryOffsetHours = stage.expiryHours ?: 0
            val stageExpiryOffsetMins = stage.expiryMins ?: 0

            val stageStartCalendar = Calendar.getInstance()
            printTimestamp?.let {
                stageStartCalendar.setTimeInMillis(printTimestamp)
            }
            stageStartCalendar.add(Calendar.DAY_OF_YEAR, stageFreshOffsetDays)
            stageStartCalendar.add(Calendar.HOUR_OF_DAY, stageFreshOffsetHours)
            stageStartCalendar.add(Calendar.MINUTE, stageFreshOffsetMins)

            val stageEndCalendar = Calendar.getInstance()
            stageEndCalendar.setTimeInMillis(stageStartCalendar.timeInMillis)
            stageEndCalendar.add(Calendar.DAY_OF_YEAR, stageExpiryOffsetDays)
            stageEndCalendar.add(Calendar.HOUR_OF_DAY, stageExpiryOffsetHours)
            stageEndCalendar.add(Calendar.MINUTE, stageExpiryOffsetMins)

            // Fixed patterns in the device locale: month/day/four-digit year, and 12-hour time
            // with an AM/PM marker. The user's format preferences are not applied here.
            val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            val shf = SimpleDateFormat("hh:mm a", Locale.getDefault())

            val stageFormattedStartDate = sdf.format(stageStartCalendar.time)
            val stageFormattedStartTime = shf.format(stageStartCalendar.time)

            stageStatusData[ITEM_STATUS_DATA.START_TIME] = stageFormattedStartTime
            stageStatusData[ITEM_STATUS_DATA.START_DATE] = stageFormattedStartDate

            val stageFormattedEndDate = sdf.format(stageEndCalendar.time)
            val stageFormattedEndTime = shf.format(stageEndCalendar.time)

            stageStatusData[ITEM_STATUS_DATA.END_TIME] = stageFormattedEndTime
            stageStatusData[ITEM_STATUS_DATA.END_DATE] = stageFormattedEndDate

        } else {

                // Blanking every key makes the @prep...@ tokens render empty. It also clears
                // values left in the shared map by a previous call.
                stageStatusData[ITEM_STATUS_DATA.START_MESG] = ""
                stageStatusData[ITEM_STATUS_DATA.END_MESG] =""

                stageStatusData[ITEM_STATUS_DATA.START_TIME] = ""
                stageStatusData[ITEM_STATUS_DATA.START_DATE] = ""

                stageStatusData[ITEM_STATUS_DATA.END_TIME] = ""
                stageStatusData[ITEM_STATUS_DATA.END_DATE] =""


        }

        // -----------------------------------------------------------------------
        // BARCODE LOGIC
        // -----------------------------------------------------------------------
        var barcodeImageReference = ""
        // All four stay empty unless the item has a nonzero barcode type id that exists in the
        // barcodes table. In that case exactly one image/ZPL pair is filled.
        var qrCodeImageReference = ""
        var barcodeZPLTag = ""
        var qrCodeZPLTag = ""

        val barcodeId = item.barcodeTypeId
        if (barcodeId != null && barcodeId != 0) {
            // The lookup runs on the calling thread; when called from prepareHTMLLayout, that is
            // an IO coroutine.
            val barcode = appDatabase.barcodesDao().getBarcodeById(barcodeId)

            if (barcode != null) {
                // Type id 5 fills the QR pair; every other id fills the barcode pair. Each ZPL
                // command is built from the item's barcode text ("" when null), the layout's ZPL,
                // the barcode row and the location id. Each image reference is a fixed embedded
                // PNG data URI for the matching image token.
                when (barcodeId) {
                    5 -> {
                        qrCodeZPLTag = MPUtils.buildZplCommand(
                            barcodeId,
                            item.barcode ?: "",
                            layoutData.labelZPL,
                            barcode,
                            userPlanConfig.locationId
                        )
                        qrCodeImageReference = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAADIAAAAyCAYAAAAeP4ixAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyBpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuMC1jMDYwIDYxLjEzNDc3NywgMjAxMC8wMi8xMi0xNzozMjowMCAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENTNSBXaW5kb3dzIiB4bXBNTTpJbnN0YW5jZUlEPSJ4bXAuaWlkOjQ5RDlCQzg2QzU1MTExRTc4NTMzRjY1NUM4MkNFNjVFIiB4bXBNTTpEb2N1bWVudElEPSJ4bXAuZGlkOjQ5RDlCQzg3QzU1MTExRTc4NTMzRjY1NUM4MkNFNjVFIj4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6NDlEOUJDODRDNTUxMTFFNzg1MzNGNjU1QzgyQ0U2NUUiIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6NDlEOUJDODVDNTUxMTFFNzg1MzNGNjU1QzgyQ0U2NUUiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz4mPkVBAAAJXklEQVR42uyaeXBVVRLG78sqJCgqgqKOLCIuo6AsIgKSYUCNuJRYlszIoFg1RlBccJ3BrRxRHBxBxH0FFUtREXRwBAUMRiaAbFHighhRARWTmERfAi/X7qrfqWqO9+Vd/rMsTtVXufe8e8/pPt39dZ9zkwjDMPg9tKzgd9L2KPJbazl+RyKReEr+9BTsleadZsFPgqsE7+krgrmCUsEUwRrBDMFj5p1egocEBYI5glvpv1JQIqjn+gfBTEFrQXaa+ZOCTRLb57aoiLQTBR0FyxA69Cy4r+BkwX5Od0Fv7jcKtgiqBfsIhgmWCtoI+qD4VsYZIThQsFkwVLC/YAfPLRd8z/yBmUff64d8uzZlLQtplYLXWrDiESg33ChXTl+ToJD+4+gbhkUaBcfz2wGCnYKrBe3MeL257tHC/M8KvvPljooRa4EFKOag5kyZFXKupv33CnJxn8Cspgq8SvAHXO9LwZu470GCDWZB3Nw6x6ne3O+YecOMMeK1IwWdzP1+RkBd4cMEfxU8KHgJAWq8ePobFmkmjrT9CQUWCfIZ62Pcy72nLtzdjLVPxELHVqTRu095v6kitwjmC/4P1G0aEEYx2jyvrvOZ4GgW6W3BW2bMIWnmipJlt+i30LvPNSuiAfwuDLOevraCKsGFBLVbqKUEtjJSf8GhuMpVadw6ZK6WZIllETfg5ZjYtXcMLeoKdRWMJy50dWcLrhN0xlKXIWw2LpdD8CsVtxfk+exvFniJYIz5rc7IloijSDO+2pOVthRYABtZ11JFvub+Q3KIxsxIFuEc4/uNKOlcaAcyHKO5AWJweWcVyljv6ckCpOIoog8NEKzO4HYJo2RfQbFgLYm0yaxgwkysVPsqBBDSX8BcZwq+5blnMsz9TRxFSvD/JPd5MItVtIEMPpC+52CkwSiRSxy8wermE08TiJX5CN4fKk6wAMpkg1j9XPrquc43rlUfR5EyAusE7nXwr7xnBqPgNsHrgtNRfAGTrkLwYp6vNhboSvI7C5cb6sWlyxMbcTdV9lPcN32LyOzaLmAwxX3GR7NY4RBBXPuAPlWmA32HExOhoVj3XA2WCUiULrP3MfPONHH0b0+GRJzM7tNy0gihqzSZVV2Ea60hJ7hnfxTcLHgRwT40tZFa6F8muWlrlYaNmozXNHCt5FMhmBeXfitgnhAmUQpdgYI/4w6v4Lc9PNrOIekpHa8zVW+A/+t4DxjhHFNlU0BOE4wyst3NvFfjrmdRtGZ0rTYev0+gbM82LpNidYsRvhbBaoxr+a0tvv64Zw3nTmOYW4X+iK1BW+adJNjOO0rvn/1K7ghFtNR+2hMiP+J+HuZPURGP5bp9hBKDcbuTPS+YZOKoBvLYRlykeEcp+TaoO4DJ2vlyR7mW+m8R1azLCY0IYDPvYlxBFbiG5JiuHqpEGK2SDyZ+AhZDx7zRi5uA2HsBZZ2iM7Do6jiuVW6YYwtuFXr4EpY5nXhy/dURFumMkgGKz+G6O6TRD8HWQ7eOev/JczUsQhve1xLoyDiutc4Ipqt3rafER0xQihvmUIKHWMSPkaVmBatM1v4KF6owz57KOH1MSaQseLshBK3ntsRxrbEEWTP+qll7pfm9A9Tr9uk7qav2x+W28ZzuY6bjHu790ZQ/i8kj2VhsPpS9GLe+kS3BPShyEXE4EiJqG4d+l0X0/WR4XmNmbyatZJNUj2tsJbdsorwfDmXWMs4S4u5cFirbPLeWxFmPXF0ZO5cFchS+Mqr6TZfZbftHGtcKqJdc/wyzXZ2AW+7g/j1vzDziL0yDLijr7idmkjvKIu44KAfafAhXqoX3u2GJUdRWJwkWsnLNxEm9V9j15516rFAInU5hj/NfwRVUtS8z30Kq6joo+CCe0/Y5pzAt7hAHUP+oCS/Bh8vZplaTsbWwPENwGkc393J8czmCFlFFZ1EBP0JlcBwKLGehqqh+HzX7DW2fCN437xxCRbGSGB0Yx7VWmIKtloO29sbEbcwOrhT+zzEJsdlzkzPNdBsQOiCeJpot7PO4otLtUfR1ZLwHzHOzoo6DohTJN8G0AVZKmur2W1aniGDU6+9IXK353SpSD3MFxNcsk6EnE+SB6duL+UeZeXfimgFjJePESAkJLB8zlmH+OnZ23VnJQTw/kf35cHNkFBDMd3EUqkXm/VBuEkFvwDWPwjUbzZ5kGvR7O2OXEY/3kLMmxHGtNzH7Vsx6hzkdnI1fH0jiXIuy88zm6VMKvEqee4JqeAsr+yCKrMNaUaw1ktjsTB653jDi6Ei5IxTJhR4LscJ0rJNu0p/x5RLuNYammt+LvZrrKZPDprdAwaGx0k3EYshR06/kTvi5I5HYJdcUUVdt5Bgnh8GyUbYftc8SWOZdLNqJQ7gsKPxgrDACAllM2X4YJypTQSkLU0j/pchxLa7ZRDFZKnKPz5TZe5G5A6zQATqu9g7Q1uEyfQjyPIK+iAld0BeZ/f9q9i3tsHwFnxKmkjvegOYX8Pyl5uj2FPLIAA42xmeKkTUZzB16p/GBmTTTO1Gn7Ieb8fpy/UfBed67robT1LA9zp49FzfRjH0sh2cOvc1Zrj3fmkmhVweb9XK+jAv9xRwlFVOy5BFXc8xv5cxT4dVTT+KW72PVYXGKxmzcYjll9d5G4GW4mK9IX+KiEUEWEC/NMM8mdp3f4xr9iZ8uxkrDYUb3sWcgLDcXtlxFTD7CdUb63WA+9Gz2zPt3BPY/9KxFgAZ+G0dZ4YrGMjPlOFZfE9+dKJuOEetMXjqavkui5M50Gt/g3e8wJrcfejRf/I/kpoo+nGEcd3TUCmLoCNut5/3V3rHsWIrIgLyy299H8iLczn6v0EkvxtxlULW2P1OGu/G7UcL8B8GzON+qpr+EoN9Owk2Z+ZNYxZ2NXQxtT9kdRb7wKuRac59k8lsI8BXmuREIVwV9H8qqPglFb2ZPfgV9DYxdbrbBBzBHZ6xSxW+9KemnxPkYOrcF5brhq4PIES4DTzbP3MdZbQGkUeGN0ZH3bkBRvT4/Yq5WlDaTGKvAeUWcojHF+dPsiO8QWeZbR2t8eQzF3AUkzgB2aWKlb2afMQsPWESZMor3C803964Umrdh7RziLzRxNg5mHJvJtSrRfEgai6QoWZIkKRXqbLL3EON2FYy/EHe6jt++xlWe5b4LTNkJt3HfW9yn6s8pYF3rAYXvmgP2/HfQHkX2KNJi+0WAAQCk1lXsFmW8PgAAAABJRU5ErkJggg=="
                    }
                    else -> {
                        barcodeZPLTag = MPUtils.buildZplCommand(
                            barcodeId,
                            item.barcode ?: "",
                            layoutData.labelZPL,
                            barcode,
                            userPlanConfig.locationId
                        )
                        barcodeImageReference = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAJYAAAAjCAYAAAB2BvMkAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyBpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuMC1jMDYwIDYxLjEzNDc3NywgMjAxMC8wMi8xMi0xNzozMjowMCAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENTNSBXaW5kb3dzIiB4bXBNTTpJbnN0YW5jZUlEPSJ4bXAuaWlkOjNFQURDRTdBQzU1MjExRTdCN0JBRDg1NzhCN0EwNzE5IiB4bXBNTTpEb2N1bWVudElEPSJ4bXAuZGlkOjNFQURDRTdCQzU1MjExRTdCN0JBRDg1NzhCN0EwNzE5Ij4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6M0VBRENFNzhDNTUyMTFFN0I3QkFEODU3OEI3QTA3MTkiIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6M0VBRENFNzlDNTUyMTFFN0I3QkFEODU3OEI3QTA3MTkiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz6wzCOsAAAFy0lEQVR42uxcW0gjVxjOTCYbLzWyxtRqrXVfi0qLXUW8VCzFtUKhIoo+ySq+FBVRQagWxKJVUSkUit3HPkmxpfjaC728FRZaKKyPZaHQ7upiu7WpTkz/X/8jv4fcJskkmcwcOGQu33/7zj/nnDlJjhIOh11OcYoZ5bPZ2dnpurq6uwMDA5/29fW9DNcOsZaVlf2+sbFRC8dfb21tve7z+T6YmZnZwGRsb29H2abKysoHoVCodHd3V+j7UsiPj48vdnR0vNnY2PgNyiwvL+N9r6Zp97e3t18pKCi4J7BjY2Prvb29zeK8qqrqt7W1tefh+If9/f07wWDQVVFRgfKT3d3dn6O+iYkJPL8J9YGQA2wP+OMCebx3t7+//4vBwcG68vLyX1ZXVwNw7b7Agj/dfr//3dHR0U9QX09PD8q8VF1dfQDYC9sCu7OzM4KY+vp6xNzp7Oz8fnJy8gU4figwm5ubtxVFuTc/P/9OW1vb2+I6cPvj4uLic3B8IK6B/vaSkpKtqampD1FvV1cX6m2sqan5Gc6L9/b2rtpHyIyMjLz/BpSGhobvUGZhYQHvax6P5yfg87bX6/1YYIeHh3cQMzQ0hJgXA4HAwfr6+i04/hZ4fQ2xKysrC4hpaWlBzKtCFtrlD4jlFrTTnrg2Nzc30dra+lZzc/NXKDM9PY0yPqi/CszS0lJvbW3te01NTR9p1DDFUM+glkL1QC2joM6huun8BtQSIE5jSemB83KoCrt2k8kjvgA+/VIyl5OdUob1SbaLIAA3yaJtF5kpIhuiKKRPyBWwe4WE1QijSljU+wz5IYoGdgIUt59hCxnGS/cQ86zwj8VURH4IWT/ZDjDfb1DMbs4n+ReVT5LzMz6i8cljcpNtjfGJ948l22WcB24bbMkxReMeffRhsDolENYQVD42ntG5Tp8hqqJA24d1aTjV2XGI9OpSYnF9HBvRNgQVZiRG08fvy9gww1xhUW+0mCQZWS/n5Ey6HmJ8XvlH/usRsKEIemPxGTbAZyR/9Ri2ZX06I+U8Qe4v9KpGx02jczKOv96xGdNhxlwwms5k/Uwnb9nSma6iZtJYqkQ4LxrWKSknFj7dZjzhTkmM+7xNLLOGqWwTaYWHJRs9uOAlHj+W6rEySaRsKxcTLRs+CV7itYUleiwjyWtWott9fmeUUzWbzibaWCJ5Ewkuk0OznYpRTtVUMzdeD5HsPafYbLlBDiZeD5GO4EXyJqIrmaEwlfU1p+TgUGjGPC6ZoTDSw2KFN8e8Xm7IRLKIXihTRJphx24vFGq2GslIojgTcuvN0Uxfx8rnhDASWy7yYOYIYKmVdzs1jO0m76mQKcumOsm242t8thLb9AXSVEjPxNckRlfpnZ7InHZXs5npZv1GycjShN3mhXnzVpjORrLycoPdhmw1l0lxhqTcSUzLfAltxFGzF0ftmsBG4s74HMvMRue//TG6Sp+Pb4FWeiBUKxGXSAKka10tmUaLZTcXkyCnV97NXCA1e3kik41t9ZV3S/3QL1eHrGQflkz3Stn8qXbaE8sOf2iwymQ+r+ZYRjOXB290zmT2UJjqAqmzkJrFoZCTbzRRUv1u0eyewI7LFKb9/SudZKbS+zkl93ssjT6x4q4kvPU8dK7Rp5t2gLlqa7rHCz93MxsyBjepcUvYa7bBFrctElGNY1ONEB/3U2OJqpDdSDEpMfRyjIc9KAqLWY3gnybpiGY7Fp/RMIqkK1ZM0WzL+uT4VYhRkzoFGXOhFy8+gfoP1BPX5bY2uHvKEQH/c13uHoLnp1D/lpxB7GPX9Z1KnjB5xAddl/sn8fKYZI8Z9i/J9lOyfUi2RY91Qjau2pP0CWKC7N6/hNUJc06fxUQO6n0Kevl2Poh9xGwfMV0uxsshYf50XW5bhP6JmE7IDyF7SLYfMa5OKWajfJ4KPlnjRuKTxxQi2zrj85g45raPGAc6tw2xyTFx7jXGPfpYqDgTUKeYUf4XYACgn7p4S+g9ZwAAAABJRU5ErkJggg=="
                    }
                }
            }
        }
        // Holds the user's number format name, not a boolean, and is "" when unset. Only "Decimal"
        // and "FreeText" switch to the decimal nutrition fields below. The same value is passed as
        // the format to every formatWithSuffix call.
        val isDecimal =
            userPlanConfig.numberFormat ?: ""
        // -----------------------------------------------------------------------
        // PRICE
        // -----------------------------------------------------------------------
        var tempPrice = item.price ?: ""   // temporary variable
        var itemPrice: Any = tempPrice          // this can be decimal or String

        // The cost price is run through formatNumber only when formatText is true. Otherwise
        // the raw string is used, "" when null.
        itemPrice = if (userPlanConfig.formatText == true) {
            itemPrice.toString().formatNumber(context)
        } else {
            itemPrice
        }
        // -----------------------------------------------------------------------
        // NUTRITION INFO
        // -----------------------------------------------------------------------
        var servingsPerContainer = ""
        var caloriesPerServing = ""
        var calsFromFatPerServing = ""

        if (isDecimal.isNotEmpty() && (isDecimal == "Decimal"
                    || isDecimal == "FreeText")
        ) {

            // A null nutritionInfo or missing decimal fields give empty strings.
            servingsPerContainer = nutritionInfo?.servingsPerContainerDecimal ?: ""
            caloriesPerServing = nutritionInfo?.caloriesDecimal ?: ""
            calsFromFatPerServing = nutritionInfo?.caloriesFromFatDecimal ?: ""

            decimalServingPerContainers = servingsPerContainer
            decimalCalories = caloriesPerServing
            decimalCaloriesFat = calsFromFatPerServing
        }

        servingsPerContainer = formatWithSuffix(servingsPerContainer, isDecimal ?: "", "")
        caloriesPerServing = formatWithSuffix(caloriesPerServing, isDecimal ?: "", "")
        calsFromFatPerServing = formatWithSuffix(calsFromFatPerServing, isDecimal ?: "", "")

        // -----------------------------------------------------------------------
        // MAIN LIST OF PARAMS
        // -----------------------------------------------------------------------
        val showDayPrint = layoutData.isPrePrinted ?: false
        // Both calls read itemStatusData, so the item-level section above must run first. A null
        // isUseByDate counts as true and null label sizes count as 0.0. tempDayStr fills
        // @dowimage@ and dayText fills @day@.
        val tempDayStr = MPUtils.getDayPrintData(
            showDayPrint,
            layoutData.isUseByDate ?: true,
            itemStatusData,
            preference,
            layoutData.labelWidthInch ?: 0.0f,
            layoutData.labelHeightInch ?: 0.0f,
            isNormalMode
        )
        val dayText = MPUtils.getDayName(
            layoutData.isUseByDate ?: true, itemStatusData, preference
        )

        // ingredients
        val finalIng = if (isNormalMode) {
            // Normal mode uses the plain ingredients. Otherwise the ZPL ingredients are used when
            // non-empty, falling back to the plain ones, which can be null and become "" in the
            // list.
            item.ingredients ?: ""
        } else {
            if (!item.ingredientsZpl.isNullOrEmpty()) item.ingredientsZpl else item.ingredients
        }

        // itemName
        val finalName = if (isNormalMode) {
            // Same choice for the name: outside normal mode, the alternate-language text wins when
            // it is non-empty.
            item.itemNameOnLabel
        } else {
            if (!item.itemAlternateLanguage.isNullOrEmpty()) item.itemAlternateLanguage else item.itemNameOnLabel
        }

        //user display name
        val userInitialName = preference.getString("user_initial_name", "")

        //dynamic image placeholder
        val dynamicImageUrl = if(isNormalMode)
            // The HTML placeholder is used in normal mode and the ZPL placeholder otherwise; both
            // are "" when arucoData is null.
            arucoData?.dynImageHtmlPlaceholder ?: "" else arucoData?.dynImageZplPlaceholder ?: ""

        // Value i replaces token i from buildTokens; the trailing comments mark some indexes and
        // tokens. @barcode@ at index 40 gets an empty string, while the formatted barcode text
        // sits at index 41. itemPrice fills both @cp@ and @CP@, but @price@ takes the raw
        // item.price. The value paired with %%Daily Value* is %Daily Value*, so the doubled
        // percent sign prints as one.
        val listOfValues = mutableListOf(
            item.name ?: "",               // 0
            dayText,
            tempDayStr,
            itemStatusData[ITEM_STATUS_DATA.START_MESG] ?: "",
            itemStatusData[ITEM_STATUS_DATA.START_DATE] ?: "",
            itemStatusData[ITEM_STATUS_DATA.START_TIME] ?: "",
            itemStatusData[ITEM_STATUS_DATA.END_MESG] ?: "",
            itemStatusData[ITEM_STATUS_DATA.END_DATE] ?: "",
            itemStatusData[ITEM_STATUS_DATA.END_TIME] ?: "",
            userInitialName,
            userPlanConfig.managerOnDuty ?: "",
            stage?.prepStage ?: "",
            formatWithSuffix((item.servingSize ?: "").toString(), isDecimal, ""),
            (item.servingsPerContainer ?: "").toString(),
            itemPrice.toString(),              // @cp@
            itemPrice.toString(),              // @CP@
            item.totalFatGrams ?: "",
            item.totalFatPercent?.let { formatWithSuffix(it, isDecimal ?: "", "%") } ?: "",
            item.saturatedFatGrams ?: "",
            item.saturatedPercent?.let { formatWithSuffix(it, isDecimal ?: "", "%") } ?: "",
            item.transFatGrams ?: "",
            item.cholesterolGrams ?: "",
            item.cholesterolPercent?.let { formatWithSuffix(it, isDecimal ?: "", "%") } ?: "",
            item.sodiumGrams ?: "",
            item.sodiumPercent?.let { formatWithSuffix(it, isDecimal ?: "", "%") } ?: "",
            item.totalCarbsGrams ?: "",
            item.totalCarbsPercent?.let { formatWithSuffix(it, isDecimal ?: "", "%") } ?: "",
            item.dietaryFiberGrams ?: "",
            item.dietaryFiberPercent?.let { formatWithSuffix(it, isDecimal ?: "", "%") } ?: "",
            item.sugarsGrams ?: "",
            item.proteinGrams ?: "",
            item.vitaminDMCgrams ?: "",
            item.vitaminDPercent?.let { formatWithSuffix(it, isDecimal ?: "", "%") } ?: "",
            (item.calories ?: "").toString(),
            item.caloriesFromFat?.let { formatWithSuffix(it.toString(), isDecimal ?: "", "%") } ?: "",
            item.ironMgrams ?: "",
            item.ironPercent?.let { formatWithSuffix(it, isDecimal ?: "", "%") } ?: "",
            item.potassiumMGrams ?: "",
            item.potassiumPercent?.let { formatWithSuffix(it, isDecimal ?: "", "%") } ?: "",
            finalIng ?: "",
            "",
            formatWithSuffix((item.barcode ?: "").toString(), isDecimal, ""),
            item.vitaminCPercent?.let { formatWithSuffix(it, isDecimal ?: "", "%") } ?: "",
            item.vitaminAPercent?.let { formatWithSuffix(it, isDecimal ?: "", "%") } ?: "",
            item.freeSugarsGrams ?: "",
            item.freeSugarsPercent?.let { formatWithSuffix(it, isDecimal ?: "", "%") } ?: "",
            barcodeImageReference,
            qrCodeImageReference,
            barcodeZPLTag,
            qrCodeZPLTag,
            item.itemNameOnLabel ?: "",
            item.itemAlternateLanguage ?: "",
            item.expire2EOD ?: "",
            item.printMessage ?: "",
            item.price ?: "",
            item.transFatPercent?.let { formatWithSuffix(it, isDecimal ?: "", "%") } ?: "",
            (item.calories ?: "").toString(),
            finalName ?: "",
            item.allergens ?: "",//NETWT
            "%Daily Value*",
            //STAGE DATE AND TIME
            stageStatusData[ITEM_STATUS_DATA.START_DATE] ?: "",//PrepsDate
            stageStatusData[ITEM_STATUS_DATA.START_TIME] ?: "",
            stageStatusData[ITEM_STATUS_DATA.END_DATE] ?: "",
            stageStatusData[ITEM_STATUS_DATA.END_TIME] ?: "",
            stageStatusData[ITEM_STATUS_DATA.START_MESG] ?: "",//PrepStartMessage
            stageStatusData[ITEM_STATUS_DATA.END_MESG] ?: "",
            userPlanConfig.storeNo ?: "",//STORES
            decimalCalories,//CaloriesDecimal
            decimalCaloriesFat,
            decimalServingPerContainers,
            userPlanConfig.phoneNumber ?: "",//PHONENUMBER
            ukInfo?.energyKJ ?: "",//EkJ
            ukInfo?.energyKJPerServing ?: "",
            ukInfo?.energyKCalPerServing ?: "",
            ukInfo?.fatPerServing ?: "",
            ukInfo?.saturatesPerServing ?: "",
            ukInfo?.carbohydratesPerServing ?: "",
            ukInfo?.sugarsPerServing ?: "",
            ukInfo?.fibrePerServing ?: "",
            ukInfo?.proteinPerServing ?: "",
            ukInfo?.saltPerServing ?: "",
            dynamicImageUrl
        )
        //custom fields

        if(!customFields.isNullOrEmpty()) {
            // Values are appended in list order to match the labels added by buildTokens. A null
            // value throws through !!.
            for(m in customFields) {
                val value = m.metadataLabelValue!!
                listOfValues.add(value)
            }
        }

        return listOfValues.toTypedArray()
    }

    /**
     * Records one print job. In emergency mode it only adds the copy count to a preference
     * counter. Otherwise it inserts a user-details row and a details row, and when sync is allowed
     * it also reports the count through the repository. The work runs on an IO coroutine, so the
     * method returns before the inserts finish.
     */
    @SuppressLint("MissingPermission")
    fun savePrintHistory(
        item: Item,
        userPlanConfig: UserConfiguration,
        layout: QMLayoutWithPrinterMapping,
        isNormalMode: Boolean,
        numberOfTimesToUpdate: Int,
        allowSyncPrint: Boolean,
        menuPilotPrinterId: String
    ) {
        // This scope is not tied to the ViewModel. The item status is copied when this is
        // called, so buildValues for this item must have run first.
        val itemStatusData = HashMap(itemStatusData)
        CoroutineScope(Dispatchers.IO).launch {

            // One timestamp is reused as historyId, as the date-time fields and as the UUID
            // suffix, so both rows link through the same value.
            val currentTimeVal = Calendar.getInstance().timeInMillis

            val itemName = item.itemNameOnLabel ?: ""
            val startDate = itemStatusData[ITEM_STATUS_DATA.START_DATE] ?: ""
            val startTime = itemStatusData[ITEM_STATUS_DATA.START_TIME] ?: ""
            val endDate = itemStatusData[ITEM_STATUS_DATA.END_DATE] ?: ""
            val endTime = itemStatusData[ITEM_STATUS_DATA.END_TIME] ?: ""
            val userInitialName = preference.getString("user_initial_name", "")
            val managerName = userPlanConfig.managerOnDuty ?: ""
            val opened = itemStatusData[ITEM_STATUS_DATA.START_MESG] ?: ""
            val discard = itemStatusData[ITEM_STATUS_DATA.END_MESG] ?: ""

            // Without sync the copies are stored as 0, and both records are marked with
            // historySynced set to true.
            val printCount = if (allowSyncPrint) {
                numberOfTimesToUpdate
            } else {
                0
            }

            // A null or false isRotationLabel gives Nutritional.
            val layoutType = if (layout.isRotationLabel == true) {
                "Rotational"
            } else {
                "Nutritional"
            }

            // Records Normal or Continuous from the mode flag, matching the branch used for the
            // print total below.
            val isNormalModeText = if (isNormalMode) "Normal" else "Continuous"

            val layoutFormatName = layout.labelName ?: ""

            // Sizes are truncated to whole inches: a 2.5 by 3.9 label becomes 2x3.
            val layoutBarcodeLabelValue = "%dx%d".format(
                layout.labelWidthInch?.toInt() ?: 0,
                layout.labelHeightInch?.toInt() ?: 0
            )

            // printedDpi takes the layout's printerDPI, or "" when it is null.
            val labelFormatName = layout.printerDPI ?: ""


            // Any channel other than BLUETOOTH is recorded as USB.
            val printingDeviceType = if (BasePrintingSDK.channel == BasePrintingSDK.ConnectionChannel.BLUETOOTH) {
                "BT"
            } else {
                "USB"
            }

            // App version ("" when null) followed by a fixed suffix.
            val mpVersion = "${preference.getAppVersion() ?: ""} | 14"

            val printerModel = MPUtils.getPrinterModel()

            if(userPlanConfig.isEmergencyMode == true) {
                // Adds numberOfTimesToUpdate whatever allowSyncPrint is, and writes no history
                // rows. Example: a stored 7 plus 3 copies stores 10.
                val emergencyCount = preference.sharedPrefs.getInt("emergency_print_count", 0)
                preference.saveInt("emergency_print_count", emergencyCount + numberOfTimesToUpdate)
            } else {
                val location = preference.getLocationAddress()

                // An uppercase random UUID, a hyphen, then the millis.
                val uniqueId = "${UUID.randomUUID().toString().uppercase()}-${currentTimeVal}"

                // Positional arguments: the fourth one is !allowSyncPrint, the same flag stored as
                // historySynced in the details row.
                val printHistoryUserDetails = PrintHistoryUserDetails(
                    currentTimeVal.toString(),
                    userInitialName,
                    printCount,
                    !allowSyncPrint,
                    mpVersion,
                    currentTimeVal.toString(),
                    location.country ?: "",
                    location.state ?: "",
                    location.city ?: "",
                    location.pinCode ?: "",
                    location.latitude ?: "",
                    location.longitude ?: "",
                    printerModel
                )

                // The user-details row is inserted before the details row; both carry the same
                // historyId string.
                appDatabase.printHistoryUserDetailsDao().insert(printHistoryUserDetails)

                // printLayoutName takes the size string (such as 2x3), printedLabelName the layout
                // name and printedDpi the DPI. Serial number and batch name are stored empty.
                val printHistoryDetails = PrintHistoryDetails(
                    recordId = null,
                    historyId = currentTimeVal.toString(),
                    itemName = itemName,
                    preppedMessage = opened,
                    preppedDate = startDate,
                    preppedTime = startTime,
                    discardMessage = discard,
                    discardDate = endDate,
                    discardTime = endTime,
                    userName = userInitialName,
                    printCount = printCount,
                    printLayoutName = layoutBarcodeLabelValue,
                    managerName = managerName,
                    printLayoutType = layoutType,
                    printedLabelName = layoutFormatName,
                    printedDpi = labelFormatName,
                    itemId = item.id,
                    printType = isNormalModeText,
                    printerUsbBt = printingDeviceType,
                    printerSerialNumber = "",
                    batchName = "",
                    menuPilotPrinterId = menuPilotPrinterId,
                    historySynced = !allowSyncPrint,
                    printedDateTimeMillis = currentTimeVal.toString(),
                    printUuidTimeStamp = uniqueId
                )

                appDatabase.printHistoryDetailsDao().insert(printHistoryDetails)

                // Only synced prints update the total; the values sent depend on the mode.
                if (allowSyncPrint) {

                    // Normal mode joins whole-inch width and height with no separator, so width 2
                    // and height 3 give "23". Continuous mode sends the width only, "2".
                    // Locale.ROOT keeps the digits ASCII.
                    val labelHeight = if (isNormalMode) {
                        "%d%d".format(
                            Locale.ROOT,
                            layout.labelWidthInch?.toInt() ?: 0,
                            layout.labelHeightInch?.toInt() ?: 0
                        )
                    } else {
                        "${layout.labelWidthInch?.toInt() ?: 0}"
                    }

                    // Normal mode reports the copy count. Continuous mode reports height in whole
                    // inches times copies, so a height of 3 with 4 copies gives 12.
                    var val_layoutHeight = 0
                    if (isNormalMode) {
                        val_layoutHeight = numberOfTimesToUpdate
                    } else {
                        val_layoutHeight = layout.labelHeightInch?.toInt() ?: 0
                        val_layoutHeight *= numberOfTimesToUpdate
                    }

                    repository.updateTotalPrintCount(
                        labelHeight,
                        val_layoutHeight,
                        isNormalMode
                    )
                }
            }
        }
    }
}
