/*
 * Lets a ViewPager run past either end: when scrolling settles on a copy page, the pager swaps to
 * its real twin without animation. The observer moves the pager onto the first real page after
 * data changes. It and every page callback pass positions to the indicator through realPosition.
 * The auto-play runnable reposts itself, so play() removes it first to keep a single loop running.
 */
package com.talrera.util

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * An endless pager for a LoopAdapter: with k > 1 items the adapter holds [last, 1..k, first],
 * and on landing on either copy the pager jumps to the real page. play() turns pages every 3 s
 * until stop(). The bound indicator gets real page indices and is refreshed on data changes.
 */
class LoopViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    interface LoopAdapter<T> {
        fun getCount(): Int

        /** Real item count, without the two copies. */
        val showingCount: Int
            get() = if (getCount() > 1) getCount() - 2 else getCount()

        /**
         * Builds the looped list: [a, b, c] becomes [c, a, b, c, a]. A list of one item or an
         * empty list is copied as it is, which matches showingCount.
         */
        fun fillData(target: MutableList<T>, data: List<T>) {
            target.clear()
            target.addAll(data)
            if (data.size > 1) {
                target.add(0, data.last())
                target.add(data.first())
            }
        }
    }

    private var indicator: MagicIndicator? = null

    private val observer = object : DataSetObserver() {
        override fun onChanged() {
            // Index 0 is the copy of the last item, so after a change the pager moves to index 1,
            // the first real page.
            if ((adapter?.count ?: 0) > 2 && currentItem == 0) {
                setCurrentItem(1, false)
            }
            indicator?.navigator?.notifyDataSetChanged()
            indicator?.onPageSelected(realPosition(currentItem))
        }
    }

    private val autoPlay = object : Runnable {
        override fun run() {
            if ((adapter?.count ?: 0) > 2) {
                // Advancing can land on the trailing copy; the idle-state check below then swaps
                // to page 1.
                currentItem += 1
            }
            postDelayed(this, 3000L)
        }
    }

    init {
        addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicator?.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicator?.onPageSelected(realPosition(position))
            }

            override fun onPageScrollStateChanged(state: Int) {
                indicator?.onPageScrollStateChanged(state)
                val count = adapter?.count ?: 0
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 2) {
                    // With count 5 (three real pages), settling on 0 jumps to 3, the real last
                    // page, and settling on 4 jumps to 1.
                    if (currentItem == 0) setCurrentItem(count - 2, false)
                    else if (currentItem == count - 1) setCurrentItem(1, false)
                }
            }
        })
    }

    private fun realPosition(position: Int): Int {
        val count = adapter?.count ?: 0
        // With count 5, position 0 gives 2, position 1 gives 0 and position 4 gives 0. Adding
        // count - 2 keeps the operand non-negative at position 0.
        return if (count > 2) (position - 1 + count - 2) % (count - 2) else position
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        // Unregisters from the old adapter first, so its later changes no longer reach the
        // observer.
        this.adapter?.unregisterDataSetObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerDataSetObserver(observer)
        // Runs the observer once by hand, so a new adapter starts on its first real page and the
        // indicator is refreshed.
        observer.onChanged()
    }

    fun bindIndicator(indicator: MagicIndicator) {
        this.indicator = indicator
        observer.onChanged()
    }

    fun play() {
        removeCallbacks(autoPlay)
        postDelayed(autoPlay, 3000L)
    }

    fun stop() {
        removeCallbacks(autoPlay)
    }
}
