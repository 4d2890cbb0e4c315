package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.PrinterLabelMapping

interface PrinterLabelMappingDao {
    fun insert(mapping: PrinterLabelMapping)

    /**
     * Both the list and each mapping in it may be null.
     */
    fun observeAll(): kotlinx.coroutines.flow.Flow<List<PrinterLabelMapping?>?>

    fun deleteAll()

    fun deleteByLabelId(labelId: Int)

    fun getLabelIdsByPrinter(macAddress: String): List<Int>

    /**
     * Sets printerName on every mapping whose id is in labelIds, in a single call.
     */
    fun insertMappings(labelIds: List<Int>, printerName: String)
}
