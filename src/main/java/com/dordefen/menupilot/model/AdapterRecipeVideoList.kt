/*
 * Groups a list of recipe videos under a topic name; both start empty.
 */
package com.dordefen.menupilot.model

import com.dordefen.menupilot.data.model.entitymodel.RecipeVideo
import java.util.ArrayList

data class AdapterRecipeVideoList(
    var topicName: String = "",
    var recipeVideoItemList: ArrayList<RecipeVideo> = ArrayList()
)
