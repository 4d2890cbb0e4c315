package com.dordefen.menupilot.ui.item

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.module.persistence.AppDatabase
import com.dordefen.menupilot.repository.CommonRepository
import app.core.PrefsStore

class ItemHomeViewModel(
    val appDatabase: AppDatabase,
    val commonRepository: CommonRepository
):ViewModel() {
    private lateinit var sharedPreference: PrefsStore
    var sortOrder = 0

    var categoryImageBaseUrl: String?= null

    /**
     * Filled by InitCategoryListCoroutine through postValue, so it can be updated off the main
     * thread.
     */
    val categoryList = MutableLiveData<List<Category>>()
    val imageBaseUrl = MutableLiveData<String>()
    /**
     * Throws UninitializedPropertyAccessException if sharedPreference has not been assigned first.
     */
    fun getSharedPreference(): PrefsStore {
        return sharedPreference
    }
}
