/*
 * Shows luck bag records in a dialog with one tab per level, starting from a single fixed level 0
 * tab titled 全部. After the view is made, one level 0 request with the stored rename returns both
 * the level list and the level 0 records. The levels go after the fixed tab, and the records are
 * kept for tab 0. The tab navigator and the pager adapter both count pages from levels, so
 * notifying both after the request grows the tabs and the pages together. Each page is a
 * ShopBagRecordChildFragment.
 */
package com.talrera.module.shop

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.talrera.bean.shop.ShopLuckBagLevelVo
import com.talrera.bean.shop.ShopLuckBagRecordVo
import com.talrera.compose.kt.responseV2
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.view.CommonPagerIndicator
import com.talrera.view.KindTitleView
import com.talrera.voicebroadcast.databinding.DialogShopBagRecordBinding
import com.wawa.fighting.R
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ShopBagRecordDialog : CompatDialogK<DialogShopBagRecordBinding>() {

    /**
     * Server levels are appended after this fixed entry, so tab i + 1 shows levelList[i].
     */
    private val levels: MutableList<ShopLuckBagLevelVo> =
        mutableListOf(ShopLuckBagLevelVo(0, "", "全部"))
    /**
     * This is filled by reqData and handed only to the fragment at position 0.
     */
    private val recordList: MutableList<ShopLuckBagRecordVo> = mutableListOf()

    // Kept in arguments by newInstance, so a dialog the system builds again asks for the same bag.
    val rename by lazy { requireArguments().getString("rename")!! }

    companion object {
        fun newInstance(rename: String) =
            ShopBagRecordDialog()
                .apply {
                    arguments = Bundle().apply {
                        putString("rename", rename)
                    }
                }
    }

    /**
     * It runs the same call a child makes for its own level, here with level 0. A null entity or a
     * code other than 200 leaves only the fixed tab and no records.
     */
    private suspend fun reqData() {
        val entity = App.retrofit.create(DollService::class.java)
            .reqLuckBagRecords(0, rename)
            .responseV2()

        if (entity?.code == 200) {
            levels.addAll(entity.data.levelList)
            // A null or empty record list leaves recordList empty, so tab 0 shows only its footer.
            entity.data.recordList?.let {
                if (it.isNotEmpty()) {
                    recordList.addAll(it)
                }
            }
        }
    }

    /**
     * This is called before reqData finishes, so at first both the navigator and the pager see
     * just the one fixed tab.
     */
    private fun setUpIndicator(binding: DialogShopBagRecordBinding) {
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return levels.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = CommonPagerIndicator(context)
                indicator.setIndicatorDrawable(ContextCompat.getDrawable(context, R.drawable.ha))
                indicator.setMode(2)
                indicator.setDrawableHeight(App.app.resources.getDimension(R.dimen.vn))
                indicator.setDrawableWidth(App.app.resources.getDimension(R.dimen.tj))
                indicator.setYOffset(App.app.resources.getDimension(R.dimen.yg))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = KindTitleView(context, R.layout.h1, index)

                // The index matches the pager position, because the navigator and MyAdapter both
                // read levels.
                commonPagerTitleView.textView.text = levels[index].levelName
                commonPagerTitleView.setUseBold(true)
                commonPagerTitleView.setUseGradient(true)
                val paddingX = APPUtils.getWidth(context, 4.15f)
                commonPagerTitleView.textView.setPadding(paddingX, 0, paddingX, 0)
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.b1))
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.c1))
                // A tap moves the pager. The bind call below moves the indicator when the pager is
                // swiped.
                commonPagerTitleView.setOnClickListener { binding.vp.currentItem = index }
                return commonPagerTitleView
            }
        }
        // This first read of the lazy adapter builds it with childFragmentManager.
        binding.vp.adapter = adapter
        binding.indicator.navigator = commonNavigator

        ViewPagerHelper.bind(binding.indicator, binding.vp)
        // Pages up to two away from the current one are kept, so their fragments start their
        // requests before they are shown.
        binding.vp.offscreenPageLimit = 2
    }

    /**
     * It is lazy so that childFragmentManager is read only when setUpIndicator runs, after the
     * view exists.
     */
    private val adapter: MyAdapter by lazy { MyAdapter(childFragmentManager) }

    private inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * This caches one fragment per position, so getItem hands back the same instance when
         * asked again.
         */
        private val fragments = SparseArray<Fragment>()

        override fun getCount(): Int {
            return levels.size
        }

        override fun getItem(position: Int): Fragment {
            var fragment = fragments.get(position)
            if (fragment == null) {
                fragment = ShopBagRecordChildFragment.newInstance(
                    levels[position].level,
                    if (position == 0) recordList else null
                )
                fragments.put(position, fragment)
            }
            return fragment
        }

        /**
         * Returning POSITION_NONE makes the ViewPager treat every page as changed on
         * notifyDataSetChanged, so pages are rebuilt once levels grows.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.iu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            setUpIndicator(this)
            // Both notifications must come after reqData, because they re-read levels.size, which
            // goes from 1 to 1 + levelList.size.
            lifecycleScope.launch {
                reqData()
                indicator.navigator.notifyDataSetChanged()
                adapter.notifyDataSetChanged()
            }
        }
    }
}
