/*
 * Fetches training HTML from the remote client and records its URL, mode and profile in the local
 * database.
 */
package com.dordefen.menupilot.repository

import api.RemoteClient
import com.dordefen.menupilot.module.persistence.AppDatabase

class TrainingRepository(
    val database: AppDatabase,
    val apiHelper: RemoteClient,
    val commonRepository: CommonRepository?
) {

    /**
     * Any failure, including a null URL rejected by the non-null assertion, returns null instead
     * of throwing.
     */
    suspend fun downloadHtmlFile(htmlUrl: String?): String? {
        return try {

            apiHelper.fetchHtml(htmlUrl!!) as String?
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Writes through the instruction DAO on the calling thread.
     */
    fun cacheHtmlFile(mode: Int, htmlUrl: String, profileId: String?) {
        database.trainingInstructionDao().updateInstruction(profileId, htmlUrl, mode)
    }


}
