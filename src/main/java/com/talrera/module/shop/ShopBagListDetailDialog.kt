/*
 * Dialog that shows one doll in detail, with a header holding its icon, price and name above a
 * vertical list of its images. onViewCreated wires the list and adds the header, which
 * initHeadView builds lazily. It then splits the comma-separated dollImage field into image URLs
 * for the adapter. The doll comes from the arguments that newInstance sets.
 */
package com.talrera.module.shop

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.bean.shop.ShopLuckyBagDollVo
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogShopBagDetailBinding
import com.talrera.voicebroadcast.databinding.DialogShopLuckBagHeadBinding
import com.wawa.fighting.R

class ShopBagListDetailDialog : CompatDialogK<DialogShopBagDetailBinding>() {
    /**
     * Kept in arguments by newInstance, so a dialog the system builds again shows the same doll.
     */
    private val info by lazy { requireArguments().getSerializable("info") as ShopLuckyBagDollVo }
    /**
     * Stays null until headView is first read; initHeadView assigns it.
     */
    private var bind: DialogShopLuckBagHeadBinding? = null

    private val adapter: MyAdapter by lazy {
        MyAdapter(context, R.layout.k8)
    }

    private val headView: View by lazy {
        initHeadView()
    }

    private fun initHeadView(): View {
        // rvList is passed only for layout params (attach is false); the adapter attaches the view
        // later as its top view.
        val view = layoutInflater.inflate(R.layout.g5, viewBinding.rvList, false)
        bind = DialogShopLuckBagHeadBinding.bind(view)
        ImageUtil.loadInto(this, info.dollIcon, bind?.civImg)

        bind?.ctvPrice?.setRightText(APPUtils.subZeroAndDot(info.dollPrice))
        bind?.tvName?.text = info.dollName
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the no-title style with theme R.style.iu during onCreate, before the dialog and
        // its view are made.
        setStyle(STYLE_NO_TITLE, R.style.iu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.rvList.layoutManager = LinearLayoutManager(context)
        viewBinding.rvList.adapter = adapter
        adapter.setTopView(headView)
        // Empty pieces are dropped, so "a,,b," gives two URLs and an empty dollImage gives none.
        val dollImage = info.dollImage.split(",").filter { it.isNotEmpty() }
        val images = mutableListOf<String>()
        images.addAll(dollImage)

        // When no URLs remain, setNewData is not called.
        if (images.isNotEmpty()) {
            adapter.setNewData(images)
        }
    }

    companion object {
        fun newInstance(info: ShopLuckyBagDollVo): ShopBagListDetailDialog {
            val args = Bundle()
            val fragment = ShopBagListDetailDialog()
            fragment.arguments = args
            args.putSerializable("info", info)
            return fragment
        }
    }

    private inner class MyAdapter(context: Context?, layout: Int) :
        RecyclerAdapter<String>(context, layout) {
        override fun convert(helper: BaseViewHolder, item: String) {
            // Each row loads one image URL into the view R.id.sj.
            helper.setImageUrl(R.id.sj, item)
        }
    }
}
