/*
 * Inserts Localisation rows but reads back QMLocalisationItem results, either once as a list or
 * continuously as a Flow; deleteAll wipes the stored rows.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.Localisation
import com.dordefen.menupilot.data.model.queryModel.QMLocalisationItem

interface LocalisationDao {
    fun insertAll(localisations: List<Localisation>)

    fun observeLocalisationItems(): kotlinx.coroutines.flow.Flow<List<QMLocalisationItem>>

    fun getLocalisationItems(): List<QMLocalisationItem>

    fun deleteAll()

}
