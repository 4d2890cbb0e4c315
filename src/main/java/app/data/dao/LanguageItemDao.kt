/*
 * Bulk-inserts language items, returns all of them as a list, or clears them.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.LanguageItem

interface LanguageItemDao {

    fun insertAll(items: List<LanguageItem>)

    fun getAll(): List<LanguageItem>

    fun deleteAll()
}
