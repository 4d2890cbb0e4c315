/*
 * Bulk-inserts barcode type rows, lists all of them, or deletes every row.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.BarcodeTypes

interface BarcodeTypesDao {
    fun insertAll(types: List<BarcodeTypes>)

    fun deleteAll()

    fun getAll(): List<BarcodeTypes>
}
