/*
 * Inserts the given favourite row through the favourite DAO on a new IO coroutine, and the caller
 * is not told when it finishes.
 */
package com.dordefen.menupilot.ui.itemDetail

import com.dordefen.menupilot.data.model.entitymodel.FavouriteItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ItemDetailViewModel.insertFavouriteItemTable(favouriteItem: FavouriteItem) {
    CoroutineScope(Dispatchers.IO).launch {
        appDatabase.favouriteItemDao().insert(favouriteItem)
    }
}
