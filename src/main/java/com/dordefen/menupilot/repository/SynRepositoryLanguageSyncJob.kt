/*
 * Starts the language sync phase by launching fourteen child coroutines in the receiver scope and
 * returns without waiting for them. All steps share one syncError reference. languageSyncStep9
 * skips its fetch once LOGIN_ERROR is recorded and replaces syncError only while it is SUCCESS, so
 * the first non-success result it sees is kept. Callers needing the combined outcome must wait for
 * the enclosing scope or job.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches every step of the language sync phase as its own child coroutine.
 * The steps run side by side and each one records its result in [syncError].
 */
fun CoroutineScope.languageSyncJob(
    syncError: Ref.ObjectRef<SyncError>,
    repository: SynRepository,
    requestMode: String,
    authToken: String,
    userId: Int,
    languageId: String,
    storeCode: String,
    currencyTableUpdated: Ref.BooleanRef,
    storeId: String,
) {
    launch { languageSyncItemRecipe(syncError, repository, requestMode, authToken, userId, languageId, storeCode) }
    // Shares the currencyTableUpdated flag with the training instruction step.
    launch { languageSyncRecipeInstructionStep(syncError, repository, requestMode, authToken, userId, languageId, storeCode, currencyTableUpdated) }
    launch { languageSyncItemVideos(syncError, repository, requestMode, authToken, userId, languageId, storeCode) }
    launch { languageSyncTrainingInstructionStep(syncError, repository, requestMode, authToken, userId, languageId, storeCode, currencyTableUpdated) }
    launch { languageSyncTrainingVideosStep(syncError, repository, requestMode, userId, storeCode) }
    launch { languageSyncCategoriesStep(syncError, repository, requestMode, userId, authToken, languageId, storeCode) }
    launch { languageSyncItemForUserLocationStep(syncError, repository, requestMode, userId, authToken, storeCode) }
    // The only step given storeId.
    launch { languageSyncBatchesForUserLocationStep(syncError, repository, requestMode, userId, authToken, storeId, storeCode) }
    // Fetches and saves prep stages.
    launch { languageSyncStep9(syncError, repository, requestMode, authToken, userId, storeCode) }
    launch { languageSyncRecipeVideosStep(syncError, repository, requestMode, authToken, userId, languageId, storeCode) }
    launch { languageSyncLocalisation(syncError, repository, requestMode, authToken, userId, languageId, storeCode) }
    launch { languageSyncCustomFields(syncError, repository, requestMode, authToken, userId, languageId, storeCode) }
    // Here repository comes before syncError, as in the next launch.
    launch { languageSyncUkData(repository, syncError, requestMode, authToken, userId, storeCode) }
    launch { languageSyncItemDynamicImage(repository, syncError, requestMode, userId, authToken, storeCode) }
}
