/*
 * Queries the item together with its favourite mapping on an IO coroutine and posts the result to
 * the favourite LiveData.
 */
package com.dordefen.menupilot.ui.itemDetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ItemDetailViewModel.getFavorite(itemId: String) {
    CoroutineScope(Dispatchers.IO).launch {
        favourite.postValue(appDatabase.itemDao().getItemWithFavourite(itemId))
    }
}
