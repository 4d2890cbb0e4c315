/*
 * Downloads HTML instruction files for training and recipe web views and publishes each result
 * through one of two LiveData fields. Each public suspend function first tries the given url on
 * the IO dispatcher. A null or empty result counts as an expired url and hands off to a private
 * refresh routine; otherwise the file is cached under the instruction id and posted. The refresh
 * asks the common repository for a new url, may re-login once when the error reason mentions
 * sessionExpired, then downloads, caches and posts the file, or posts null on failure. Observers
 * must watch the LiveData, because the refresh runs in its own scope and can finish after the
 * suspend call has returned.
 */
package com.dordefen.menupilot.ui.common.instructionFileViewer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dordefen.menupilot.repository.RecipeRepository
import com.dordefen.menupilot.repository.SyncError
import com.dordefen.menupilot.repository.SynRepository
import com.dordefen.menupilot.repository.TrainingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * training , recipe에 대한 웹뷰에서 새로운 html을 받기위한 viewModel
 * @property trainingRepository
 * @property recipeRepository
 * @property synRepository
 * @property trainingHtmlUrl : String?
 * @property recipeHtmlUrl : String?
 */
class WebViewModel(
    private val trainingRepository: TrainingRepository,
    private val recipeRepository: RecipeRepository,
    private val synRepository: SynRepository
) : ViewModel() {
    /**
     * Receives the downloaded training file value, or null when refresh or download fails; it is
     * set with postValue because every write happens on IO threads.
     */
    val trainingHtmlUrl = MutableLiveData<String?>()
    /**
     * Same contract as trainingHtmlUrl, for recipe instructions.
     */
    val recipeHtmlUrl = MutableLiveData<String?>()
    /**
     * Returns once the first download and any caching are done; when a refresh is needed, it
     * returns right after launching it, before anything is posted.
     */
    suspend fun trainingDownloadHtmlFile(url : String, instructionId : Int) = withContext(Dispatchers.IO) {

        val fileUrl = trainingRepository.downloadHtmlFile(url)
        //만료됬음 갱신해야함
        if (fileUrl.isNullOrEmpty()) {
            // false records that no re-login has been tried yet, which allows one re-login inside
            // the refresh.
            getRefreshedHtmlUrlResponse(instructionId, false)
        }
        //만료되지 않음
        else {
            //url 캐싱
            trainingRepository.cacheHtmlFile(instructionId, url, fileUrl)

            trainingHtmlUrl.postValue(fileUrl)
        }
    }

    /**
     * Mirrors trainingDownloadHtmlFile for recipes, but writes the cache through saveHtmlFile.
     */
    suspend fun recipeDownloadHtmlFile(url : String, instructionId : Int) = withContext(Dispatchers.IO) {

        val fileUrl = recipeRepository.downloadHtmlFile(url)
        //만료됬음 갱신해야 함
        if (fileUrl.isNullOrEmpty()) {
            getRefreshedRecipeHtmlUrlResponse(instructionId, false)
        }
        //만료되지 않음
        else {
            //url 캐싱
            recipeRepository.saveHtmlFile(instructionId, url, fileUrl)

            recipeHtmlUrl.postValue(fileUrl)
        }
    }

    private fun getRefreshedHtmlUrlResponse(instructionId : Int, isLoginCalled: Boolean) {
        // A fresh scope on the IO dispatcher, not linked to the caller's coroutine, so the refresh
        // keeps running after the suspend function has returned.
        CoroutineScope(Dispatchers.IO).launch {
            // async followed at once by await runs the fetch sequentially, so result is ready
            // before the when below.
            val result = async { trainingRepository.commonRepository!!.fetchInstructionRefreshUrl("training", instructionId) }.await()

            when {
                result == null -> {
                    //에러 처리
                    return@launch
                }
                !result.errorReason.isNullOrEmpty() -> {
                    when {
                        // The match is case-sensitive (ignoreCase is false), so any other spelling
                        // falls to the generic failure branch.
                        result.errorReason!!.contains("sessionExpired", false) -> {
                            // isLoginCalled limits recursion to one retry. For example: expired,
                            // then relogin SUCCESS, then retry with true, then expired again,
                            // which posts null, so at most one re-login happens per refresh.
                            if(!isLoginCalled) {
                                val loginResult = async { synRepository.performRelogin() }.await()
                                if (loginResult is SyncError) {
                                    when(loginResult) {
                                        // Only SUCCESS triggers the retry; any other SyncError
                                        // value posts null.
                                        SyncError.SUCCESS -> {
                                            //로그인 성공시에만 재귀 호출
                                            getRefreshedHtmlUrlResponse(instructionId, true)
                                        }

                                        else -> {
                                            //실패 처리
                                            trainingHtmlUrl.postValue(null)
                                        }
                                    }
                                }
                            } else {
                                trainingHtmlUrl.postValue(null)
                            }
                        }

                        else -> {
                            //실패 처리
                            trainingHtmlUrl.postValue(null)
                        }
                    }
                }
                else -> {
                    // htmlText is treated as the new url and passed to downloadHtmlFile.
                    val url = result.htmlText
                    if (url == null) {
                        //실패처리
                        trainingHtmlUrl.postValue(null)
                        return@launch
                    }

                    val htmlFile = async { trainingRepository.downloadHtmlFile(url) }.await()

                    // A failed download is still cached, with a null file. The cache key is the id
                    // from the response, not the instructionId argument, and nothing is cached
                    // when the response has no id.
                    if(htmlFile == null){
                        //실패처리
                        result.instructionId?.let { id ->
                            trainingRepository.cacheHtmlFile(id.toInt(), url, null)
                        }
                        trainingHtmlUrl.postValue(null)
                    }else{
                        //성공 처리
                        //새로운 url 캐싱
                        result.instructionId?.let { id ->
                            trainingRepository.cacheHtmlFile(id.toInt(), url, htmlFile)
                        }

                        // Posts the freshly downloaded file after the new url has been cached.
                        trainingHtmlUrl.postValue(htmlFile)
                    }
                }
            }
        }
    }

    /**
     * Recipe twin of the training refresh. It sends "recipe" as the kind and caches through
     * saveHtmlFile, with the same one-retry re-login rule.
     */
    private fun getRefreshedRecipeHtmlUrlResponse(instructionId : Int, isLoginCalled: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = async { recipeRepository.commonRepository.fetchInstructionRefreshUrl("recipe", instructionId) }.await()

            when {
                result == null -> {
                    //에러 처리
                    return@launch
                }
                !result.errorReason.isNullOrEmpty() -> {
                    when {
                        result.errorReason!!.contains("sessionExpired", false) -> {
                            if(!isLoginCalled) {
                                // Re-login is shared with the training path through synRepository;
                                // a SUCCESS retries this recipe refresh with isLoginCalled set to
                                // true.
                                val loginResult = async { synRepository.performRelogin() }.await()
                                if (loginResult is SyncError) {
                                    when(loginResult) {
                                        SyncError.SUCCESS -> {
                                            //로그인 성공시에만 재귀 호출
                                            getRefreshedRecipeHtmlUrlResponse(instructionId, true)
                                        }

                                        else -> {
                                            //실패 처리
                                            recipeHtmlUrl.postValue(null)
                                        }
                                    }
                                }
                            } else {
                                recipeHtmlUrl.postValue(null)
                            }
                        }

                        else -> {
                            //실패 처리
                            recipeHtmlUrl.postValue(null)
                        }
                    }
                }
                else -> {
                    //성공 처리
                    val url = result.htmlText
                    if (url == null) {
                        //실패처리
                        recipeHtmlUrl.postValue(null)
                        return@launch
                    }

                    val htmlFile = async { recipeRepository.downloadHtmlFile(url) }.await()

                    // As in the training path, a failed download caches the url with a null file
                    // under the response's id, if one is present.
                    if(htmlFile == null){
                        //실패처리
                        result.instructionId?.let { id ->
                            recipeRepository.saveHtmlFile(id.toInt(), url, null)
                        }
                        recipeHtmlUrl.postValue(null)
                    }else{
                        //성공 처리
                        //새로운 url 캐싱
                        result.instructionId?.let { id ->
                            recipeRepository.saveHtmlFile(id.toInt(), url, htmlFile)
                        }

                        // Posts the new recipe file after it has been cached.
                        recipeHtmlUrl.postValue(htmlFile)
                    }
                }
            }
        }
    }
}
