/*
 * Reads every announcement row from the app database on an IO thread. It publishes the result
 * through the restaurants LiveData, which AnnouncementFragment observes after each call to
 * getAnnouncementsList.
 */
package com.dordefen.menupilot.Announcement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dordefen.menupilot.data.model.entitymodel.Announcement
import com.dordefen.menupilot.repository.CommonRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel()
public class AnnouncementViewModel @Inject() constructor(public val repository: CommonRepository) :
    ViewModel() {
  public val restaurants: MutableLiveData<List<Announcement>> = MutableLiveData<List<Announcement>>()

  public fun getAnnouncementsList() {
    CoroutineScope(Dispatchers.IO).launch {
      val list = repository.appDatabase.announcementDao().getAll()
      // postValue is required because this runs off the main thread, where setValue is not
      // allowed.
      restaurants.postValue(list)
    }
  }
}
