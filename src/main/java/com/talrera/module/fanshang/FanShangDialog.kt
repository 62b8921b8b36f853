/*
 * Shows a dialog with three pages: a CommonNavigator tab strip sits above a ViewPager whose pages
 * MyAdapter builds on demand. One factory sets a room and a starting page, the other only a doll
 * id. onViewCreated turns a lone doll id into a minimal room before setUpIndicator attaches the
 * adapter, so every page can read room as non-null.
 */
package com.talrera.module.fanshang

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.talrera.bean.others.EnterRoomInfo
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.util.APPUtils
import com.talrera.view.CommonPagerIndicator
import com.talrera.view.KindTitleView
import com.talrera.voicebroadcast.databinding.DialogFanshangBinding
import com.wawa.fighting.R

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class FanShangDialog : CompatDialogK<DialogFanshangBinding>() {

    /**
     * Set by the room factory or, failing that, in onViewCreated before the pager is wired, and
     * MyAdapter dereferences it with !! because of that order.
     */
    private var room: EnterRoomInfo.RoomInfo? = null
    /**
     * The page selected at setup; only the room factory sets it, so the doll-id factory opens on
     * page 0.
     */
    var pos = 0
    var lotteryNum = 0
    private var dollId: String? = null

    /**
     * These titles set the page count for both the navigator and the adapter, so a new title also
     * needs its own branch in MyAdapter.getItem.
     */
    private val names = arrayOf("欧气赏奖品", "抽赏记录", "抽赏说明")
    private val adapter: MyAdapter by lazy {
        MyAdapter(childFragmentManager)
    }

    private fun setUpIndicator(binding: DialogFanshangBinding) {
        val navigator = CommonNavigator(activity)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return names.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = CommonPagerIndicator(context)
                indicator.indicatorDrawable = ContextCompat.getDrawable(context, R.drawable.hb)
                indicator.mode = 2
                indicator.drawableHeight = App.app.resources.getDimension(R.dimen.a0s)
                indicator.drawableWidth = App.app.resources.getDimension(R.dimen.tj)
                indicator.yOffset = App.app.resources.getDimension(R.dimen.z6)
                return indicator
            }

            // Called for each index from 0 to names.size - 1, and each title's click jumps the
            // pager to that same index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val titleView = KindTitleView(activity, R.layout.h0, index)
                titleView.textView.text = names[index]
                titleView.setUseBold(true)
                titleView.setUseGradient(true)
                val sidePadding = APPUtils.getWidth(context, 4f)
                titleView.textView.setPadding(sidePadding, 0, sidePadding, 0)
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.h0))
                titleView.setNormalColor(0x87ffffff.toInt())
                titleView.setOnClickListener {
                    binding.viewpager.currentItem = index
                }

                return titleView
            }
        }
        // The adapter must be set before currentItem below, because ViewPager ignores a page
        // selection while it has no adapter.
        binding.viewpager.adapter = adapter
        binding.indicator.navigator = navigator
        // Keeps the tab strip in step with swipes as well as with title taps.
        ViewPagerHelper.bind(binding.indicator, binding.viewpager)
        // With three pages, a limit of 2 keeps every page alive from any position (from page 0,
        // pages 1 and 2 are both within 2), so switching tabs does not tear down a page.
        binding.viewpager.offscreenPageLimit = 2
        binding.viewpager.currentItem = pos
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.iu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opened with only a doll id: build a minimal room holding it
        if (room == null) {
            room = EnterRoomInfo.RoomInfo().apply {
                dollId = this@FanShangDialog.dollId
            }
        }

        setUpIndicator(viewBinding)
    }

    private inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Caches each created page by position, so getItem hands back the same instance if it is
         * asked again.
         */
        private val fragments = SparseArray<Fragment>()

        override fun getItem(position: Int): Fragment {

            var fragment = fragments.get(position)
            if (fragment == null) {
                // Page 0 gets the whole room, while pages 1 and 2 get only its doll id; any
                // position above 1 falls to the explain page.
                fragment = when (position) {
                    0 -> {
                        ShangChiFragment.newInstance(room!!)
                    }
                    1 -> {
                        ScRecordFragment.newInstance(room!!.dollId)
                    }
                    else -> {
                        FanShangExplain.newInstance(room!!.dollId)
                    }
                }
                fragments.put(position, fragment)
            }
            return fragment
        }

        override fun getCount() = names.size
    }

    companion object {
        @JvmStatic
        fun newInstance(room: EnterRoomInfo.RoomInfo, pos: Int): FanShangDialog {
            val args = Bundle()

            val fragment = FanShangDialog()
            fragment.arguments = args
            fragment.room = room
            fragment.pos = pos
            return fragment
        }

        @JvmStatic
        fun newInstance(dollId: String): FanShangDialog {
            val args = Bundle()

            val fragment = FanShangDialog()
            fragment.arguments = args
            // Room stays null here, and onViewCreated fills it with a room that holds only this
            // id.
            fragment.dollId = dollId
            return fragment
        }
    }
}
