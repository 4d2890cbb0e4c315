package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.Layout
import com.dordefen.menupilot.data.model.queryModel.QMLayoutWithPrinterMapping

interface LayoutDao {
    fun insertAll(layouts: List<Layout>)

    /**
     * observeAll returns a Flow; the get methods return results directly.
     */
    fun observeAll(): kotlinx.coroutines.flow.Flow<List<Layout>>

    fun getLayoutsByType(isRotationLabel: Int): List<Layout>

    /**
     * Returns the one layout with this id, or null.
     */
    fun getLayoutById(id: Int): Layout?

    fun getLayoutsWithPrinterMappings(): List<QMLayoutWithPrinterMapping>

    fun deleteAll()

}
