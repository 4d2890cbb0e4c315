/*
 * Reads training instructions and videos from the repository's database on IO coroutines and
 * groups them by topic for the list adapters. Each load swaps in a fresh item list, then fills it
 * through addInstructionGroup or addVideoGroup while holding that kind's mutex. When the job
 * completes, that list is posted to LiveData. Only adjacent rows that share a topicId merge into
 * one group, so the DAO's row order decides how topics are grouped.
 */
package com.dordefen.menupilot.ui.training

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dordefen.menupilot.data.model.entitymodel.TrainingInstruction
import com.dordefen.menupilot.data.model.entitymodel.TrainingVideo
import com.dordefen.menupilot.model.AdapterTrainingInstructionList
import com.dordefen.menupilot.model.AdapterTrainingVideoList
import com.dordefen.menupilot.repository.TrainingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@HiltViewModel
class TrainingViewModel @Inject constructor(
    private val repository: TrainingRepository
) : ViewModel() {

    /**
     * Written with postValue from invokeOnCompletion, which may run off the main thread.
     */
    val instructionLists: MutableLiveData<List<AdapterTrainingInstructionList>> = MutableLiveData()
    val videoLists: MutableLiveData<List<AdapterTrainingVideoList>> = MutableLiveData()
    /**
     * The companion helpers append to this list. Each load reassigns it, so a reference taken
     * before a load still points at the previous result.
     */
    var instructionItems = ArrayList<AdapterTrainingInstructionList>()
    var videoItems = ArrayList<AdapterTrainingVideoList>()
    // Lets only one instruction load group into instructionItems at a time.
    private val instructionMutex = Mutex()
    // Lets only one video load group into videoItems at a time.
    private val videoMutex = Mutex()


    /**
     * Load Training Items
     */
    fun loadInstructions(searchString: String?) {
        // If the job fails before the reassignment below, completion posts this earlier list
        // unchanged.
        var jobInstructionItems = instructionItems
        // The scope is independent of viewModelScope, so clearing the ViewModel does not cancel
        // the job. The handler discards exceptions, so a failed query simply posts whatever list
        // the job last captured.
        val job = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }).launch {
            instructionMutex.withLock {
            // Non-empty text filters by category; null or "" loads every instruction.
            val instructionItemList = if (!searchString.isNullOrEmpty()) {
                repository.database.trainingInstructionDao().getByCategory(searchString)
            } else {
                repository.database.trainingInstructionDao().getAll()
            }

            // The captured reference follows the new list, so completion posts this load's groups.
            instructionItems = ArrayList()
            jobInstructionItems = instructionItems
            var instructionList = ArrayList<TrainingInstruction>()
            var isDifferentType = false
            // The value -1 marks "no topic yet", and the first non-null row sets it. A null
            // topicId or topicTitle reached at a !! ends the job, and the groups added so far get
            // posted.
            var topicId = -1
            var topicTitle = ""
            var j = 0
            for (item in instructionItemList) {
                if (item != null) {
                    if (topicId == -1) {
                        topicTitle = item.topicTitle!!
                        topicId = item.topicId!!
                    }
                    // A topic change flushes the open group first, then starts a new one with this
                    // row.
                    if (item.topicId == null || topicId != item.topicId) {
                        if (topicTitle.isNotEmpty() && !instructionList.isEmpty()) {
                            addInstructionGroup(
                                this@TrainingViewModel, topicTitle, instructionList
                            )
                        }
                        j++
                        isDifferentType = j != instructionItemList.size
                        topicTitle = item.topicTitle!!
                        topicId = item.topicId!!
                        instructionList = ArrayList()
                        // Rows without a title still switch topics but are not listed. A topic
                        // whose rows are all untitled adds no group, because the flush needs a
                        // non-empty list.
                        if (!item.instructionTitle.isNullOrEmpty()
                        ) {
                            instructionList.add(item)
                        }
                    } else {
                        if (!item.instructionTitle.isNullOrEmpty()
                        ) {
                            instructionList.add(item)
                        }
                        j++
                        isDifferentType = false
                    }
                }
            }
            // Flushes the last open group, which no later topic change could trigger.
            if (!isDifferentType && topicTitle.isNotEmpty() && !instructionList.isEmpty()) {
                addInstructionGroup(this@TrainingViewModel, topicTitle, instructionList)
            }
            }
        }

        // Also runs when the job fails or is cancelled, posting whatever this job's list holds at
        // that moment.
        job.invokeOnCompletion {
            instructionLists.postValue(jobInstructionItems)
        }
    }

    fun loadVideos(searchString: String?) {

        var jobVideoItems = videoItems
        val job = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }).launch {
            videoMutex.withLock {
            // Non-empty search text goes to getVideosByLanguage; null or "" loads all videos.
            val videoItemList = if (!searchString.isNullOrEmpty()) {
                repository.database.trainingVideoDao().getVideosByLanguage(searchString)
            } else {
                repository.database.trainingVideoDao().getAllVideos()
            }

            // This follows the same swap-and-capture step as loadInstructions, so the posted list
            // is the one filled under this lock.
            videoItems = ArrayList()
            jobVideoItems = videoItems
            var videoList = ArrayList<TrainingVideo>()
            var isDifferentType = false
            var topicId = -1
            var topicTitle = ""
            var j = 0
            for (item in videoItemList) {
                if (item != null) {
                    if (topicId == -1) {
                        topicId = item.topicId!!
                        topicTitle = item.topicTitle!!
                    }
                    // Grouping works as for instructions, keyed on the video's topicId and
                    // topicTitle.
                    if (item.topicId == null || topicId != item.topicId) {
                        if (topicTitle.isNotEmpty() && !videoList.isEmpty()) {
                            addVideoGroup(
                                this@TrainingViewModel, topicTitle, videoList
                            )
                        }
                        j++
                        isDifferentType =
                            j != videoItemList.size
                        topicId = item.topicId!!
                        topicTitle = item.topicTitle!!
                        videoList = ArrayList()
                        if (!item.videoTitle.isNullOrEmpty()
                        ) {
                            videoList.add(item)
                        }
                    } else {
                        if (!item.videoTitle.isNullOrEmpty()
                        ) {
                            videoList.add(item)
                        }
                        j++
                        isDifferentType = false
                    }
                }
            }
            // Adds the final topic's videos, subject to the same flag and emptiness checks.
            if (!isDifferentType && topicTitle.isNotEmpty() && !videoList.isEmpty()) {
                addVideoGroup(this@TrainingViewModel, topicTitle, videoList)
            }
            }
        }

        // Also runs on failure or cancellation, posting whatever this job's list holds at that moment.
        job.invokeOnCompletion {
            // Posts this job's own list, even if a later load has already replaced videoItems.
            videoLists.postValue(jobVideoItems)
        }
    }

    companion object {

        /**
         * Add to Instruction Group
         */
        fun addInstructionGroup(
            model: TrainingViewModel,
            topicTitle: String,
            list: ArrayList<TrainingInstruction>
        ) {
            // The group is appended to model.instructionItems as it is at call time. It lands in
            // this load's list only because the caller reassigned that field inside the same
            // locked block.
            val instructionData = AdapterTrainingInstructionList()
            instructionData.topicName = topicTitle
            instructionData.trainingInstructionItemList = list
            model.instructionItems.add(instructionData)
        }

        /**
         * Add to Video Group
         */
        fun addVideoGroup(
            model: TrainingViewModel,
            topicTitle: String,
            list: ArrayList<TrainingVideo>
        ) {
            // The list is stored by reference. Callers start a new ArrayList for each topic rather
            // than clearing one, so groups that were already stored keep their items.
            val videoData = AdapterTrainingVideoList()
            videoData.topicName = topicTitle
            videoData.trainingVideoItemList = list
            model.videoItems.add(videoData)
        }
    }
}
