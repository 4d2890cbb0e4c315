/*
 * A localisation label whose identity is its title alone; equality and hashing ignore labelId and
 * labelName, and toString shows labelName.
 */
package com.dordefen.menupilot.data.model.queryModel

class QMLocalisationItem(
    val labelId: Int,
    val title: String,
    val labelName: String
) {
    constructor() : this(0, "", "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null) return false

        else if (other is String) {
            return other == title
        } else if (other is QMLocalisationItem) {
            return other.title == title
        }

        return false
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return labelName
    }
}
