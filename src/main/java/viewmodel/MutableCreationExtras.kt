/*
 * Creation extras that start with the initial extras' entries and accept new values per typed key.
 */
package viewmodel

public class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.a_3.b) : CreationExtras() {

    init {
        a.putAll(initialExtras.a)
    }

    public operator fun <T> set(key: CreationExtras.b_2<T>, t: T) {
        a[key] = t
    }
}
