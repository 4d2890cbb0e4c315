package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.Localisation
import com.dordefen.menupilot.data.model.queryModel.QMLocalisationItem

interface LocalisationDao {
    fun insertAll(localisations: List<Localisation>)

    /**
     * Both methods yield QMLocalisationItem query rows, not Localisation entities.
     */
    fun observeLocalisationItems(): id.a_2<List<QMLocalisationItem>>

    fun getLocalisationItems(): List<QMLocalisationItem>

    fun deleteAll()

}
