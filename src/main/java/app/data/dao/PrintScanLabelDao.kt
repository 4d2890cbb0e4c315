package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel

interface PrintScanLabelDao {

    /**
     * Returns a non-null Long, unlike getByCode, whose result can be null.
     */
    fun findIdByNameAndType(name: String, type: String): Long

    fun insert(label: PrintScanLabel): Long

    /**
     * deleteAll returns the number of rows removed; it is nullable, so callers must treat null separately from zero.
     */
    fun deleteAll(): Int?

    fun findIdByNameAndCode(name: String, code: String): Long

    fun getAll(): List<PrintScanLabel>

    fun getByCode(code: String): PrintScanLabel?

    fun updateLabel(
        labelName: String,
        labelCode: String,
        labelId: Long,
        thresholdCount: Int,
        labelSize: String,
        labelPrintType: String
    ): Int

    /**
     * Returns a plain List, the same type as getAll, not a Flow.
     */
    fun observeAll(): List<PrintScanLabel>

    /**
     * Returns an Int, as updateLabel does.
     */
    fun deleteByCode(code: String): Int

}
