package app.version

/**
 * Singleton whose string form is `kotlin.Unit`.
 */
object UnitValue {

    /**
     * Gives the same text as kotlin.Unit's toString, so the two print alike.
     */
    override fun toString() = "kotlin.Unit"
}
