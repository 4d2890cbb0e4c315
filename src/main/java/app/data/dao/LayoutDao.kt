package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.Layout
import com.dordefen.menupilot.data.model.queryModel.QMLayoutWithPrinterMapping

interface LayoutDao {
    fun insertAll(layouts: List<Layout>)

    /**
     * observeAll returns a Flow; the get methods return results directly.
     */
    fun observeAll(): kotlinx.coroutines.flow.Flow<List<Layout>>

    fun getLayoutsById(id: Int): List<Layout>

    /**
     * Same Int id as getLayoutsById, but this returns one nullable row instead of a list.
     */
    fun getLayoutById(id: Int): Layout?

    fun getLayoutsWithPrinterMappings(): List<QMLayoutWithPrinterMapping>

    fun deleteAll()

}
