/*
 * Turns observed value changes into UI updates for eight fragment screens, one branch per kind.
 * Each branch casts both the stored fragment and the incoming value to the types that screen
 * needs. A kind that does not match the fragment's class or the value's type throws
 * ClassCastException at the first update. Most branches reach straight into the fragment's
 * binding, view models and adapters, and binding!! throws if the view is gone. Some branches start
 * more work: a successful batch result calls fetchAllBatchDetails, and print markup builds and
 * swaps in a fresh WebView.
 */
package app.batch.listeners

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.dordefen.MPUtils
import com.dordefen.TILE_SIZE
import com.dordefen.makeStatusToast
import com.dordefen.showProgress
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import api.ApiResult
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.batch.BatchDetailFragment
import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import com.dordefen.menupilot.model.AdapterRecipeVideoList
import com.dordefen.menupilot.model.BatchItemList
import com.dordefen.menupilot.ui.common.instructionFileViewer.WebViewFragment
import com.dordefen.menupilot.ui.history.HistoryFragment
import com.dordefen.menupilot.ui.item.ItemListFragment
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment
import com.dordefen.menupilot.ui.recipe.RecipeVideosFragment
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment
import app.itemdetail.ItemDetailWebViewClient
import app.itemdetail.PrintLongClickListener
import app.databinding.UserSettingsBaseBinding
import kotlin.math.roundToInt
import org.apache.commons.lang3.StringUtils

