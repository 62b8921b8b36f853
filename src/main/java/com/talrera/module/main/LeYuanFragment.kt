/*
 * Builds a three-page ViewPager with a matching three-tab indicator. Each tab is an
 * ImageIndicatorView that moves the pager to its index when tapped, and each page selection swaps
 * the ivTab image. Pages are LeYuanChildFragment instances that MyAdapter creates and caches by
 * position.
 */
package com.talrera.module.main

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talrera.module.base.BaseKtFragment
import com.talrera.view.ImageIndicatorView
import com.talrera.voicebroadcast.databinding.FrLeyuanBinding
import com.wawa.fighting.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class LeYuanFragment : BaseKtFragment<FrLeyuanBinding>() {

    private val adapter by lazy {
        MyAdapter(childFragmentManager)
    }

    private fun initVP(binding: FrLeyuanBinding) {
        val navigator = CommonNavigator(activity)
        // adjustMode makes the three tabs share the indicator's width instead of scrolling.
        navigator.adjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return 3
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // Returning null draws no indicator; ivTab shows the selection instead.
                return null
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = ImageIndicatorView(context, R.layout.h6, 0)
                view.setOnClickListener {
                    binding.vp.currentItem = index
                }
                return view
            }
        }
        binding.indicator.navigator = navigator
        binding.vp.adapter = adapter
        // With a limit of 2, all three pages stay alive, since every other page is within two
        // positions of any page.
        binding.vp.offscreenPageLimit = 2
        binding.vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // This runs only when a different page is selected, so ivTab keeps its layout
                // image until then.
                binding.ivTab.setImageResource(when (position) {
                    0 -> R.drawable.rl
                    1 -> R.drawable.rm
                    else -> R.drawable.rn
                })
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding ?: return
        initVP(viewBinding!!)
    }

    private inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        val fragments = SparseArray<BaseKtFragment<*>>()

        override fun getItem(position: Int): Fragment {
            // FragmentPagerAdapter asks for an item only when its FragmentManager holds no
            // fragment for that position. If it asks again, the SparseArray hands back the same
            // instance.
            var fragment = fragments[position]
            if (fragment == null) {
                fragment = LeYuanChildFragment.newInstance()
                fragments.put(position, fragment)
            }
            return fragment
        }

        override fun getCount() = 3
    }
}
