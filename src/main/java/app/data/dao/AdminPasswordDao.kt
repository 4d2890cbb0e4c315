/*
 * Inserts admin passwords in bulk, counts rows matching a password, clears all.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.AdminPassword

interface AdminPasswordDao {
    fun insertAll(passwords: List<AdminPassword>)

    fun countByPassword(password: String): Int

    fun deleteAll()
}
