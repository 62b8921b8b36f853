/*
 * Plays catch records one at a time on a main-thread timer and alternates them between two views.
 * fillDataAndPlay replaces the shared queue and restarts the loop. launchData takes one record
 * every 2000 ms until the queue runs dry. show picks the view from the running count that
 * launchData raises.
 */
package com.talrera.module.shop

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.talrera.bean.shop.ShopLuckBagCatchRecordVo.FloatingGameRecordDtoVo
import com.talrera.module.base.BaseKtFragment
import com.talrera.voicebroadcast.databinding.FrShopBagCatchLayoutBinding
import java.util.LinkedList
import java.util.Queue

class ShopBagCatchLayoutFragment : BaseKtFragment<FrShopBagCatchLayoutBinding>() {
    private var queue: Queue<FloatingGameRecordDtoVo> = LinkedList()
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Never reset, so the alternation carries across refills: count 1 goes to catch1, 2 to catch2,
     * 3 to catch1 again.
     */
    private var shownCount = 0

    companion object {
        fun newInstance(): ShopBagCatchLayoutFragment {
            val args = Bundle()
            val fragment = ShopBagCatchLayoutFragment()
            fragment.arguments = args
            return fragment
        }
    }


    private fun launchData(delay: Long) {
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (queue.isNotEmpty()) {
                    queue.poll()?.let {
                        // The record is used up and counted even when viewBinding is null, so the
                        // parity keeps advancing.
                        shownCount++
                        viewBinding?.let { binding ->
                            show(binding, it)
                        }
                    }
                    // The loop reposts only after a pass that found records, so one pass after the
                    // last record it stops until fillDataAndPlay runs again.
                    handler.postDelayed(this, 2000L)
                }
            }
        }, delay)
    }

    // Alternates between the two catch views on each record
    private fun show(binding: FrShopBagCatchLayoutBinding, data: FloatingGameRecordDtoVo) {
        if (shownCount % 2 == 1) binding.catch1 .fillDataAndPlay(data)
        else binding.catch2 .fillDataAndPlay(data)
    }

    fun fillDataAndPlay(list: List<FloatingGameRecordDtoVo>) {
        queue.clear()
        queue.addAll(list)
        // Pending records are replaced, and the loop already running stops, so a single loop plays
        // them from now on with no delay.
        handler.removeCallbacksAndMessages(null)
        launchData(0L)
    }

}
