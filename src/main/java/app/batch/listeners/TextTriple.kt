package app.batch.listeners

/**
 * Holds up to three optional strings; each starts null and is mutable.
 * The batch screen's category menu also builds entries from an id and a name (name is primary, id
 * secondary, as the item picker reads them), whether the entry is selected, whether it is the
 * "All Categories" entry, and the categories or items it holds.
 */
class TextTriple(
    var primary: String? = null,
    var secondary: String? = null,
    var tertiary: String? = null
) {
    var isSelected: Boolean? = null
    var isAll: Boolean = false
    var textList: MutableList<*>? = null

    constructor(id: String?, name: String?, isSelected: Boolean?, isAll: Boolean, textList: MutableList<*>? = null) : this(name, id) {
        this.isSelected = isSelected
        this.isAll = isAll
        this.textList = textList
    }

    val name: String? get() = primary
    val id: String? get() = secondary
}
