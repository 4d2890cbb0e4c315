/*
 * Bulk-inserts recipe items or deletes all of them; no queries here.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.RecipeItem

interface RecipeItemDao {
    fun insertAll(items: List<RecipeItem>)

    fun deleteAll()
}
