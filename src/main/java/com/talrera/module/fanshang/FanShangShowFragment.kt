/*
 * Shows a pool's remaining count and its prize list. setNewData swaps the bean and reruns
 * initData, which updates the existing adapter instead of building a new one.
 */
package com.talrera.module.fanshang

import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.bean.others.ShangChiBean
import com.talrera.module.base.BaseKtFragment
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.voicebroadcast.databinding.FrFanshangShowBinding
import com.wawa.fighting.R

/** The prizes of a room's pool: each level's prize and how many of it are left. */
class FanShangShowFragment : BaseKtFragment<FrFanshangShowBinding>() {
    /**
     * Starts as an empty bean; newInstance sets it before the view exists, and initData reads it
     * later.
     */
    private var data = ShangChiBean()

    fun setNewData(bean: ShangChiBean) {
        data = bean
        initData()
    }

    override fun initData() {
        // Without a view this does nothing, but the new bean is still stored for a later call.
        val binding = viewBinding ?: return
        // Shows left over total, for example 12/50.
        binding.tvSc.text = "${data.leftNum}/${data.poolNum}"
        // The adapter is created only once; later calls just replace its data.
        if (binding.rvList.adapter == null) {
            binding.rvList.layoutManager = LinearLayoutManager(context)
            binding.rvList.adapter = object : RecyclerAdapter<ShangChiBean.Prize>(context, R.layout.jz) {
                override fun convert(helper: BaseViewHolder, item: ShangChiBean.Prize) {
                    helper.setImageUrl(R.id.fw, item.dollImg)
                    helper.setText(R.id.amb, item.loRewName)
                    helper.setText(R.id.alz, "${item.dollName} ${item.left}/${item.total}")
                }
            }
        }
        // setNewData copies data.list, so later changes to the bean's list don't show until the
        // next call.
        @Suppress("UNCHECKED_CAST")
        (binding.rvList.adapter as RecyclerAdapter<ShangChiBean.Prize>).setNewData(data.list)
    }

    companion object {
        fun newInstance(bean: ShangChiBean) = FanShangShowFragment().apply { data = bean }
    }
}
