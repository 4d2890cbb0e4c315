/*
 * Groups a list of recipe instructions under a topic name; both start empty.
 */
package com.dordefen.menupilot.model

import com.dordefen.menupilot.data.model.entitymodel.RecipeInstruction
import java.util.ArrayList

data class AdapterRecipeInstructionList(
    var topicName: String = "",
    @JvmField var recipeInstructionItemList: ArrayList<RecipeInstruction> = ArrayList()
)
