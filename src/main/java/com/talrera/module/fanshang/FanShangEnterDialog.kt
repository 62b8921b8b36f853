/*
 * Presents a draw prompt for a doll's prize pool. When its view is created it embeds
 * FanShangShowFragment and fetches the pool through reqShangChi to fill both the count text and
 * that fragment. Unless it was opened with isEnter, it hides the close button and starts a
 * countdown whose finish draws automatically, while the button can draw sooner. Both paths go
 * through openLottery, where canClick lets only one request run at a time. A successful draw is
 * shown either in a SuccessFailNewDialog of its own or through the parent WaWaFragment, and then
 * this dialog dismisses itself.
 */
package com.talrera.module.fanshang

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.fragment.app.DialogFragment

import com.talrera.bean.others.EnterRoomInfo
import com.talrera.bean.others.LotteryResultInfo
import com.talrera.bean.others.ShangChiBean
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.base.MyContext
import com.talrera.module.wawajiLive.GiveUpKeepEntity
import com.talrera.module.wawajiLive.SuccessFailNewDialog
import com.talrera.module.wawajiLive.WaWaFragment
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity
import com.talrera.net.DollService
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener
import com.talrera.voicebroadcast.databinding.DialogFanshangEnterBinding
import com.wawa.fighting.R

class FanShangEnterDialog : CompatDialogK<DialogFanshangEnterBinding>() {

    /**
     * Set by newInstance, or rebuilt from the arguments in onCreate, and read by both network
     * calls.
     */
    private lateinit var room: EnterRoomInfo.RoomInfo
    var isEnter = false
    private var isEnd = false
    /**
     * Cleared while a draw request is in flight and set back only when that request fails, so a
     * button tap and the timer's finish cannot both send one.
     */
    var canClick = true
    /**
     * Chooses where a successful draw is shown: true opens a result dialog from the activity,
     * while false hands the result to the parent WaWaFragment.
     */
    var outResult = false
    /**
     * Countdown length in seconds, read only when mTimer is first built in onViewCreated, where 0
     * becomes 15; for example, 10 gives a 10000 ms timer ticking every 1000 ms.
     */
    var leftTime = 15
    /**
     * Passed on to whichever result view is used, and the value 1 also switches the title and
     * shows ivBaojia.
     */
    var tradingCatch = 0

