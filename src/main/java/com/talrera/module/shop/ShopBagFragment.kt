/*
 * Shows one doll as a page of a lucky bag. newInstance stores the doll, the level image, the page
 * index and the page count in arguments. onViewCreated reads them lazily to fill the images, the
 * price, the name and the page label.
 */
package com.talrera.module.shop

import android.os.Bundle
import android.view.View
import com.talrera.bean.shop.ShopLuckyBagDollVo
import com.talrera.module.base.BaseKtFragment
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.FrShopLuckBagBinding

class ShopBagFragment : BaseKtFragment<FrShopLuckBagBinding>() {
    // Kept in arguments by newInstance, so a page the system builds again shows the same doll.
    private val levelImg by lazy { requireArguments().getString("levelImg") }
    private val position by lazy { requireArguments().getInt("position") }
    private val size by lazy { requireArguments().getInt("size") }
    /**
     * The cast throws if arguments hold no doll under "info", so the fragment must be made through
     * newInstance.
     */
    private val info by lazy { requireArguments().getSerializable("info") as ShopLuckyBagDollVo }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is filled when viewBinding is null.
        viewBinding?.let {
            ImageUtil.loadInto(this, levelImg, it.ivLevel)
            ImageUtil.loadInto(this, info.dollIcon, it.ivDoll)
            it.tvPrice.text = APPUtils.subZeroAndDot(info.dollPrice)
            // position is zero-based, so position 2 with size 5 shows "3/5".
            it.tvPage.text = "${position + 1}/${size}"
            it.tvName.text = info.dollName
        }
    }

    companion object {
        fun newInstance(
            info: ShopLuckyBagDollVo, levelImg: String?, position: Int, size: Int
        ): ShopBagFragment {
            val args = Bundle()
            val fragment = ShopBagFragment()
            fragment.arguments = args
            args.putSerializable("info", info)
            args.putString("levelImg", levelImg)
            args.putInt("position", position)
            args.putInt("size", size)
            return fragment
        }
    }
}
