/*
 * Receives a printer id, its selected state and a label, as MappingStore records them.
 */
package app.printing

interface PrinterMappingListener {
    fun setMapping(printerId: Int, selected: Boolean, label: String)
}
