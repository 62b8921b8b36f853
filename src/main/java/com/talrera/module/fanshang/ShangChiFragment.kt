/*
 * Shows the reward pool of one room. reqData asks DollService for the pool of the room's doll id
 * and, on a positive code, writes a remaining/total count and passes the data to a child
 * FanShangShowFragment placed in R.id.mr. The room comes from newInstance, or is rebuilt in
 * onCreate from the two values kept in the arguments. onViewCreated shows the guaranteed-win tip,
 * attaches the child once and makes the first request. Between onCreate and onDestroy, an EventBus
 * MsgEvent whose what is 2040 repeats the request.
 */
package com.talrera.module.fanshang

import android.os.Bundle
import android.view.View
import com.talrera.bean.others.EnterRoomInfo
import com.talrera.bean.others.ShangChiBean
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.compose.bean.MsgEvent
import com.talrera.module.base.BaseKtFragment
import com.talrera.net.DollService
import com.talrera.voicebroadcast.databinding.FrShangchiBinding
import com.wawa.fighting.R
import de.greenrobot.event.EventBus

/**
 *
 * @函数作用:赏池
 *
 */
class ShangChiFragment : BaseKtFragment<FrShangchiBinding>() {
    /**
     * Assigned by newInstance. A fragment the system re-creates rebuilds it in onCreate from the
     * doll id and trading value kept in the arguments.
     */
    private lateinit var room: EnterRoomInfo.RoomInfo
    private val fragment by lazy {
        // A re-created fragment already holds the show fragment the system restored.
        childFragmentManager.findFragmentById(R.id.mr) as FanShangShowFragment?
            ?: FanShangShowFragment.newInstance(ShangChiBean())
    }

    private fun reqData() {
        val service = App.retrofit.create(DollService::class.java)
        service.reqShangChi(room.dollId).enqueue(object : Tcallback<BaseEntity<ShangChiBean>>(this) {
            override fun onCallback(result: BaseEntity<ShangChiBean>, code: Int) {
                if (code > 0) {
                    // With leftNum 3 and poolNum 10 this reads 赏品数量【剩余3/总数10】. If the view is gone
                    // the text is skipped, yet the child still gets the data.
                    viewBinding?.tvCount?.text = "赏品数量【剩余${result.data.leftNum}/总数${result.data.poolNum}】"
                    fragment.setNewData(result.data)
                }
            }

        })

    }

    companion object {
        fun newInstance(room: EnterRoomInfo.RoomInfo): ShangChiFragment {
            val args = Bundle()
            args.putString("dollId", room.dollId)
            // Only these two fields survive re-creation; the rest of the rebuilt RoomInfo keeps
            // its constructor values.
            args.putInt("totalTradingValue", room.totalTradingValue)

            val fragment = ShangChiFragment()
            fragment.arguments = args
            fragment.room = room
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::room.isInitialized) room = EnterRoomInfo.RoomInfo().apply {
            dollId = arguments?.getString("dollId")
            totalTradingValue = arguments?.getInt("totalTradingValue") ?: 0
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus finds this handler by its name and runs it on the main thread.
     */
    fun onEventMainThread(msgEvent: MsgEvent) {
        if (msgEvent.what == 2040) {
            reqData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding ?: return

        viewBinding!!.apply {
            if (room.totalTradingValue > 0) {
                tvBj.show()
                // With totalTradingValue 50, every {x} in the tip text becomes 50.
                tvBj.text = App.myAccount.data.switchData.guaranteedWinTipText
                        .replace("{x}", "${room.totalTradingValue}")
            }
            // The isAdded check keeps a recreated view from adding the same child a second time.
            if (!fragment.isAdded) childFragmentManager.beginTransaction().add(R.id.mr, fragment).commitAllowingStateLoss()
            reqData()
        }

    }

}
