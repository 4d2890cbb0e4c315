package wc

interface a_2<R> : pc.a_2<R> {
    /**
     * Zero-argument form: d takes nothing and returns R.
     */
    fun d(): R
}
