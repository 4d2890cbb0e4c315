/*
 * Bulk-inserts help URL rows, lists all of them, or deletes every row.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.HelpUrl

interface HelpUrlDao {
    fun insertAll(urls: List<HelpUrl>)

    fun getAll(): List<HelpUrl>

    fun deleteAll()
}