    private val mTimer: TimeCount by lazy { TimeCount(leftTime * 1000L, 1000L) }
    private val fragment: FanShangShowFragment by lazy {
        // A re-created dialog already holds the show fragment the system restored.
        childFragmentManager.findFragmentById(R.id.mr) as FanShangShowFragment?
            ?: FanShangShowFragment.newInstance(ShangChiBean())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.iu)
        // A dialog the system re-creates gets only its arguments, so the room is rebuilt from the
        // doll id kept there.
        if (!::room.isInitialized) room = EnterRoomInfo.RoomInfo().apply { dollId = arguments?.getString("dollId") }
    }

    override fun onDestroy() {
        // Stops the countdown so that its onFinish cannot start a draw after the dialog is
        // destroyed.
        mTimer.cancel()
        super.onDestroy()
    }

    private fun openLottery() {
        if (!canClick) return
        canClick = false
        val service = App.retrofit.create(DollService::class.java)
        service.openLottery(room.dollId).enqueue(object : Tcallback<BaseEntity<LotteryResultInfo>>() {
            override fun onCallback(result: BaseEntity<LotteryResultInfo>, code: Int) {
                // On failure the button is re-enabled, but if the countdown has already run out
                // the dialog closes instead of waiting for another tap.
                if (code > 0) {
                    if (outResult) {
                        val dialog = SuccessFailNewDialog.newInstance(0, object : ITwoBtnClick2Listener {

                            override fun onClickLeftBtn(dialogType: Int, fragment: DialogFragment?) {
                                // The machine id is read before the local game info is cleared,
                                // since clearing would drop it; the give-up response is ignored.
                                val gameState = MyContext.gameState
                                val machineId = gameState.gameInfo.machineId
                                gameState.clearLocalGameInfo()
                                App.retrofit.create(DollService::class.java)
                                        .giveUp(machineId)
                                        .enqueue(object : Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                                            override fun onCallback(result: BaseEntity<GiveUpKeepEntity>, code: Int) {}
                                        }.acceptNullData(true))

                            }

                            override fun onClickRightBtn(dialogType: Int, fragment: DialogFragment?) {
                                val gameInfo = MyContext.gameState.gameInfo
                                gameInfo.autoStart = true
                                try {
                                    // The activity gets a clone, because the shared game info is
                                    // cleared next. If cloning fails, nothing starts but the
                                    // dialog still closes. This dialog is gone by now, so the
                                    // result dialog's activity starts the room.
                                    WaWaLiveRoomActivity.start(fragment?.activity, gameInfo.clone())
                                    MyContext.gameState.clearLocalGameInfo()
                                } catch (e: CloneNotSupportedException) {
                                    e.printStackTrace()
                                }
                                fragment?.dismissAllowingStateLoss()
                            }

                        })
                        dialog.setCatchType("6")
                        dialog.setInRoom(false)
                        dialog.setLotteryResultInfo(result.data)
                        dialog.setTradingCatch(tradingCatch)
                        dialog.setDollImage(result.data.dollImg)
                        dialog.showAllowingLoss(activity?.supportFragmentManager, null)
                    } else {
                        (parentFragment as WaWaFragment?)?.showFsResultDialog(result.data, 10, tradingCatch)
                    }
                    // Closes this dialog once the result has been handed to either view.
                    dismissAllowingStateLoss()
                } else {
                    canClick = true
                    if (isEnd) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        })
    }

    private fun reqData() {
        val service = App.retrofit.create(DollService::class.java)
        service.reqShangChi(room.dollId).enqueue(object : Tcallback<BaseEntity<ShangChiBean>>(this@FanShangEnterDialog) {
            override fun onCallback(result: BaseEntity<ShangChiBean>, code: Int) {
                // Only a positive code updates the count text and the embedded show fragment, so a
                // failure leaves the previous content in place.
                if (code > 0) {
                    viewBinding?.tvCount?.text = "赏品数量【剩余${result.data.leftNum}/总数${result.data.poolNum}】"

                    fragment.setNewData(result.data)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding

        if (leftTime == 0) leftTime = 15
        // Adds the show fragment only once; after re-creation it is already in the container,
        // where the lazy lookup finds it.
        if (!fragment.isAdded) childFragmentManager.beginTransaction().add(R.id.mr, fragment).commitAllowingStateLoss()
        reqData()
        // An entered dialog only displays the pool: the button, timer and bottom bar are hidden
        // and no countdown starts, so nothing here triggers a draw.
        if (isEnter) {
            hide(binding.bottom, binding.stButton, binding.tvTime)
        } else {
            // With the close button hidden, the way out is a draw, by tap or by countdown.
            hide(binding.close)
            if (tradingCatch == 1) {
                show(binding.ivBaojia)
                binding.tvTitle.text = "没抓中，送一个"
            } else {
                binding.tvTitle.text = "抓中啦！可抽赏"
            }
            // Draw automatically once the countdown runs out
            mTimer.start()
            binding.stButton.setOnClickListener {
                openLottery()
            }
        }
    }

    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 14999 ms left shows as 14.
            viewBinding?.tvTime?.text = "${millisUntilFinished / 1000} 秒后自动抽赏"
        }

        override fun onFinish() {
            // Marks the countdown as over, so a failed draw closes the dialog rather than waiting
            // for a tap.
            isEnd = true
            openLottery()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(room: EnterRoomInfo.RoomInfo, isEnter: Boolean = false): FanShangEnterDialog {
            val args = Bundle()
            // Only the doll id goes into the arguments, and onCreate rebuilds the room from it
            // after re-creation.
            args.putString("dollId", room.dollId)

            val fragment = FanShangEnterDialog()
            fragment.arguments = args
            fragment.room = room
            fragment.isEnter = isEnter
            return fragment
        }
    }
}
