/*
 * Bulk-inserts or clears recipe videos; its three fetch methods suspend and return all videos or
 * only those for one recipe id or code.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.RecipeVideo

interface RecipeVideoDao {
    fun insertAll(videos: List<RecipeVideo>)

    fun deleteAll()

    suspend fun fetchByRecipeId(recipeId: String): List<RecipeVideo>

    suspend fun fetchByRecipeCode(recipeCode: String): List<RecipeVideo>

    suspend fun fetchAll(): List<RecipeVideo>
}
