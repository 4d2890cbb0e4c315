package paging

import androidx.viewpager2.widget.ViewPager2

/** Turns the pager to the given page, as a posted step once its adapter is attached. */
class ViewPagerRunnable(private val viewPager: ViewPager2, private val page: Int) : Runnable {
    override fun run() {
        viewPager.setCurrentItem(page, true)
    }
}
