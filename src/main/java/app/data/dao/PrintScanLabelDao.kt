package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel

interface PrintScanLabelDao {

    /**
     * Returns a non-null Long, unlike getByCode, whose result can be null.
     */
    fun sumSizeByNameAndPrintType(name: String, type: String): Long

    fun insert(label: PrintScanLabel): Long

    /**
     * deleteAll returns the number of rows removed; it is nullable, so callers must treat null separately from zero.
     */
    fun deleteAll(): Int?

    fun sumSizeByNamePrefixAndPrintType(name: String, printType: String): Long

    fun getUnsyncedBatch(): List<PrintScanLabel>

    fun getByCode(code: String): PrintScanLabel?

    fun updateLabel(
        code: String,
        newName: String,
        count: Long,
        threshold: Int,
        type: String,
        printType: String
    ): Int

    /**
     * Returns a plain List, the same type as getUnsyncedBatch, not a Flow.
     */
    fun getAllRows(): List<PrintScanLabel>

    /**
     * Returns an Int, as updateLabel does.
     */
    fun markSynced(code: String): Int

}
