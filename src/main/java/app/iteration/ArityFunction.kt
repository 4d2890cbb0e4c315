package app.iteration

/**
 * Arity functions are used to add information "number of parameters" to lambdas.
 */
public interface ArityFunction<out R> : Function<R> {

    /**
     * The number of parameters required.
     */
    public fun arity(): Int
}
