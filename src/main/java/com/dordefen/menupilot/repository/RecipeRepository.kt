/*
 * Downloads a recipe instruction's HTML through the remote client and stores it, with its URL, on
 * the instruction row. A failed download becomes null instead of an exception, and null content
 * can also be saved.
 */
package com.dordefen.menupilot.repository

import api.RemoteClient
import com.dordefen.menupilot.module.persistence.AppDatabase

class RecipeRepository(
    val appDatabase: AppDatabase,
    val apiHelper: RemoteClient,
    val commonRepository: CommonRepository
) {
    suspend fun downloadHtmlFile(htmlUrl: String): String? {
        return try {
            apiHelper.fetchHtml(htmlUrl) as String?
        } catch (e: Exception) {
            null
        }
    }

    fun saveHtmlFile(id: Int, htmlUrl: String, htmlContent: String?) {
        appDatabase.recipeInstructionDao().updateInstruction(htmlContent, htmlUrl, id)
    }
}
