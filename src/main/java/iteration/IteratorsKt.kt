package iteration

/**
 * Returns a read-only iterator over the elements of this indexed list.
 */
fun <T> List<T>.iterator(): Iterator<T> = object : Iterator<T> {
    var index = 0
    override fun hasNext() = index < this@iterator.size

    override fun next(): T {

        // Post-increment returns the element at the current index, then advances.
        return this@iterator.get(index++)
    }
}
