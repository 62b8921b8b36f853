/*
 * Shows one tab of luck bag records as a numbered list for the level given to newInstance. Level 0
 * shows the records the parent dialog already fetched. Any other level calls reqLuckBagRecords
 * itself, using the parent dialog's rename. A footer states how many recent records are shown.
 */
package com.talrera.module.shop

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.bean.shop.ShopLuckBagRecordVo
import com.talrera.compose.kt.responseV2
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtFragment
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.voicebroadcast.databinding.FrShopBagRecordChildBinding
import com.wawa.fighting.R
import kotlinx.coroutines.launch

class ShopBagRecordChildFragment : BaseKtFragment<FrShopBagRecordChildBinding>() {

    // Kept in arguments by newInstance, so a tab the system builds again shows the same level.
    private val level by lazy { requireArguments().getInt("level") }
    /**
     * Only level 0 reads this, and the dialog passes a list only to its first tab, which has level
     * 0; later tabs get null.
     */
    private val recordList by lazy { requireArguments().getSerializable("list") as List<ShopLuckBagRecordVo>? }

    companion object {
        fun newInstance(level: Int, list: List<ShopLuckBagRecordVo>?) =
            ShopBagRecordChildFragment()
                .apply {
                    arguments = Bundle().apply {
                        putInt("level", level)
                        putSerializable("list", list as java.io.Serializable?)
                    }
                }
    }

    private fun initFooterView(): View {
        val rootView = layoutInflater.inflate(R.layout.pw, viewBinding?.rvList, false)
        val tvHint = rootView.findViewById<TextView>(R.id.aho)
        // For example, level 0 reads "-仅展示最近 100 条记录", while level 3 reads the same text with 20.
        val size = if (level == 0) 100 else 20
        tvHint.text = "-仅展示最近 $size 条记录"
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter =
                object : RecyclerAdapter<ShopLuckBagRecordVo>(context, R.layout.jd) {
                    override fun convert(helper: BaseViewHolder, item: ShopLuckBagRecordVo) {
                        // Rank comes from the row's position, so the first row shows 1 and the
                        // tenth shows 10.
                        helper.setText(R.id.ami, "${helper.layoutPosition + 1}")
                        helper.setImageUrl(R.id.fw, item.userAvatar)
                        helper.setText(R.id.am8, item.nickname)
                        helper.setImageUrl(R.id.t5, item.levelIcon)
                        helper.setText(R.id.aj2, item.dollName)
                        helper.setImageUrl(R.id.fx, item.dollIcon)
                        // The draw count is hidden on the level 0 tab and shown on all others.
                        helper.setVisible(R.id.amo, level != 0)
                        helper.setText(R.id.amo, "x ${item.openNum} 抽")
                        // With 5 items, position 4 equals mData.size - 1, so only that last row
                        // hides x3.
                        helper.setVisible(R.id.x3, helper.layoutPosition != mData.size - 1)
                    }
                }
            val adapter = rvList.adapter as RecyclerAdapter<ShopLuckBagRecordVo>
            // Level 0 needs no request because the dialog has already loaded its records; other
            // levels start empty and fill when the request returns.
            if (level == 0) {
                adapter.setNewData(recordList)
            } else {
                lifecycleScope.launch {
                    reqData()
                }
            }
            // The footer is added at once, without waiting for the launched request, so it shows
            // even while the list is still empty.
            adapter.setFootView(initFooterView())
        }
    }

    /**
     * This throws ClassCastException if the parent is not a ShopBagRecordDialog. A null entity or
     * any code other than 200 leaves the list unchanged.
     */
    private suspend fun reqData() {
        val service = App.retrofit.create(DollService::class.java)
        val entity = service
            .reqLuckBagRecords(level, (parentFragment as ShopBagRecordDialog).rename)
            .responseV2()
        if (entity?.code == 200) {
            val adapter = viewBinding?.rvList?.adapter as RecyclerAdapter<ShopLuckBagRecordVo>
            adapter.setNewData(entity.data.recordList)
        }
    }
}
