package app.version

/**
 * Version made of major, minor and patch parts; instances compare and match by the packed [build] value.
 */
class AppVersion : Comparable<AppVersion> {

    val major = 1

    val minor = 6

    val patch = 21

    /**
     * Packed form of the version, used for ordering, equality and hashing.
     */
    val build = 67093

    /**
     * With the fixed fields this always prints "1.6.21".
     */
    override fun toString() = "$major.$minor.$patch"

    override fun equals(other: Any?) = (other as? AppVersion)?.let { build == it.build } ?: false

    override fun hashCode() = build

    /**
     * The sign of the difference gives the order. All fields are constant, so any two instances
     * compare equal.
     */
    override fun compareTo(other: AppVersion) = build - other.build

    companion object {

        /**
         * Shared instance.
         */
        val CURRENT = AppVersion()
    }
}
