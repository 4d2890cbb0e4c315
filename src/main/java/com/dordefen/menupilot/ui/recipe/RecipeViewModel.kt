/*
 * Loads recipe instructions and videos from the repository's database on an IO coroutine, merges
 * consecutive rows that share a topicId into titled groups, and publishes the groups through
 * LiveData. Both loaders follow the same path: choose a DAO query from the two ids, point the
 * shared group list at a fresh local list, walk the rows and flush a group on each topic change,
 * then post the local list when the coroutine completes. Each kind has its own mutex, so two calls
 * of the same loader cannot interleave on the shared list.
 */
package com.dordefen.menupilot.ui.recipe

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dordefen.menupilot.model.AdapterRecipeInstructionList
import com.dordefen.menupilot.model.AdapterRecipeVideoList
import com.dordefen.menupilot.repository.RecipeRepository
import com.dordefen.menupilot.data.model.entitymodel.RecipeInstruction
import com.dordefen.menupilot.data.model.entitymodel.RecipeVideo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RecipeViewModel (private val repository: RecipeRepository) :
    ViewModel(){

    val recipeInstructions: MutableLiveData<List<AdapterRecipeInstructionList>> = MutableLiveData()
    val recipeVideos: MutableLiveData<List<AdapterRecipeVideoList>> = MutableLiveData()
    /**
     * addInstructionGroup appends here. Each load points this at its own list, so the appends land
     * in the list that the same call later posts.
     */
    private var instructionItems: ArrayList<AdapterRecipeInstructionList> = arrayListOf()
    private var videoItems: ArrayList<AdapterRecipeVideoList> = arrayListOf()
    /**
     * Held for the whole query and grouping, so a second load cannot repoint instructionItems
     * while the first is still appending to it.
     */
    private val instructionMutex = Mutex()
    private val videoMutex = Mutex()

    private fun addInstructionGroup(topicName: String, items: ArrayList<RecipeInstruction>) {
        val temp = AdapterRecipeInstructionList()
        temp.topicName = topicName
        temp.recipeInstructionItemList = items
        instructionItems.add(temp)
    }

    private fun addVideoGroup(topicName: String, items: ArrayList<RecipeVideo>) {
        val temp = AdapterRecipeVideoList()
        temp.topicName = topicName
        temp.recipeVideoItemList = items
        videoItems.add(temp)
    }

    /**
     * An itemId takes precedence over topicId, and with neither id every instruction is read. Only
     * consecutive rows with equal topicId are merged, so a topic whose rows are split by another
     * topic yields two groups.
     */
    fun getRecipeInstructionsAllItemsFromDB(itemId: String?, topicId: String?) {
        val items = arrayListOf<AdapterRecipeInstructionList>()
        // The handler swallows any exception, including one from a null topicId or topicTitle
        // reaching !!. invokeOnCompletion still posts whatever groups were flushed before the
        // failure.
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }).launch { instructionMutex.withLock {
            var addGroup: Boolean
            var i = 0
            var currentTopicId = -1
            var topic = ""
            var temp = ArrayList<RecipeInstruction>()

            val instructionsList = when {
                itemId != null -> {
                    repository.appDatabase.recipeInstructionDao().getByRecipeId(itemId)
                }
                topicId == null -> {
                    repository.appDatabase.recipeInstructionDao().fetchAll()
                }
                else -> {
                    repository.appDatabase.recipeInstructionDao().fetchByRecipeId(topicId)
                }
            }

            instructionItems = items
            addGroup = true

            // Group consecutive instructions by topic
            for (item in instructionsList) {
                if (item != null) {
                    // The first non-null row seeds the current topic, so it takes the same-topic
                    // branch below instead of flushing an empty group.
                    if (currentTopicId == -1) {
                        currentTopicId = item.topicId!!
                        topic = item.topicTitle!!
                    }

                    // On a topic change the previous run is flushed and a new list is started. A
                    // row with an empty title opens the new topic without adding an item, so a
                    // topic whose rows all lack titles produces no group.
                    if (item.topicId != currentTopicId) {
                        if (topic.isNotEmpty() && temp.isNotEmpty()) {
                            addInstructionGroup(topic, temp)
                        }
                        currentTopicId = item.topicId!!
                        topic = item.topicTitle!!
                        i++
                        addGroup = i == instructionsList.size
                        temp = ArrayList()
                        if (item.instructionTitle.isNullOrEmpty()) {
                            continue
                        }
                        temp.add(item)
                    } else {
                        if (!item.instructionTitle.isNullOrEmpty()) {
                            temp.add(item)
                        }
                        i++
                        addGroup = true
                    }

                }
            }

            // Flushes the last run. With topicIds 1,1,2, rows one and two are collected and i
            // becomes 2. Row three then flushes topic 1, sets i to 3 and addGroup to 3 == 3, and
            // this check emits topic 2. Null rows do not advance i, so after a final topic change
            // they leave addGroup false.
            if (addGroup && topic.isNotEmpty() && temp.isNotEmpty()) {
                addInstructionGroup(topic, temp)
            }
        } }.invokeOnCompletion {
            recipeInstructions.postValue(items)
        }
    }

    /**
     * Uses the same grouping as the instruction loader. Here a non-null topicId goes to
     * fetchByRecipeCode, and fetchAll runs only when both ids are null.
     */
    fun getRecipeVideoAllItemsFromDB(itemId: String?, topicId: String?) {
        val items = arrayListOf<AdapterRecipeVideoList>()
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }).launch { videoMutex.withLock {
            var addGroup: Boolean
            var i = 0
            var currentTopicId = -1
            var topic = ""
            var temp = ArrayList<RecipeVideo>()

            val videosList = when {
                itemId != null -> {
                    repository.appDatabase.recipeVideoDao().fetchByRecipeId(itemId)
                }
                topicId != null -> {
                    repository.appDatabase.recipeVideoDao().fetchByRecipeCode(topicId)
                }
                else -> {
                    repository.appDatabase.recipeVideoDao().fetchAll()
                }
            }

            videoItems = items
            addGroup = true

            // Group consecutive videos by topic
            for (item in videosList) {
                if (item != null) {
                    if (currentTopicId == -1) {
                        topic = item.topicTitle!!
                        currentTopicId = item.topicId!!
                    }

                    if (item.topicId != currentTopicId) {
                        if (topic.isNotEmpty() && temp.isNotEmpty()) {
                            addVideoGroup(topic, temp)
                        }
                        topic = item.topicTitle!!
                        currentTopicId = item.topicId!!
                        i++
                        addGroup = i == videosList.size
                        temp = ArrayList()
                        if (item.videoTitle.isNullOrEmpty()) {
                            continue
                        }
                        temp.add(item)
                    } else {
                        if (!item.videoTitle.isNullOrEmpty()) {
                            temp.add(item)
                        }
                        i++
                        addGroup = true
                    }

                }
            }

            // Follows the same final-flush rule as the instruction loader. It is skipped when the
            // last row changed topic and earlier null rows kept i below videosList.size.
            if (addGroup && topic.isNotEmpty() && temp.isNotEmpty()) {
                addVideoGroup(topic, temp)
            }

        } }.invokeOnCompletion {
            // Runs both on success and after a swallowed failure, so observers may receive an
            // empty or partial list.
            recipeVideos.postValue(items)
        }
    }
}
