package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.VisibilitySetting

interface VisibilitySettingDao {
    fun insertAll(settings: List<VisibilitySetting>)

    fun deleteAll()

    /**
     * The return type is a non-null Int, even for a pageName with no row.
     */
    fun getVisibility(pageName: String): Int

    fun getAll(): List<VisibilitySetting>
}
