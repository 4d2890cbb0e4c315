/*
 * Bulk-inserts portal settings rows, lists all of them, or deletes every row.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.PortalSettings

interface PortalSettingsDao {
    fun insertAll(settings: List<PortalSettings>)

    fun getAll(): List<PortalSettings>

    fun deleteAll()
}
