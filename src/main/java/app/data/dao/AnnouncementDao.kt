/*
 * Bulk-inserts announcements, returns every stored one as a list, or clears them.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.Announcement

interface AnnouncementDao {
    fun insertAll(announcements: List<Announcement>)

    fun getAll(): List<Announcement>

    fun deleteAll()
}
