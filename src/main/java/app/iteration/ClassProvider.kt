package app.iteration

/**
 * What ClassReference implements: the Java class that it stands for.
 */
interface ClassProvider {
    fun getTargetClass(): Class<*>
}
