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
        code: String,
        newName: String,
        count: Long,
        threshold: Int,
        type: String,
        printType: String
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
