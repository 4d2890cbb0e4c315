/*
 * Keeps printed-label counts per label name and isNormal flag: insert a row, read a count as a
 * Long, or set a new Int count; getTotalCount may return null.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.TotalPrintCount

interface TotalPrintCountDao {

    fun insert(totalPrintCount: TotalPrintCount): Long

    fun countByLabelName(labelName: String, isNormal: Boolean): Long

    fun getTotalCount(): Int?

    fun countByLabelNameAndNormal(labelName: String, isNormal: Boolean): Long

    fun updateCount(labelName: String, count: Int, isNormal: Boolean)

}
