/*
 * Loads categories, languages, announcements, help URLs and sync timer info from the app database
 * on IO coroutines and publishes them through LiveData. It also runs home, language and settings
 * syncs through SynRepository and turns each callback's SyncError into an ApiResult on the
 * matching result LiveData. Each sync first sets LOADING directly, so it must be started on the
 * main thread. The outcome is then posted from the callback. Creating the ViewModel starts the
 * category, language and announcement loads at once, so observers get data without calling
 * anything first.
 */
package com.dordefen.menupilot.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.PrefsStore
import callback.SyncCallback
import api.ApiResult
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.data.model.entitymodel.Announcement
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.data.model.entitymodel.LanguageItem
import com.dordefen.menupilot.data.model.queryModel.QMSyncTimerInfo
import com.dordefen.menupilot.module.persistence.AppDatabase
import com.dordefen.menupilot.repository.CommonRepository
import com.dordefen.menupilot.repository.SyncError
import com.dordefen.menupilot.repository.SynRepository
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel(
    val synRepository: SynRepository,
    val mpSharedPreference: PrefsStore,
    val commonRepository: CommonRepository,
    val appDatabase: AppDatabase
) : ViewModel() {

    val helpUrlsResult = MutableLiveData<ApiResult<Any?>>()

    val homeSyncResult = MutableLiveData<ApiResult<Any?>>()

    val settingsSyncResult = MutableLiveData<ApiResult<Any?>>()

    val languageSyncResult = MutableLiveData<ApiResult<Any?>>()

    val languages = MutableLiveData<List<LanguageItem>>()

    val categories = MutableLiveData<ArrayList<Category>>()

    val announcements = MutableLiveData<ArrayList<Announcement>>()

    val syncTimerInfo = MutableLiveData<QMSyncTimerInfo>()

    init {
        // The first category load uses the stored sort order, which defaults to ascending when
        // "SORT_ASC" has never been saved.
        val sortAsc = mpSharedPreference.getBooleanValue("SORT_ASC", true)
        getCategoryList(sortAsc)

        CoroutineScope(Dispatchers.IO).launch {
            languages.postValue(commonRepository.appDatabase.languageItemDao().getAll())
        }

        CoroutineScope(Dispatchers.IO).launch {
            announcements.postValue(
                commonRepository.appDatabase.announcementDao().getAll() as ArrayList<Announcement>?
            )
        }
    }

    /** Stores a category added on this device; FAILED carries "DUPLICATE" when one added here has the name, else the error message. */
    fun insertCategory(category: Category): ApiResult<Any?> = try {
        // This runs synchronously on the caller's thread. A null name throws at the !! and is
        // caught below, giving FAILED with that exception's message instead of a crash.
        if (commonRepository.appDatabase.categoryDao().countLocallyAddedByName(category.name!!) > 0) {
            ApiResult(Status.FAILED, "DUPLICATE")
        } else {
            commonRepository.appDatabase.categoryDao().insertAll(listOf(category))
            ApiResult(Status.SUCCESS, category)
        }
    } catch (e: Exception) {
        ApiResult(Status.FAILED, e.localizedMessage)
    }

    fun getCategoryList(sortAsc: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val allCategories =
                commonRepository.appDatabase.categoryDao().getCategories(sortAsc) as ArrayList<Category>
            // The map is keyed by the full category name, so a later category with the same name
            // replaces an earlier one.
            val tempCategoriesHashMap = HashMap<String?, Category>()
            for (category in allCategories) {
                val strPath = category.name!!
                // Only the first "::" counts. For "Cooking Class::Milk" the prefix is "Cooking
                // Class", and for "A::B::C" it is "A".
                if (strPath.contains("::")) {
                    val idx = strPath.indexOf("::")
                    val paren = strPath.substring(0, idx)
                    // The parent is dropped only if it was seen earlier in the DAO order. If
                    // "Cooking Class" comes after "Cooking Class::Milk", both entries stay.
                    if (tempCategoriesHashMap.containsKey(paren)) {
                        //Need to remove the parent since the real category that we want to show should comes later.
                        //Example 1: we got category Milk but we need Cooking Class::Milk with icon and tags.
                        tempCategoriesHashMap.remove(paren)
                    }
                }
                tempCategoriesHashMap[strPath] = category
            }

            //if there is more than one category then we need to consider sort ASC or DESC
            val mCategoriesToShowUI: ArrayList<Category> = ArrayList(tempCategoriesHashMap.values)
            if (sortAsc) {
                if (mCategoriesToShowUI.size > 1) {
                    // compareValues on String is case-sensitive, so ascending order puts "Zebra"
                    // before "apple".
                    mCategoriesToShowUI.sortWith { category, category2 ->
                        compareValues(
                            category.name,
                            category2.name
                        )
                    }
                }
            } else {
                if (mCategoriesToShowUI.size > 1) {
                    // The arguments are swapped to get descending order. Here "apple" comes before
                    // "Zebra".
                    mCategoriesToShowUI.sortWith { category, category2 ->
                        compareValues(
                            category2.name,
                            category.name
                        )
                    }
                }
            }
            // postValue is required because this runs on an IO thread. Each call replaces the
            // whole list.
            categories.postValue(mCategoriesToShowUI)
        }
    }

    /**
     * Loads help URLs into helpUrlsResult. Any exception from the DAO becomes FAILED with the
     * exception's localized message instead of data.
     */
    fun getDB() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val data = synRepository.appDatabase.helpUrlDao().getAll()
                helpUrlsResult.postValue(ApiResult(Status.SUCCESS, data))
            } catch (e: Exception) {
                helpUrlsResult.postValue(ApiResult(Status.FAILED, e.localizedMessage))
            }
        }
    }

    /**
     * Posts whatever the DAO returns, including null, with no status wrapper.
     */
    fun getSyncTime() {
        CoroutineScope(Dispatchers.IO).launch {
            val data = appDatabase.userConfigurationDao().getSyncTimerInfo()
            syncTimerInfo.postValue(data)
        }
    }

    fun performHomeSync(syncFrom: String, isTimerSync: Boolean) {
        // The value setter only works on the main thread, so observers see LOADING before the IO
        // work starts.
        homeSyncResult.value = ApiResult(Status.LOADING, null)
        CoroutineScope(Dispatchers.IO).launch {
            synRepository.homeSyncFrom(
                syncFrom,
                isTimerSync,
                object : SyncCallback {
                    override fun onSyncComplete(
                        error: SyncError,
                        isInstructionDownloadSuccess: Boolean
                    ) {
                        val instructionDownload =
                            Pair("isInstructionDownloadSuccess", isInstructionDownloadSuccess)
                        // Observers tell the cases apart by the Pair's first string.
                        // USER_NOT_EXIST gives FAILED with ("USER_NOT_EXIST", true). SUCCESS gives
                        // SUCCESS with the instruction-download flag. Every other error gives
                        // FAILED with that same flag.
                        when (error) {
                            SyncError.USER_NOT_EXIST -> {
                                val userNotExist = Pair("USER_NOT_EXIST", true)
                                homeSyncResult.postValue(
                                    ApiResult(
                                        Status.FAILED,
                                        userNotExist
                                    )
                                )
                            }

                            SyncError.SUCCESS -> {
                                homeSyncResult.postValue(
                                    ApiResult(
                                        Status.SUCCESS,
                                        instructionDownload
                                    )
                                )
                            }

                            else -> {
                                homeSyncResult.postValue(
                                    ApiResult(
                                        Status.FAILED,
                                        instructionDownload
                                    )
                                )
                            }
                        }
                    }
                },
                false
            )
        }
    }

    fun performLangaugeSync(language: LanguageItem) {
        languageSyncResult.value = ApiResult(Status.LOADING, null)
        CoroutineScope(Dispatchers.IO).launch {
            // The stored last sync time is overwritten before the language sync starts.
            mpSharedPreference.saveLastSyncTime("")
            val languageId = language.appLanguageId
            // Only the language's appLanguageId is passed on. The rest of the LanguageItem is not
            // used.
            synRepository.languageSync(
                languageId,
                object : SyncCallback {
                    override fun onSyncComplete(
                        error: SyncError,
                        isInstructionDownloadSuccess: Boolean
                    ) {
                        val instructionDownload =
                            Pair("isInstructionDownloadSuccess", isInstructionDownloadSuccess)
                        // Unlike the home sync, every non-SUCCESS error, including USER_NOT_EXIST,
                        // maps to FAILED with the instruction-download flag.
                        if (error == SyncError.SUCCESS) languageSyncResult.postValue(
                            ApiResult(
                                Status.SUCCESS,
                                instructionDownload
                            )
                        ) else
                            languageSyncResult.postValue(
                                ApiResult(
                                    Status.FAILED,
                                    instructionDownload
                                )
                            )
                    }
                },
                false
            )
        }
    }

    /**
     * Runs the settings sync and reports only the status.
     */
    fun performSettignSync() {
        settingsSyncResult.value = ApiResult(Status.LOADING, null)
        CoroutineScope(Dispatchers.IO).launch {
            synRepository.settingsSync(
                object : SyncCallback {
                    override fun onSyncComplete(
                        error: SyncError,
                        isInstructionDownloadSuccess: Boolean
                    ) {
                        // The result carries null data in both cases, and
                        // isInstructionDownloadSuccess is ignored.
                        if (error == SyncError.SUCCESS) settingsSyncResult.postValue(
                            ApiResult(
                                Status.SUCCESS,
                                null
                            )
                        ) else
                            settingsSyncResult.postValue(ApiResult(Status.FAILED, null))
                    }
                },
                false
            )
        }
    }
}
