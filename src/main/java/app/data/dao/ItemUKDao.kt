/*
 * Bulk-inserts ItemUKData rows, finds one by item id or null, clears all.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.ItemUKData

interface ItemUKDao {
    fun insertAll(items: List<ItemUKData>)

    fun deleteAll()

    fun findByItemId(itemId: String): ItemUKData?
}
