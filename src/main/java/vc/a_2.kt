package vc

import kotlin.random.Random

public open class a_2 : uc.a_2() {

    /**
     * Final: every subclass gets its Random from ad.a_2() and cannot replace it.
     */
    final override fun b(): Random {
        return ad.a_2()
    }
}
