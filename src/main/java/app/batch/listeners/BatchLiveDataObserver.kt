/*
 * Routes LiveData emissions to one of two fragments, chosen by kind. Kind 0 reads the value as a
 * Bluetooth list and stores a map from MAC address to label on BatchDetailFragment. Any other kind
 * reads it as an ApiResult of batch items for BatchPrintFragment. Both the fragment and the value
 * are cast without checks, so a kind that doesn't match the observed fragment or the emitted type
 * throws ClassCastException. For batch results only SUCCESS changes the UI, while LOADING and
 * FAILED only log.
 */
package app.batch.listeners

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import api.ApiResult
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.batch.BatchDetailFragment
import com.dordefen.menupilot.batch.BatchPrintAdapter
import com.dordefen.menupilot.batch.BatchPrintFragment
import com.dordefen.menupilot.data.model.entitymodel.Bluetooth
import com.dordefen.menupilot.model.BatchItemList

class BatchLiveDataObserver(val fragment: Fragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val batchDetailFragment = fragment as BatchDetailFragment
                val bluetoothList = value as List<Bluetooth>
                Log.d("TAG", "onViewCreated: Observer ble " + bluetoothList.size)
                // Maps each MAC address to a display label. A repeated address keeps the last
               // label.
                mutableMapOf<String, String>().let { sourceList ->
                    for (i in bluetoothList) {
                       val key: String
                        var value: String? = null
                        if (!i.bluetoothEditedName.isNullOrEmpty()) {
                            key = i.macAddress
                            // A non-empty edited name gives a label such as "Grill - BT-01", with
                            // the device's own name after the dash. The device name falls back to
                            // the literal text "null" when it is missing.
                            value = (i.bluetoothEditedName ?: "null") + " - " + (i.bluetoothName ?: "null")
                        } else {
                            key = i.macAddress
                            // Without an edited name the label is just the device name, or "null"
                            // when that is missing as well.
                            value = (i.bluetoothName ?: "null")
                        }
                        sourceList[key] = value
                    }
                    // The new map replaces the fragment's previous one on every emission, so
                    // devices that are not in the latest list drop out.
                    batchDetailFragment.bluetoothAddressMap = sourceList
                }
            }

            else -> {
                val batchPrintFragment = fragment as BatchPrintFragment
                val response = value as ApiResult<*>

                when (response.status) {
                    Status.LOADING -> {
                        Log.i("batchDB", "Loading Batch...")
                    }

                    Status.SUCCESS -> {
                        Log.i("batchDB values -- > ", response.data.toString())
                        val batchItems = response.data as List<BatchItemList>
                        // The items are stored on the fragment before the empty check, so an empty
                        // result also overwrites the earlier list.
                        batchPrintFragment.batchItems = batchItems
                        if (batchItems.isNotEmpty()) {
                            batchPrintFragment.updateEmptyState(false)
                            // A missing "User Initial" entry gives null, and then no adapter is
                            // built and the RecyclerView's adapter is set to null.
                            val isUserInitialEnabled: Boolean? = batchPrintFragment.sharedDataViewModel.visibilitySettingsMap["User Initial"]
                            // The binding must be non-null here, so this branch relies on the
                            // fragment's view still existing when the result arrives.
                            val binding = batchPrintFragment.binding!!
                            val recyclerView = binding.recyclerView
                            val adapterOrNull: BatchPrintAdapter? = isUserInitialEnabled?.let { mode ->
                                BatchPrintAdapter(
                                    batchItems,
                                    batchPrintFragment,
                                    mode,
                                    batchPrintFragment.sharedPref,
                                    batchPrintFragment.requireActivity(),
                                    batchPrintFragment.sharedDataViewModel
                                )
                            }
                            recyclerView.adapter = adapterOrNull
                        } else {
                            batchPrintFragment.updateEmptyState(true)
                        }
                    }

                    Status.FAILED -> {
                        Log.i("batchDB", response.toString())
                    }

                    else -> {}
                }
            }
        }
    }
}
