/*
 * Stores each setMapping call in two maps keyed by id, and a repeated id replaces both earlier
 * values.
 */
package app.printing

class MappingStore(val enabledById: HashMap<Int, Boolean>, val labelById: HashMap<Int, String>) : PrinterMappingListener {
    override fun setMapping(id: Int, enabled: Boolean, label: String) {
        enabledById[id] = enabled
        labelById[id] = label
    }
}
