/*
 * Removes an item on a new IO coroutine through the repository's database, deleting its favourite
 * rows first and then the item row.
 */
package com.dordefen.menupilot.ui.itemDetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ItemDetailViewModel.deleteItem(itemId: String) {
    CoroutineScope(Dispatchers.IO).launch {
        // Delete from DB
        repository.appDatabase.favouriteItemDao().deleteByItemId(itemId)
        repository.appDatabase.itemDao().deleteById(itemId)
    }
}
