package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.RecipeInstruction

interface RecipeInstructionDao {
    fun insertAll(instructions: List<RecipeInstruction>)

    /**
     * This is a plain call; fetchByRecipeId is its suspend form, with the same parameter and
     * return types.
     */
    fun getByRecipeId(recipeId: String): List<RecipeInstruction>


    fun deleteAll()

    /**
     * Stores the downloaded page (null clears it) and the page's URL for the instruction.
     */
    fun updateInstruction(downloadedHtmlText: String?, url: String, instructId: Int)

    suspend fun fetchByRecipeId(recipeId: String): List<RecipeInstruction>

    suspend fun fetchAll(): List<RecipeInstruction>
}
