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
     * status is a bare Int; this interface puts no range on it.
     */
    fun updateInstruction(instructionId: String, instructionTitle: String, status: Int)

    suspend fun fetchByRecipeId(recipeId: String): List<RecipeInstruction>

    suspend fun fetchAll(): List<RecipeInstruction>
}
