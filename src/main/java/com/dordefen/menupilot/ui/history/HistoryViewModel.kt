/*
 * Exposes the local database's print history user records as LiveData converted from the DAO
 * stream, and looks up print history details by history id.
 */
package com.dordefen.menupilot.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.LocalRepository
import javax.inject.Inject

@HiltViewModel
class HistoryViewModel @Inject constructor(
    @JvmField val repository: LocalRepository,
    historyStore: LocalRepository
) : ViewModel() {

    val historyLiveData = repository.database.printHistoryUserDetailsDao().observeAll().asLiveData()

    fun getStudentsByHistoryId(historyId: String) = repository.database.printHistoryDetailsDao().observeByHistoryId(historyId)
}
