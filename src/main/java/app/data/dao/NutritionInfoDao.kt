/*
 * Bulk-inserts nutrition info, finds one by item id or null, or clears everything.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.NutritionInfo

interface NutritionInfoDao {
    fun insertAll(items: List<NutritionInfo>)

    fun findByItemId(itemId: String): NutritionInfo?

    fun deleteAll()
}
