package app.batch.listeners

/**
 * Holds up to three optional strings; each starts null and is mutable.
 */
class TextTriple(
    var primary: String? = null,
    var secondary: String? = null,
    var tertiary: String? = null
)
