/*
 * Deletes the favourite rows for one item id on a new IO coroutine, without waiting for it to
 * finish.
 */
package com.dordefen.menupilot.ui.itemDetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ItemDetailViewModel.deleteFavouriteForItem(itemId: String) {
    CoroutineScope(Dispatchers.IO).launch {
        appDatabase.favouriteItemDao().deleteByItemId(itemId)
    }
}
