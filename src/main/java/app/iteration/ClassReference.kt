/*
 * Wraps a Java Class as a ClassProvider. Two references are equal, and hash alike, exactly when
 * they wrap equal Class objects.
 */
package app.iteration

/**
 * Represents Java Class
 */
class ClassReference(
    private val jClass: Class<*>
) : ClassProvider {
    override fun equals(other: Any?): Boolean =
        other is ClassReference &&
                this.jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"


    override fun getTargetClass(): Class<*> = jClass

}
