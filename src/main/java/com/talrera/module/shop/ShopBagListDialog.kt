/*
 * Dialog listing a lucky bag's contents. A horizontal row shows each level's icon and probability,
 * and a vertical list shows every doll across all levels. Both adapters are created lazily.
 * onViewCreated fills the icon row straight from luckyBag and builds the doll list by copying each
 * level's icon onto its dolls. Tapping a doll opens ShopBagListDetailDialog as a child dialog.
 */
package com.talrera.module.shop

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrera.bean.shop.ShopLuckBagInfoVo
import com.talrera.bean.shop.ShopLuckyBagDollVo
import com.talrera.bean.shop.ShopLuckyBagInfoDollVo
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.LinearDivider
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogShopBagListBinding
import com.wawa.fighting.R

class ShopBagListDialog : CompatDialogK<DialogShopBagListBinding>() {
    /**
     * Kept in arguments by newInstance, so a dialog the system builds again shows the same bag.
     */
    private val data by lazy { requireArguments().getSerializable("data") as ShopLuckBagInfoVo }

    companion object {
        fun newInstance(data: ShopLuckBagInfoVo): ShopBagListDialog {
            val args = Bundle()
            val fragment = ShopBagListDialog()
            fragment.arguments = args
            args.putSerializable("data", data)
            return fragment
        }
    }

    private val iconAdapter: MyIconAdapter by lazy {
        MyIconAdapter(context, R.layout.jo)
    }

    private val adapter: MyAdapter by lazy {
        MyAdapter(context, R.layout.k9)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.iu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.rvIcon.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewBinding.rvIcon.adapter = iconAdapter
        // Item gap for the icon row, read in pixels from the dimension p6 through the app-wide
        // context.
        val px10 = App.mContext.resources.getDimensionPixelSize(R.dimen.p6)
        viewBinding.rvIcon.addItemDecoration(LinearDivider(px10))

        viewBinding.rvList.layoutManager = LinearLayoutManager(context)
        viewBinding.rvList.adapter = adapter
        iconAdapter.setNewData(data.luckyBag)

        // Flatten all bag levels into one list, tagging each doll with its level icon
        val prizeList = mutableListOf<ShopLuckyBagDollVo>()
        // Order is kept level by level: levels A with 2 dolls and B with 3 give 5 rows, A's two
        // first.
        data.luckyBag.forEach {
            val dolls = it.luckyBagDollList
            dolls.forEach { doll ->
                doll.levelIcon = it.levelIcon
            }
            prizeList.addAll(dolls)
        }

        adapter.setNewData(prizeList)
    }

    private inner class MyAdapter(context: Context?, layout: Int) :
        RecyclerAdapter<ShopLuckyBagDollVo>(context, layout) {
        override fun convert(helper: BaseViewHolder, item: ShopLuckyBagDollVo) {
            helper.setImageUrl(R.id.fy, item.dollIcon)
            helper.setImageUrl(R.id.t5, item.levelIcon)
            helper.setText(R.id.am8, item.dollName)
            // The price goes through subZeroAndDot, the same formatting that the detail dialog's
            // header uses.
            helper.setComposeRightText(R.id.il, APPUtils.subZeroAndDot(item.dollPrice))
            // Each bound row gets a listener for its own doll. childFragmentManager makes the
            // detail dialog a child of this dialog.
            helper.setOnItemClickListener {
                ShopBagListDetailDialog.newInstance(item)
                    .showAllowingLoss(childFragmentManager, null)
            }
        }
    }

    private inner class MyIconAdapter(context: Context?, layout: Int) :
        RecyclerAdapter<ShopLuckyBagInfoDollVo>(context, layout) {
        override fun convert(helper: BaseViewHolder, item: ShopLuckyBagInfoDollVo) {
            // The level probability is followed by a space and a percent sign.
            helper.setText(R.id.aav, "${APPUtils.subZeroAndDot(item.levelProbity)} %")
            helper.setImageUrl(R.id.sj, item.levelIcon)
        }
    }
}
