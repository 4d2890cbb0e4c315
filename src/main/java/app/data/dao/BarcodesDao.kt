/*
 * Bulk-inserts Barcodes rows, fetches one by Int id or null, or clears all.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.Barcodes

interface BarcodesDao {
    fun insertAll(barcodes: List<Barcodes>)

    fun deleteAll()

    fun getBarcodeById(id: Int): Barcodes?
}
