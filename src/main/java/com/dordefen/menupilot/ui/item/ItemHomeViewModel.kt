/*
 * Holds category state for the item home screen and starts background work on it. initCategoryList
 * and deleteCategory each launch a coroutine on Dispatchers.IO that hands this view model to a
 * command object. That object reads appDatabase, commonRepository or prefsStore and posts results
 * to the LiveData fields, so prefsStore must be assigned first.
 */
package com.dordefen.menupilot.ui.item

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.module.persistence.AppDatabase
import com.dordefen.menupilot.repository.CommonRepository
import app.core.PrefsStore

class ItemHomeViewModel(
    val appDatabase: AppDatabase,
    val commonRepository: CommonRepository
):ViewModel() {
    lateinit var prefsStore: PrefsStore
    var selectedTabPosition = 0

    /**
     * Set by InitCategoryListCoroutine from preferences; null until that has run.
     */
    var categoryImageBaseUrl: String?= null

    val categoryList = MutableLiveData<List<Category>>()
    @JvmField val imageBaseUrl = MutableLiveData<String>()
    /**
     * Throws UninitializedPropertyAccessException if prefsStore has not been assigned first.
     */
    fun getSharedPreference(): PrefsStore {
        return prefsStore
    }

    fun initCategoryList(sortAscending: Boolean) {
        CoroutineScope(Dispatchers.IO).launch { InitCategoryListCoroutine(this@ItemHomeViewModel, sortAscending)() }
    }

    fun deleteCategory(category: Category) {
        CoroutineScope(Dispatchers.IO).launch { DeleteCategoryCoroutine(this@ItemHomeViewModel, category.id!!)() }
    }
}
