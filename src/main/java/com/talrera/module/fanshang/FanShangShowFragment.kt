package com.talrera.module.fanshang

import com.talrera.bean.others.ShangChiBean
import com.talrera.module.base.BaseKtFragment
import com.talrera.voicebroadcast.databinding.FrFanshangShowBinding

/** The prizes of a room's pool. */
class FanShangShowFragment : BaseKtFragment<FrFanshangShowBinding>() {
    private var data = ShangChiBean()

    fun setNewData(bean: ShangChiBean) {
        data = bean
        initData()
    }

    override fun initData() {
        viewBinding?.tvSc?.text = "${data.leftNum}/${data.poolNum}"
    }

    companion object {
        fun newInstance(bean: ShangChiBean) = FanShangShowFragment().apply { data = bean }
    }
}
