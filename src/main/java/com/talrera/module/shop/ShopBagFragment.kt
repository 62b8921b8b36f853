package com.talrera.module.shop

import android.os.Bundle
import android.view.View
import com.talrera.bean.shop.ShopLuckyBagDollVo
import com.talrera.module.base.BaseKtFragment
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.FrShopLuckBagBinding

class ShopBagFragment : BaseKtFragment<FrShopLuckBagBinding>() {
    private var levelImg: String? = null
    private var position: Int = 0
    private var size: Int = 0
    /**
     * Set only by newInstance and not kept in arguments. Reading it before then throws.
     */
    private lateinit var info: ShopLuckyBagDollVo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.let {
            ImageUtil.loadInto(this, levelImg, it.ivLevel)
            ImageUtil.loadInto(this, info.dollIcon, it.ivDoll)
            it.tvPrice.text = APPUtils.subZeroAndDot(info.dollPrice)
            // Position is zero-based. For example, position 0 of size 3 shows "1/3".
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
            fragment.info = info
            fragment.levelImg = levelImg
            fragment.position = position
            fragment.size = size
            return fragment
        }
    }
}
