/*
 * Loads instruction PDFs for trainings and recipes and publishes each result through one of two
 * LiveData holders, with null posted on most failures. The plain download methods post whatever
 * downloadPdf returns for a given URL. The refresh methods first ask the common repository for a
 * fresh instruction record, cache its HTML text, then download the PDF from that text. On a
 * "sessionExpired" error they log in again through SynRepository and retry once with isCalled set
 * to true. The refresh work runs in a new Dispatchers.IO scope, so it is not cancelled when the
 * ViewModel is cleared.
 */
package com.dordefen.menupilot.ui.common.instructionFileViewer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordefen.menupilot.repository.RecipeRepository
import com.dordefen.menupilot.repository.SyncError
import com.dordefen.menupilot.repository.SynRepository
import com.dordefen.menupilot.repository.TrainingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PDFViewModel(
    private val recipeRepository: RecipeRepository,
    private val trainingRepository: TrainingRepository,
    private val synRepository: SynRepository,
) : ViewModel() {
    /**
     * Receives results from downloadPDF and getRefreshedPDFUrlResponse. postValue is used
     * throughout because the refresh path runs off the main thread.
     */
    val trainingPdfUrl = MutableLiveData<String?>()
    val recipePdfUrl = MutableLiveData<String?>()

    fun downloadPDF(url: String) {
        viewModelScope.launch {
            // The async block is awaited at once, so this runs as one sequential call inside the
            // launched coroutine.
            async {
                trainingPdfUrl.postValue((trainingRepository.apiHelper.downloadPdf(url) as String?))
            }.await()
        }
    }

    fun downloadPDFRecipe(url: String) {
        viewModelScope.launch {
            async {
                recipePdfUrl.postValue((recipeRepository.apiHelper.downloadPdf(url) as String?))
            }.await()
        }
    }

    /**
     * isCalled is false on the first call and true only on the retry made after a successful
     * relogin.
     */
    fun getRefreshedPDFUrlResponse(id: Int, isCalled: Boolean = false) {
        CoroutineScope(Dispatchers.IO).launch {
            val refreshInstructionUrlResponse = async {
                trainingRepository.commonRepository!!.fetchInstructionRefreshUrl("training", id)
            }.await()
            // A null response returns without posting anything, so observers keep the previous
            // value rather than getting null.
            if (refreshInstructionUrlResponse == null) {
                return@launch
            }

            if (!refreshInstructionUrlResponse.errorReason.isNullOrEmpty()) {

                // Only an errorReason containing "sessionExpired" starts a relogin. Any other
                // non-empty reason posts null.
                if (refreshInstructionUrlResponse.errorReason!!.contains("sessionExpired")) {

                    // Log in again only once; a repeated expiry gives up.
                    if (isCalled) {
                        trainingPdfUrl.postValue(null)
                        return@launch
                    }
                    // A relogin result that is not a SyncError ends the coroutine silently.
                    // SUCCESS triggers the retry, which starts a fresh coroutine. Any other
                    // SyncError posts null.
                    val refreshTokenResponse = async { synRepository.performRelogin() }.await()

                    if (refreshTokenResponse !is SyncError) {
                        return@launch
                    } else if (refreshTokenResponse == SyncError.SUCCESS) {
                        getRefreshedPDFUrlResponse(id, true)
                    } else {
                        trainingPdfUrl.postValue(null)
                        return@launch
                    }
                } else trainingPdfUrl.postValue(null)

            } else {
                // The HTML is cached only when both instructionId and htmlText are present, with
                // an empty string as the third argument.
                if (refreshInstructionUrlResponse.instructionId != null && refreshInstructionUrlResponse.htmlText != null) {
                    trainingRepository.cacheHtmlFile(
                        refreshInstructionUrlResponse.instructionId,
                        refreshInstructionUrlResponse.htmlText,
                        ""
                    )
                }

                // htmlText serves as the download address below, so a missing text ends the flow
                // with null.
                if (refreshInstructionUrlResponse.htmlText == null) {
                    trainingPdfUrl.postValue(null)
                    return@launch
                }

                val downloadPdfResponse =
                    async { (trainingRepository.apiHelper.downloadPdf(refreshInstructionUrlResponse.htmlText) as String?) }.await()

                if (downloadPdfResponse == null) {
                    trainingPdfUrl.postValue(null)
                    return@launch
                }
                trainingPdfUrl.postValue(downloadPdfResponse)
            }
        }
    }

    /**
     * Follows the same steps as the training refresh, but requests the "recipe" type, stores HTML
     * through saveHtmlFile and posts to recipePdfUrl. commonRepository is read here without a
     * non-null assertion.
     */
    fun getRefreshedPDFUrlRecipeResponse(id: Int, isCalled: Boolean = false) {
        CoroutineScope(Dispatchers.IO).launch {
            val refreshRecipeInstructionUrlResponse = async {
                recipeRepository.commonRepository
                    .fetchInstructionRefreshUrl("recipe", id)
            }.await()

            if (refreshRecipeInstructionUrlResponse == null) {
                return@launch
            }

            if (!refreshRecipeInstructionUrlResponse.errorReason.isNullOrEmpty()) {

                if (refreshRecipeInstructionUrlResponse.errorReason!!.contains("sessionExpired")) {

                    // Log in again only once; a repeated expiry gives up.
                    if (isCalled) {
                        recipePdfUrl.postValue(null)
                    } else {
                        val refreshTokenResponse = async { synRepository.performRelogin() }.await()
                        if (refreshTokenResponse !is SyncError) {
                            return@launch
                        } else {
                            if (refreshTokenResponse == SyncError.SUCCESS) {
                                getRefreshedPDFUrlRecipeResponse(id, true)
                            } else {
                                recipePdfUrl.postValue(null)
                                return@launch
                            }
                        }
                    }
                } else recipePdfUrl.postValue(null)
            } else {
                if (refreshRecipeInstructionUrlResponse.instructionId != null && refreshRecipeInstructionUrlResponse.htmlText != null) {
                    recipeRepository.saveHtmlFile(
                        refreshRecipeInstructionUrlResponse.instructionId,
                        refreshRecipeInstructionUrlResponse.htmlText,
                        ""
                    )
                }

                if (refreshRecipeInstructionUrlResponse.htmlText == null) {
                    recipePdfUrl.postValue(null)
                    return@launch
                }

                // The result is cast to String? before the null check that follows.
                val downloadPdfResponse =
                    async { (recipeRepository.apiHelper.downloadPdf(refreshRecipeInstructionUrlResponse.htmlText) as String?) }.await()

                if (downloadPdfResponse == null) {
                    recipePdfUrl.postValue(null)
                    return@launch
                }
                recipePdfUrl.postValue(downloadPdfResponse)
            }
        }
    }
}
