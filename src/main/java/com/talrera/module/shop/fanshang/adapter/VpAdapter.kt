/*
 * Feeds a two-page ViewPager2 from one prize list, building the data page at position 0 and the
 * margin page at any other position.
 */
package com.talrera.module.shop.fanshang.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.talrera.bean.FirstDrawPrizeInfoVo
import com.talrera.module.shop.fanshang.fragment.FanshangDataFragment
import com.talrera.module.shop.fanshang.fragment.FanshangMarginFragment

class VpAdapter(act: FragmentActivity, val list: List<FirstDrawPrizeInfoVo>) : FragmentStateAdapter(act) {

    val fragments = arrayOfNulls<Fragment>(2)

    override fun createFragment(position: Int): Fragment {

        // A position already filled in fragments returns the same instance. Otherwise the new
        // fragment is stored in that slot, so each page is built at most once per adapter.
        return fragments[position] ?: run {
            if (position == 0) {
                FanshangDataFragment.newInstance(list)
            } else {
                FanshangMarginFragment.newInstance(list)
            }
        }.apply {
            fragments[position] = this
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}