// One observer class shared by several fragments; kind selects which fragment's handling runs.
class FragmentObserver<T>(val fragment : Fragment, val kind : Int) : Observer<T> {
    override fun onChanged(value : T) {
        when (kind) {
            0 -> {
                val batchDetail = fragment as BatchDetailFragment
                val apiResult = value as ApiResult<Bundle>
                when (apiResult.status) {
                    Status.SUCCESS -> {
                        // The bundle must carry a "batchItemList" entry, or the !! throws.
                        val batchItemLists =
                            apiResult.data!!.getParcelableArrayList<BatchItemList>("batchItemList")!!
                        // The existing list is cleared in place; the LiveData value object itself
                        // is not replaced.
                        batchDetail.batchViewModel.batchItems.value?.clear()
                        batchDetail.activity?.let {
                            // The text is the localised prefix followed by the size of the first
                            // list. For example, 5 items in batchItemLists[0] shows the prefix
                            // then "5", and an empty batchItemLists shows 0.
                            batchDetail.binding!!.tvTotalItems.text =
                                batchDetail.sharedDataViewModel.getLocalisedString(
                                    "total_no_of_items_in_the_batch",
                                    it.getString(R.string.total_no_of_items_in_the_batch)
                                ) + (batchItemLists.firstOrNull()?.batchItemList?.size ?: 0)
                        }
                        // Only the first BatchItemList is used; any further entries are ignored.
                        if (batchItemLists.isNotEmpty()) {
                            batchDetail.batchItem.batchItemList = batchItemLists[0].batchItemList
                            Log.d(BatchDetailFragment.LOG_TAG, "setObserver: loading 224")
                            // The loading indicator is started here; nothing in this branch
                            // dismisses it.
                            batchDetail.activity?.let { activity ->
                                showProgress(activity, MainActivity.ProgressType.Loading)
                            }
                            // Bundle.getBoolean returns false when "isAddItem" is absent.
                            val isAddItemRequest =
                                (apiResult.data as Bundle).getBoolean("isAddItem")
                            // A fragment without a context returns from onChanged at this point,
                            // so the fetch is skipped.
                            val context = batchDetail.context ?: return
                            batchDetail.batchViewModel.fetchAllBatchDetails(
                                context,
                                batchItemLists[0].batchItemList,
                                isAddItemRequest
                            )
                        }
                    }
                    // The failed and loading states only write a log line.
                    Status.FAILED -> {
                        Log.i("batchDB", apiResult.toString())
                    }
                    Status.LOADING -> {
                        Log.i("batchDB", "Loading Batch...")
                    }
                    else -> {}
                }
            }
            1 -> {
                val webViewFragment = fragment as WebViewFragment
                // Null or empty markup shows the placeholder layout and closes the fragment
                // instead of loading.
                val html = value as String?
                if (html != null && !html.isEmpty()) {
                    webViewFragment.binding!!.contentBinding.layoutRoot.visibility = View.GONE
                    webViewFragment.binding!!.webView.visibility = View.VISIBLE
                    webViewFragment.loadHtmlContent(html)
                } else {
                    webViewFragment.binding!!.contentBinding.layoutRoot.visibility = View.VISIBLE
                    webViewFragment.binding!!.webView.visibility = View.GONE
                    // The close is posted to the main looper with a 100 ms delay rather than run
                    // inside the observer callback.
                    Handler(Looper.getMainLooper()).postDelayed({ webViewFragment.closeFragment() }, 100)
                }
            }
            2 -> {
                val historyFragment = fragment as HistoryFragment
                // The unchecked cast passes the list to updateList unchanged.
                val historyApiResultItems = value as List<Nothing>
                historyFragment.updateList(historyApiResultItems)
            }
            3 -> {
                val itemListFragment = this.fragment as ItemListFragment
                val tileSize = value as TILE_SIZE
                // The grid's column count comes straight from the observed TILE_SIZE.
                val size: Int = tileSize.columns
                val binding = itemListFragment.binding!!
                val layoutManager = binding.itemRecycler.layoutManager as GridLayoutManager?
                if (layoutManager!!.spanCount != size) {
                    layoutManager.spanCount = size
                    // Detaching and reattaching the layout manager and the adapter makes the
                    // RecyclerView lay out every item again under the new span count.
                    binding.itemRecycler.layoutManager = null
                    binding.itemRecycler.layoutManager = layoutManager
                    binding.itemRecycler.adapter = null
                    binding.itemRecycler.adapter = itemListFragment.adapter
                    itemListFragment.adapter.notifyDataSetChanged()
                }
            }
            // A null Item is passed through; handling it is up to populateItem.
            4 -> ItemDetailModifyFragment.populateItem(
                fragment as ItemDetailModifyFragment,
                value as Item?
            )
            5 -> {
                val itemDetailPrintFragment = fragment as ItemDetailPrintFragment
                val finalHTML = value as String
                Log.d("TAG", "finalHTML: $finalHTML")
                // The exact string "ERROR" acts as a failure marker: the progress is dismissed and
                // an error toast is shown. The activity must be a MainActivity.
                if (finalHTML == "ERROR") {
                    itemDetailPrintFragment.activity?.let { activity ->
                        (activity as MainActivity).dismissProgress()
                        makeStatusToast(
                            itemDetailPrintFragment.sharedViewModel.getLocalisedString(
                                "error_populating_layout",
                                itemDetailPrintFragment.getString(R.string.error_populating_layout)
                            ),
                            activity,
                            false
                        )
                    }
                } else {
                    val binding = itemDetailPrintFragment.binding!!
                    val context = binding.root.context
                    val layoutMapping = itemDetailPrintFragment.layoutMapping
                    // With no layoutMapping, the update is dropped and the old view stays.
                    layoutMapping?.let {
                        // Each update builds a new WebView and stores it on the fragment before it
                        // is configured.
                        itemDetailPrintFragment.webView = WebView(context)
                        val webView: WebView = itemDetailPrintFragment.webView
                        val linearLayoutParams = binding.rootLayout.layoutParams
                        val width = layoutMapping.labelWidthPixel
                        val height = layoutMapping.labelHeightPixel
                        val widthCM = layoutMapping.labelWidthInch
                        val heightCM = layoutMapping.labelHeightInch

                        Log.d("TAG","viewHtmlContent: replacedHTML$finalHTML")

                        // Both dimensions are rounded with roundToInt first. For example, 2.4
                        // becomes 2 and 2.6 becomes 3, so that pair takes the else branch. Both
                        // branches set the same size and initial scale, but only the small-label
                        // branch also turns on zoom support. widthCM and heightCM must be
                        // non-null, and heightCM is only checked when the width rounds below 3.
                        if (widthCM!!.roundToInt() < 3 && heightCM!!.roundToInt() < 3) {
                            // Each side is dpToPx of the pixel value, multiplied by 2.11458 and
                            // rounded to an Int.
                            linearLayoutParams.width = (MPUtils.dpToPx(width!!, context) * 2.11458).roundToInt()
                            linearLayoutParams.height = (MPUtils.dpToPx(height!!, context) * 2.11458).roundToInt()
                            webView.settings.setSupportZoom(true)
                            // setInitialScale takes a percentage, so the page starts at 200
                            // percent.
                            webView.setInitialScale(200)
                            Log.d("TAG","viewHtmlContent: HtmlLabelWidthdDP"+linearLayoutParams.width)
                            Log.d("TAG","viewHtmlContent: HtmlLabelHeightDP"+linearLayoutParams.height)
                        } else {
                            linearLayoutParams.width = (MPUtils.dpToPx(width!!, context) * 2.11458).roundToInt()
                            linearLayoutParams.height = (MPUtils.dpToPx(height!!, context) * 2.11458).roundToInt()
                            webView.setInitialScale(200)
                            Log.d("TAG","viewHtmlContent: HtmlLabelWidthdDP"+linearLayoutParams.width)
                            Log.d("TAG","viewHtmlContent: HtmlLabelHeightDP"+linearLayoutParams.height)
                        }

                        // The loaded markup is finalHTML with every occurrence of
                        // that border style removed.
                        val replacedHTML = StringUtils.replace(finalHTML, "border: 1px solid #828282;box-sizing:border-box;", "")

                        // The block sets up the WebView, applies the computed size to rootLayout
                        // and then swaps the new WebView in.
                        binding.rootLayout.also {
                            webView.webViewClient = ItemDetailWebViewClient(
                                itemDetailPrintFragment
                            )
                            // JavaScript is on, and long press is turned off as well as given
                            // PrintLongClickListener.INSTANCE.
                            webView.settings.javaScriptEnabled = true
                            webView.isLongClickable = false
                            webView.settings.loadWithOverviewMode = true
                            webView.settings.useWideViewPort = true
                            webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                            webView.setOnLongClickListener(PrintLongClickListener.INSTANCE)
                            // The markup loads with no base URL, as UTF-8 text/html.
                            webView.loadDataWithBaseURL(null, replacedHTML, "text/html", "UTF-8", null)
                            it.layoutParams = linearLayoutParams
                            // Old WebViews are collected before removeAllViews so they can be
                            // destroyed once detached. Children that are not WebViews are removed
                            // without being destroyed.
                            val oldWebViews = (0 until it.childCount).map { i -> it.getChildAt(i) }
                                .filterIsInstance<WebView>()
                            it.removeAllViews()
                            oldWebViews.forEach { old -> old.destroy() }
                            it.addView(webView)
                        }
                    }
                }
            }
            6 -> {
                val recipeVideosFragment = this.fragment as RecipeVideosFragment
                val recipeApiResult = value as List<AdapterRecipeVideoList>?
                val binding = recipeVideosFragment.binding!!
                // A null or empty list shows the no-data panel with the video icon and localised
                // text.
                if (recipeApiResult != null && !recipeApiResult.isEmpty()) {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.includedBinding.layoutRoot.visibility = View.GONE
                    var isSearchedQueriedVideoPlayed = false
                    // Auto-play needs a non-empty query, exactly one group holding exactly one
                    // video, and the query containing "show" or "play".
                    if (recipeVideosFragment.searchQuery != "" && recipeApiResult.size == 1 &&
                        recipeApiResult[0].recipeVideoItemList != null && recipeApiResult[0].recipeVideoItemList!!.size == 1
                        && (recipeVideosFragment.searchQuery.contains("show", false) || recipeVideosFragment.searchQuery.contains("play", false))
                    ){
                        // The video id is the part of videoURL after "="; videoURL must be non-null.
                        val videoID: String =
                            recipeApiResult[0].recipeVideoItemList!![0].videoURL!!.substringAfter("=")
                        // If modifiedDateTime is null, playVideo is not called, yet the flag below
                        // is still set, so the list is not filled either.
                        val modifiedDateTime =
                            recipeApiResult[0].recipeVideoItemList!![0].modifiedDateTime
                        isSearchedQueriedVideoPlayed = true
                        if (modifiedDateTime != null) {
                            recipeVideosFragment.playVideo(videoID, modifiedDateTime )
                        }
                    }
                    // The query is cleared after every non-empty update, so later updates cannot
                    // auto-play again.
                    recipeVideosFragment.searchQuery=""
                    Log.e("LiveObserve", "Recipe Videos:" + recipeApiResult.size)
                    if (!isSearchedQueriedVideoPlayed) {
                        // videoAdapter must be non-null. Its list is fully replaced and then
                        // reattached to the RecyclerView.
                        recipeVideosFragment.activity?.let { mainActivity ->
                            recipeVideosFragment.videoAdapter!!.apply {
                                activity = mainActivity
                                videoList.clear()
                                videoList.addAll(recipeApiResult)
                                notifyDataSetChanged()
                            }
                            binding.recyclerView.adapter = recipeVideosFragment.videoAdapter
                        }
                    }
                } else {
                    binding.recyclerView.visibility = View.GONE
                    binding.includedBinding.layoutRoot.visibility = View.VISIBLE
                    binding.includedBinding.imageNoData.setImageResource(R.drawable.ic_no_video)
                    binding.includedBinding.noDataText.text =
                        recipeVideosFragment.sharedViewModel.getLocalisedString(
                            "no_data_available",
                            recipeVideosFragment.getString(R.string.no_data_available)
                        )
                }
            }
            else -> {
                val locationConfigurationFragment = this.fragment as LocationConfigurationFragment
                val configuration = value as UserConfiguration?
                configuration?.let {
                    Log.d("TAG", "updateUi: $configuration")
                    val binding: UserSettingsBaseBinding =
                        locationConfigurationFragment.binding!!
                    // The nullable flags are compared with == true, so a null value leaves the
                    // switch unchecked.
                    binding.userInitialsSwitch.isChecked = configuration.isRequiredAdminPassword == true
                    binding.requiredIdSwitch.isChecked =
                        configuration.requiredId == true
                    val warningString: String =
                        locationConfigurationFragment.sharedViewModel.getLocalisedString(
                            "sync_warning",
                            locationConfigurationFragment.getString(R.string.sync_warning)
                        )
                    // The localised sync_warning text is a format string that takes the location address as
                    // its argument.
                    binding.warningSyncSwitch.text =
                        warningString.format(configuration.locationAddress)
                    binding.warningSyncSwitch.isChecked =
                        configuration.syncDialogAppear == true
                    binding.barcodePriceSyncSwitch.isChecked =
                        configuration.syncBarcodeAndPrice == true
                    binding.instructionSyncSwitch.isChecked =
                        configuration.syncInstructions == true
                    binding.userInitialMinutes.setText(configuration.userInitialsDefaultTime.toString())
                    binding.labelPrintingWarning.setText(configuration.labelPrintWarning.toString())
                    binding.storeNoInput.setText(configuration.storeNo)
                    binding.phoneInput.setText(configuration.phoneNumber)
                    binding.managerNameInput.setText(configuration.managerOnDuty)
                    binding.locationInput.setText(configuration.locationAddress)
                    /**Set Upload App Log Button Visibility, on Screen Load**/
                    val prefs = locationConfigurationFragment.sharedPreferences
                    // The button's visibility is driven by the "IS_ERROR_LOG_ENABLED" preference,
                    // which defaults to false. INVISIBLE keeps the button's space in the layout.
                    binding.uploadAppLogButton.visibility =
                        if (prefs.getBooleanValue("IS_ERROR_LOG_ENABLED", false)) View.VISIBLE else View.INVISIBLE
                    // The configuration id is kept on the fragment for later use.
                    locationConfigurationFragment.locationId = configuration.id
                }
            }
        }
    }
}
