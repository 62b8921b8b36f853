/*
 * A fragment that shows the explain text of a pool: initData requests it through reqShangChi with
 * the dollId from the fragment's arguments and writes the answer into tvExplain.
 */
package com.talrera.module.fanshang

import android.os.Bundle
import com.talrera.bean.others.ShangChiBean
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtFragment
import com.talrera.net.DollService
import com.talrera.voicebroadcast.databinding.FrFanshangExplainBinding

/** How a room's pool draw works, as the pool tells it. */
class FanShangExplain : BaseKtFragment<FrFanshangExplainBinding>() {
    override fun initData() {
        App.retrofit.create(DollService::class.java).reqShangChi(arguments?.getString("dollId"))
            .enqueue(object : Tcallback<BaseEntity<ShangChiBean>>(this) {
                override fun onCallback(result: BaseEntity<ShangChiBean>, code: Int) {
                    if (code > 0) {
                        // viewBinding may be null once the view is gone, so a late answer is
                        // dropped.
                        viewBinding?.tvExplain?.text = result.data.explain
                    }
                }
            })
    }

    companion object {
        /**
         * dollId travels in the arguments, so it survives recreation; a null dollId is sent as
         * null.
         */
        fun newInstance(dollId: String?) = FanShangExplain().apply { arguments = Bundle().apply { putString("dollId", dollId) } }
    }
}
