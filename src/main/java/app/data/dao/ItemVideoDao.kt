/*
 * Bulk-inserts item video rows or deletes all of them; no reads here.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.ItemVideo

interface ItemVideoDao {
    fun insertAll(videos: List<ItemVideo>)

    fun deleteAll()
}
