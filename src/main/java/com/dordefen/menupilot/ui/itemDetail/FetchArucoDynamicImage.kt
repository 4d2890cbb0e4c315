/*
 * Loads the item's dynamic image record on an IO coroutine into arucoDynamicImage, a plain field
 * that notifies no observers.
 */
package com.dordefen.menupilot.ui.itemDetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ItemDetailViewModel.fetchArucoDynamicImage(itemId: String) {
    CoroutineScope(Dispatchers.IO).launch {
        arucoDynamicImage = appDatabase.arucoCodeDynamicImageDao().findByItemId(itemId)
    }
}
