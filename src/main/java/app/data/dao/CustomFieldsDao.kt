/*
 * Bulk-inserts custom fields, lists those for one item id, or clears them all.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.CustomFields

interface CustomFieldsDao {
    fun insertAll(fields: List<CustomFields>)

    fun getByItemId(itemId: String): List<CustomFields>

    fun deleteAll()
}
