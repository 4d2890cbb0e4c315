package vc

import kotlin.random.Random

public open class a_2 : uc.a_2() {

    /**
     * Final: every subclass gets a ThreadLocalJavaRandom and cannot replace it.
     */
    final override fun createRandom(): Random {
        return app.random2.ThreadLocalJavaRandom()
    }
}
