/*
 * Loads menu data from the app database on the IO dispatcher and publishes it through three
 * LiveData holders: the displayed list, one item's favourite mapping and a visibility setting read
 * once at construction. Each public method launches its own coroutine and posts its result, so
 * observers receive values later, and overlapping calls may finish in any order. The favourite
 * insert and delete only write rows, so callers must refetch to see the change.
 */
package com.dordefen.menupilot.ui.item

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.data.model.entitymodel.FavouriteItem
import com.dordefen.menupilot.data.model.queryModel.QMItemWithFavouriteMapping
import com.dordefen.menupilot.module.persistence.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui2.LabelProvider

class ItemListViewModel(appDatabase: AppDatabase) : ViewModel() {


    private val database: AppDatabase
    /**
     * Holds either child categories or items, both handled as LabelProvider.
     */
    val items: MutableLiveData<List<LabelProvider>>
    val favourite: MutableLiveData<QMItemWithFavouriteMapping>
    val visibility: MutableLiveData<Int>

    init {
        this.database = appDatabase
        items = MutableLiveData<List<LabelProvider>>()
        favourite = MutableLiveData<QMItemWithFavouriteMapping>()
        visibility = MutableLiveData<Int>()
        fetchVisibilityData("User Initial")

        // Created but never kept
        MutableLiveData<Any>()
    }

    private fun fetchVisibilityData(userType: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val visibility = database.visibilitySettingDao().getVisibility(userType)
            this@ItemListViewModel.visibility.postValue(visibility)
        }
    }

    /**
     * Chooses between three cases. A group category lists its child categories. A name containing
     * "::" runs a name search. Any other category loads its items by id. The hidden flag is passed
     * to the DAO as 1 or 0.
     */
    fun fetchItemList(currentCategory: Category, showHiddenItem: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            if (currentCategory.isGroup()) {
                // Matches children by the prefix title + "::", so group "Drinks" finds
                // "Drinks::Hot".
                val children = database.categoryDao()
                    .getCategoriesByNamePrefix(
                        currentCategory.title + "::",
                        if (showHiddenItem) 1 else 0
                    )
                for (subCategory in children) {
                    // Keeps only the segment after the first "::", so "Drinks::Hot" is shown as
                    // "Hot".
                    val displayName = subCategory.name!!.split("::")[1]
                    subCategory.name = displayName
                    subCategory.title = displayName
                }
                items.postValue(children)
            } else {
                if ((currentCategory.name!!).contains("::")) {
                    items.postValue(
                        database.itemDao().searchItemsWithFavourites(
                            currentCategory.name!!, if (showHiddenItem) 1 else 0
                        )
                    )
                } else {
                    val tempItems = database.itemDao()
                        .getItemsWithFavourites(currentCategory.id!!, if (showHiddenItem) 1 else 0)

                    // Favourite items first
                    val itemsArray = tempItems.sortedByDescending { it.isFavourite }
                    items.postValue(itemsArray)
                }

            }
        }
    }

    /**
     * The result arrives asynchronously through favourite, not when this call returns.
     */
    fun getFavorite(itemID: String) {
        CoroutineScope(Dispatchers.IO).launch {
            favourite.postValue(database.itemDao().getItemWithFavourite(itemID))
        }
    }

    fun insertFavouriteItemTable(favouriteItem: FavouriteItem) {
        CoroutineScope(Dispatchers.IO).launch {
            database.favouriteItemDao().insert(favouriteItem)
        }
    }

    fun deleteFavouriteForItem(itemId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            database.favouriteItemDao().deleteByItemId(itemId)
        }
    }
}
