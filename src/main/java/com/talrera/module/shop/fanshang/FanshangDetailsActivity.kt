/*
 * Shows one suite of a prize box, lets the user queue for it, pick a purchase tier and pay, and
 * follows server pushes. initData wires the listeners, then getData and getRuleData fetch over the
 * api; every getData reply goes through updateView, which stores info, prizeInfos and roomStatus,
 * redraws and passes the status to handleQueue. curStatus moves between Queue, Queuing and Buy and
 * gates back presses, suite changes, queue taps, pushes and the giveUp in onDestroy. While in Buy
 * a MyCountdown runs and calls giveUp(true) when it expires, and the push handlers ignore other
 * renames or suites.
 */
package com.talrera.module.shop.fanshang

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.talrera.bean.DiscountPriceList
import com.talrera.bean.FirstDrawInfoBean
import com.talrera.bean.FirstDrawPrizeInfoVo
import com.talrera.bean.FirstDrawResultVo
import com.talrera.bean.FirstDrawRuleBean
import com.talrera.bean.FirstDrawStatusVo
import com.talrera.bean.FirstDrawVo
import com.talrera.bean.im.FanshangOverTimeIq
import com.talrera.bean.im.FanshangRefresh
import com.talrera.bean.im.FanshangStartNoticeIq
import com.talrera.bean.others.ShopPayData
import com.talrera.bean.shop.ShopLuckBagCatchRecordVo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtActivity
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.MessageDialog
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.main.CommonRuleDialog
import com.talrera.module.shop.ShopPayDialog
import com.talrera.module.shop.fanshang.adapter.VpAdapter
import com.talrera.module.shop.fanshang.dialog.FanshangHistoryDialog
import com.talrera.module.shop.fanshang.dialog.FanshangResultDialog
import com.talrera.module.shop.fanshang.dialog.FanshangStartDialog
import com.talrera.util.APPUtils
import com.talrera.util.LogUtil
import com.talrera.util.ToastUtil
import com.talrera.util.image.ImageUtil
import com.talrera.view.CommonItemDecoration
import com.talrera.voicebroadcast.databinding.ActivityFanshangDetailsBinding
import com.wawa.fighting.R

class FanshangDetailsActivity : BaseKtActivity<ActivityFanshangDetailsBinding>() {

    companion object {

        @JvmStatic
        fun start(context: Context, id: String, suiteId: String, orderId: String?) {
            // The extra keys must match the ones initData reads back. orderId may be null here;
            // initData then stores "".
            val starter = Intent(context, FanshangDetailsActivity::class.java)
            starter.putExtra("id", id)
            starter.putExtra("suiteId", suiteId)
            starter.putExtra("orderId", orderId)
            context.startActivity(starter)
        }
    }

    /**
     * Only the launch values. Every later reload takes its id and suiteId from info, so these are
     * not updated when the suite changes.
     */
    private var id: String = ""
    private var suiteId: String = ""
    private var orderId: String? = ""
    /**
     * Starts as Queue. Only togglePage(1) sets Buy and only updateQueue(1) sets Queuing;
     * handleQueue's last branch, updateQueue(2), giveUp(true) and the start dialog's left button
     * set Queue.
     */
    var curStatus: GameStatus = GameStatus.Queue

    /**
     * Set by the all-in button or a tier tap just before togglePage(2); showPayDialog reads
     * curBuyPrice, and togglePage's reply passes curBuyNum.
     */
    var curBuyNum = 0
    var curBuyPrice = 0.0

    /**
     * Stays null until the first updateView, which uses that to detect the first load; most click
     * handlers do nothing while it is null.
     */
    private var info: FirstDrawVo? = null
    private var roomStatus: FirstDrawStatusVo? = null
    private var prizeInfos: List<FirstDrawPrizeInfoVo>? = null
    private var rule: FirstDrawRuleBean? = null

    /**
     * startCountdown cancels any earlier timer before making a new one; the other paths cancel it
     * and mostly clear the field too.
     */
    var myCountdown: MyCountdown? = null
    /**
     * A single instance, so updateView can remove it and add it again on every reload without
     * stacking spacing on rvSmoke.
     */
    private val itemDecoration = CommonItemDecoration(App.dip2px(9f), 0)
    private val smokeAdapter: SmokeAdapter by lazy {
        SmokeAdapter(this@FanshangDetailsActivity, R.layout.jj)
    }

    /**
     * Kept after showing so the 2055 event can check isTimeOut on the dialog last shown.
     */
    private var shopPayDialog: ShopPayDialog? = null

    /**
     * Only Buy asks for confirmation; the dialog's cancel callback leaves the screen. Leaving does
     * not call giveUp here; onDestroy does that while curStatus is still Buy.
     */
    override fun onBackPressed() {
        if (curStatus == GameStatus.Buy) {
            LogUtil.dx("直购一番赏详情：放弃购买吗？ 弹窗")
            MessageDialog.newInstance(R.layout.ev)
                .setTitle("放弃购买吗？")
                .setButton("放弃", "不放弃")
                .setOnCancelListener { super.onBackPressed() }
                .showAllowingLoss(supportFragmentManager, "")
        } else {
            super.onBackPressed()
        }
    }

    override fun initData() {
        // Missing extras become "" and are sent to getData as they are.
        this.id = intent.getStringExtra("id") ?: ""
        this.suiteId = intent.getStringExtra("suiteId") ?: ""
        // A missing extra becomes "", so the isEmpty check in updateView treats absent and empty
        // the same way.
        this.orderId = intent.getStringExtra("orderId") ?: ""

        // initListener runs first because it also performs the click that sets the first height
        // ratio; nothing loads if the binding is absent.
        viewBinding?.let {
            initListener()
            getData(id, suiteId)
            getRuleData()
        }
    }

    // 查询获得规则信息
    private fun getRuleData() {
        // On failure rule stays null: ivIssue then opens nothing and the pay dialog gets no
        // ruleInfo.
        api.reqFirstDrawRule()
            .enqueue(object : Tcallback<BaseEntity<FirstDrawRuleBean>>() {
                override fun onCallback(result: BaseEntity<FirstDrawRuleBean>, code: Int) {
                    if (code > 0) {
                        rule = result.data
                    }
                }
            })
    }

    // 获取房间准备数据
    fun getData(id: String?, suiteId: String?) {
        // The loading indicator shows on every call, including reloads started by pushes and suite
        // changes.
        showLoadingProgress()
        api.reqFirstDrawInfo(id, suiteId)
            .enqueue(object : Tcallback<BaseEntity<FirstDrawInfoBean>>() {
                override fun onCallback(result: BaseEntity<FirstDrawInfoBean>, code: Int) {
                    dismissLoadingProgress()
                    // Unlike the other calls, code 0 counts as success here. Any code of -1 or
                    // below shows the message and closes the screen, even for a reload.
                    if (code > -1) {
                        updateView(result.data)
                    } else {
                        ToastUtil.show(result.msg)
                        finish()
                    }
                }
            })
    }

    // 获取房间状态数据
    private fun getStatus(rename: String, suiteId: String) {
        // Called only from the FanshangRefresh push while in Queue. The stored roomStatus is short
        // lived: the getData it starts sends its reply to updateView, which replaces roomStatus
        // again.
        api.reqGetStatus(rename, suiteId)
            .enqueue(object : Tcallback<BaseEntity<FirstDrawStatusVo>>() {
                override fun onCallback(result: BaseEntity<FirstDrawStatusVo>, code: Int) {
                    if (code > 0) {
                        roomStatus = result.data
                        LogUtil.dx("直购一番赏详情：状态变化刷新 -- 获取最新数据")
                        // 通知刷新要后台查询数据
                        getData(info?.id, suiteId)
                    }
                }
            })
    }

    /**
     * status 1 means already queued (updateQueue(1)); status 0 with num above 0 means a queue must
     * be joined (updateQueue(2)); everything else, including status 2, returns to Queue with the
     * buying view. E.g. status 0, num 3 gives mode 2.
     */
    private fun handleQueue(status: FirstDrawStatusVo) {
        if (status.status == 1) {
            updateQueue(1)
        } else if (status.num > 0 && status.status == 0) {
            updateQueue(2)
        } else {
            curStatus = GameStatus.Queue
            updateQueue(0)
        }
    }

    /**
     * timedOut=true is the timeout path: it resets to Queue, stops the timer and reloads. The default
     * only tells the server, so callers do their own cleanup. acceptNullData lets a success reply
     * without data still reach onCallback.
     */
    private fun giveUp(timedOut: Boolean = false) {
        LogUtil.dx("直购一番赏详情：give up enter=$timedOut")
        api.reqGiveUp(info?.rename, info?.suiteId)
            .enqueue(object : Tcallback<BaseEntity<*>>() {
                override fun onCallback(result: BaseEntity<*>, code: Int) {
                    if (code > 0) {
                        if (timedOut) {
                            curStatus = GameStatus.Queue
                            // consTime is hidden only when a timer existed; a null timer leaves
                            // the view as it is.
                            if (myCountdown != null) {
                                myCountdown?.cancel()
                                myCountdown = null
                                hideView(viewBinding?.consTime)
                            }
                            getData(info?.id, info?.suiteId)
                        }
                    }
                }
            }.acceptNullData(true))
    }

    private fun initListener() {
        viewBinding?.run {
            ivRefresh.setOnClickListener {
                // Disables the button for 2000 ms so repeated taps cannot pile up reloads. The
                // reload uses info, so it refreshes the suite on screen, not the launch suite.
                it?.isEnabled = false
                it?.postDelayed({
                    it.isEnabled = true
                }, 2000)
                info?.let {
                    getData(it.id, it.suiteId)
                }
            }

            ivSwitchFlexible.setOnClickListener {
                // If the view starts out not activated, the performClick below flips it on, so the
                // screen opens at ratio 375:260 with the arrow turned 180 degrees.
                ivSwitchFlexible.isActivated = !ivSwitchFlexible.isActivated
                if (ivSwitchFlexible.isActivated) {
                    ivSwitchFlexible.rotation = 180f
                    switchHeight("260")
                } else {
                    ivSwitchFlexible.rotation = 0f
                    switchHeight("501")
                }
            }
            ivSwitchFlexible.performClick()

            ivHistory.setOnClickListener {
                // open historyDialog
                info?.let {
                    // Needs info, which is why updateView triggers this click for a launch orderId
                    // only after info is set.
                    FanshangHistoryDialog.newInstance(it.id, it.suiteId)
                        .showAllowingLoss(supportFragmentManager, "")
                }
            }

            ivIssue.setOnClickListener {
                rule?.let {
                    CommonRuleDialog.newInstance(it.title, it.rule)
                        .showAllowingLoss(supportFragmentManager, "")
                }
            }

            ivChange.setOnClickListener {
                info?.let {
                    FanshangSuiteActivity.start(this@FanshangDetailsActivity, it.id)
                }
            }

            ivLeft.setOnClickListener {
                info?.let {
                    // suiteId must hold a number or toInt throws. Wraps downward: with suite=5,
                    // suiteId 3 goes to 2 and suiteId 1 goes to 5.
                    val suiteNum = it.suiteId.toInt()
                    changeSuiteTip(if (suiteNum - 1 <= 0) {
                        it.suite
                    } else {
                        suiteNum - 1
                    })
                }
            }

            ivRight.setOnClickListener {
                info?.let {
                    val suiteNum = it.suiteId.toInt()
                    // Wraps upward. With suite=5, suiteId 4 goes to 5 and suiteId 5 goes to 1.
                    changeSuiteTip(if (suiteNum + 1 > it.suite) {
                        1
                    } else {
                        suiteNum + 1
                    })
                }
            }

            indicationLeft.setOnClickListener {
                // The pager is driven to page 0 or 1 only; onPageSelected in updateView swaps the
                // indicator image to match.
                vp.currentItem = 0
            }

            indicationRight.setOnClickListener {
                vp.currentItem = 1
            }

            ivAll.setOnClickListener {
                info?.let { detail ->
                    if (detail.prizeSurplusNum <= 0) {
                        ToastUtil.show("已售罄")
                        return@setOnClickListener
                    }
                    // All-in takes every ticket left at the plain unit price, with no tier
                    // discount. E.g. price 12 with 5 left gives curBuyNum 5 and curBuyPrice 60.0.
                    curBuyNum = detail.prizeSurplusNum
                    curBuyPrice = detail.price.toDouble() * curBuyNum
                    togglePage(2, isAll = true)
                }
            }

            ivQueue.setOnClickListener {
                if ((info?.prizeSurplusNum?:0) <= 0) {
                    ToastUtil.show("已售罄")
                    return@setOnClickListener
                }
                // Tapping in Queuing offers cancellation, in Queue offers joining; in Buy the tap
                // does nothing. The cancel path runs on the dialog's cancel callback, the join
                // paths on its click callback.
                if (curStatus == GameStatus.Queuing) {
                    MessageDialog.newInstance(R.layout.ev)
                        .setTitle("取消排队吗？")
                        .setButton("不排队", "不取消")
                        .setOnCancelListener { subscribeQueue(0) }
                        .showAllowingLoss(supportFragmentManager, "")
                } else if (curStatus == GameStatus.Queue) { // 排队
                    // Nothing happens before roomStatus has loaded. subscribe == 1 only changes
                    // the title to a queue switch; both paths send subscribeQueue(1).
                    roomStatus?.let {
                        if (it.subscribe == 1) {
                            // 更换队列提示
                            MessageDialog.newInstance(R.layout.ev)
                                .setTitle("是否更换队列？")
                                .setButton("拒绝", "是的")
                                .setOnClickListener {
                                    subscribeQueue(1)
                                }
                                .showAllowingLoss(supportFragmentManager, "")
                        } else {
                            MessageDialog.newInstance(R.layout.ev)
                                .setTitle("是否排队？")
                                .setButton("拒绝", "排队")
                                .setOnClickListener {
                                    subscribeQueue(1)
                                }
                                .showAllowingLoss(supportFragmentManager, "")
                        }
                    }
                }
            }
        }
    }

    /**
     * num is the target suite number. In Buy the user must confirm first; the timer is then
     * stopped and giveUp() is sent without the timeout cleanup, so curStatus is only reset by the
     * reload's handleQueue.
     */
    private fun changeSuiteTip(num: Int) {
        if (curStatus == GameStatus.Buy) {
            // 放弃购买吗弹窗
            MessageDialog.newInstance(R.layout.ev)
                .setTitle("放弃购买吗？")
                .setButton("放弃", "不放弃")
                .setOnCancelListener {
                    myCountdown?.let {
                        it.cancel()
                        myCountdown = null
                        hideView(viewBinding?.consTime)
                    }
                    giveUp()
                    getData(info?.id, num.toString())
                }
                .showAllowingLoss(supportFragmentManager, "")
        } else {
            getData(info?.id, num.toString())
        }
    }

    /**
     * second is in seconds and becomes milliseconds with a 1 s tick; 0 or less just hides consTime
     * and leaves any running timer alone.
     */
    internal fun startCountdown(second: Int) {
        viewBinding?.let {
            if (second > 0) {
                showView(it.consTime)
                myCountdown?.let {
                    it.cancel()
                    myCountdown = null
                }
                myCountdown = MyCountdown(second * 1000L, 1000)
                myCountdown?.cancel()
                myCountdown?.start()
            } else {
                hideView(it.consTime)
            }
        }
    }

    /**
     * type 1 joins the queue, 0 leaves it. On success a join copies the new rank into the existing
     * roomStatus, when there is one, and shows the queued view; leaving reloads everything so
     * handleQueue picks the new state.
     */
    private fun subscribeQueue(type: Int) {
        showLoadingProgress()
        api.reqSubscribe(info?.rename, info?.suiteId, type)
            .enqueue(object : Tcallback<BaseEntity<FirstDrawStatusVo>>() {
                override fun onCallback(result: BaseEntity<FirstDrawStatusVo>, code: Int) {
                    dismissLoadingProgress()
                    LogUtil.dx("直购一番赏详情：预约排队[${if (type == 0) "取消" else "预约"}]")
                    if (code > 0) {
                        if (type == 1) {
                            roomStatus?.run {
                                this.rank = result.data.rank
                            }
                            updateQueue(1)
                        } else {
                            getData(info?.id, info?.suiteId)
                        }
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * Only the height term of the ratio changes, e.g. "260" gives "375:260". The params are set
     * back so the layout is redone; if they are not ConstraintLayout params nothing changes.
     */
    private fun switchHeight(h: String) {
        viewBinding?.let {
            if (it.spaceData.layoutParams is ConstraintLayout.LayoutParams) {
                val param = it.spaceData.layoutParams as ConstraintLayout.LayoutParams
                param.dimensionRatio = "375:$h"

                it.spaceData.layoutParams = param
            }
        }
    }

    /**
     * Mode 0 shows the tiers and the all-in button and leaves curStatus as it is; modes 1 and 2
     * hide those, stop any timer and set Queuing or Queue. Other values change nothing.
     */
    internal fun updateQueue(queue: Int) {
        viewBinding?.run {
            when (queue) {
                0 -> {
                    hideView(stQueueTip, ivQueue)
                    showView(rvSmoke, ivAll)
                    ivAll.setImageResource(R.drawable.a8n)
                }
                1 -> {
                    LogUtil.dx("直购一番赏详情：排队中...")
                    hideView(rvSmoke, consTime, ivAll)
                    showView(stQueueTip, ivQueue)
                    // The rank comes from roomStatus; if it is null the text shows "null".
                    stQueueTip.text = "排队购买中 前面还有${roomStatus?.rank}人"
                    ivQueue.setImageResource(R.drawable.a8m)
                    curStatus = GameStatus.Queuing
                    myCountdown?.let {
                        it.cancel()
                        myCountdown = null
                    }
                }
                2 -> {
                    hideView(rvSmoke, consTime, ivAll)
                    showView(stQueueTip, ivQueue)
                    if (roomStatus?.num == 1) { // 该房间轮到自己
                        stQueueTip.text = "排队购买中"
                    } else { // 该房间排队人数+1-当前-自己
                        // Shows everyone but the current buyer: num 4 shows 3; a null num falls
                        // back to 1 and shows 0.
                        stQueueTip.text = "排队购买中 当前排队${(roomStatus?.num ?: 1) - 1}人"
                    }
                    LogUtil.dx("直购一番赏详情：需要排队")
                    ivQueue.setImageResource(R.drawable.a8l)
                    curStatus = GameStatus.Queue
                    myCountdown?.let {
                        it.cancel()
                        myCountdown = null
                    }
                }
            }
        }
    }

    private fun updateView(data: FirstDrawInfoBean) {
        val binding = viewBinding ?: return
        // Read before info is overwritten on the next line; later reloads see a non-null info.
        val firstLoad = info == null
        this.info = data.firstDrawVo
        // The ticker and the history opened for an order id need the box, so they wait for its
        // first load; the order id is used once.
        if (firstLoad) reqCatchRecords()
        if (!TextUtils.isEmpty(orderId)) {
            orderId = ""
            binding.ivHistory.performClick()
        }
        this.prizeInfos = data.firstDrawPrizeInfoVo
        // 房间状态数据
        this.roomStatus = data.firstDrawStatusVo

        info?.let {
            // 计算奖品概率: the chance of each prize is its count left over the tickets left, 0 once
            // none are left.
            prizeInfos?.forEach { infoVo ->
                val per = infoVo.prizeSurplusNum * 1.0 / maxOf(it.prizeSurplusNum, 1) * 100
                val prob = if (per == 0.0) "0" else String.format("%.2f", per)
                infoVo.probability = prob
            }

            binding.tvPrice.text = "${getString(R.string.lu, it.price)}元/发"
            ImageUtil.loadImg(binding.ivImage, it.pic)
            binding.tvTitle.text = it.actName
            binding.ctvNumber.setLeftText(it.suiteId.toString())
            binding.ctvNumber.setRightText("/" + it.suite)
            binding.ctvShangNumber.setLeftText(it.prizeSurplusNum.toString())
            binding.ctvShangNumber.setRightText("/" + it.prizeTotalNum)

            binding.rvSmoke.layoutManager = GridLayoutManager(this, 3)
            binding.rvSmoke.adapter = smokeAdapter
            binding.rvSmoke.removeItemDecoration(itemDecoration)
            binding.rvSmoke.addItemDecoration(itemDecoration)

            // Three fixed tiers with discountPrice 1.0, which the adapter reads as "no discount".
            // Server entries only overwrite a tier with the same buyNum; others are dropped.
            val list = ArrayList<DiscountPriceList?>()
            list.add(DiscountPriceList(1, 1.0))
            list.add(DiscountPriceList(3, 1.0))
            list.add(DiscountPriceList(5, 1.0))

            if (it.discountPriceList != null && !it.discountPriceList.isNullOrEmpty()) {
                (it.discountPriceList as ArrayList<DiscountPriceList>).forEach { discountPriceList ->
                    list.forEach { d ->
                        if (d?.buyNum == discountPriceList.buyNum) {
                            d.discountPrice = discountPriceList.discountPrice
                        }
                    }
                }
            }

            // The whole list is replaced on each reload, so tiers always follow the latest
            // discount data.
            smokeAdapter.setNewData(list)
        }

        prizeInfos?.let {
            // A new adapter is set on each reload, so the pages always show the latest prizeInfos.
            binding.vp.adapter = VpAdapter(this, it)
            binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    viewBinding?.ivIndication?.setImageResource(if (position == 0) R.drawable.a9c else R.drawable.a9d)
                }
            })
        }

        roomStatus?.let {
            handleQueue(it)

            // handleQueue already ran, so the room's Queue state is set before togglePage asks the
            // server for the choice page.
            if (it.status == 2) {
                // 状态为2时切换到抽选页面
                togglePage(1, false)
            }
        }
    }

    /**
     * Inner so a tap can read info and write the buy fields on the activity through from.
     */
    inner class SmokeAdapter(context: Context, layoutId: Int) :
        RecyclerAdapter<DiscountPriceList>(context, layoutId) {

        override fun convert(helper: BaseViewHolder?, item: DiscountPriceList?) {
            helper?.run {
                val from = this@FanshangDetailsActivity
                item?.let {
                    // Any buyNum other than 1 or 3 uses the third image.
                    val smoke = if (it.buyNum == 1) {
                        R.drawable.a8j
                    } else if (it.buyNum == 3) {
                        R.drawable.a8h
                    } else {
                        R.drawable.a8i
                    }
                    setImageResource(R.id.ou, smoke)
                        .setOnItemClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                info?.let { vo ->
                                    if (vo.prizeSurplusNum <= 0) {
                                        ToastUtil.show("已售罄")
                                        return
                                    }
                                    from.curBuyNum = it.buyNum
                                    // 1.0 means the default tier: price times count, e.g. 10 × 3 =
                                    // 30.0. Any other discountPrice is taken as the tier's total,
                                    // e.g. 25.0 for three.
                                    from.curBuyPrice = if (it.discountPrice == 1.0) {
                                        vo.price.toDouble() * from.curBuyNum
                                    } else {
                                        it.discountPrice
                                    }
                                    from.togglePage(2, false)
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * page 1 enters Buy: status, timer from the server's countdown, then the buying view. Any
     * other page opens the pay dialog with curBuyNum and the same countdown. A reply that comes
     * after the binding is gone is ignored.
     */
    fun togglePage(page: Int, isAll: Boolean) {
        api.reqTogglePage(page, info?.rename, info?.suiteId)
            .enqueue(object : Tcallback<BaseEntity<FirstDrawStatusVo>>() {
                override fun onCallback(result: BaseEntity<FirstDrawStatusVo>, code: Int) {
                    if (code > 0) {
                        LogUtil.dx("直购一番赏详情：切换页面-(${if (page == 1) "抽选页面" else "确定支付页面"})")
                        // 切换页面
                        if (viewBinding != null) {
                            if (page == 1) {
                                LogUtil.dx("直购一番赏详情：购买(游戏)中...")
                                curStatus = GameStatus.Buy
                                // set timer
                                startCountdown(result.data.countdown)
                                updateQueue(0)
                            } else {
                                showPayDialog(curBuyNum, result.data.countdown, isAll)
                            }
                        }
                    } else {
                        // 27100 and 403 trigger a reload of the current suite when info exists;
                        // 1424 shows the server message; any other failure is dropped.
                        if (result.code == 27100 || result.code == 403) {
                            if (info != null) {
                                LogUtil.dx("直购一番赏详情：${result.msg},重新刷新")
                                getData(info!!.id, info!!.suiteId)
                            }
                        } else if (result.code == 1424) {
                            ToastUtil.show(result.msg)
                        }
                    }
                }
            }.showToast(false))
    }

    internal fun showPayDialog(buyNum:Int, leftTime: Int, allIn: Boolean = false) {
        // Price is curBuyPrice formatted by APPUtils; the "7" and allIn are passed as they stand.
        val data = ShopPayData(
            info?.id, info?.pic, info?.actName, buyNum,
            APPUtils.formatDecimal(curBuyPrice), "7", allIn, info?.suiteId
        )

        shopPayDialog = ShopPayDialog.newInstance(data)
        rule?.let {
            shopPayDialog?.ruleInfo = it
        }
        shopPayDialog?.leftTime = leftTime
        shopPayDialog?.showAllowingLoss(supportFragmentManager, "")
        // The timer is cancelled but the field keeps it, so a later startCountdown or updateQueue
        // still cancels and clears it.
        if (myCountdown !== null) {
            myCountdown?.cancel()
        }

        LogUtil.dx("直购一番赏详情：支付弹窗")
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling here stops onFinish from calling giveUp(true) after the screen is gone.
        myCountdown?.cancel()
        // give up
        if (curStatus == GameStatus.Buy) {
            // Only Buy reports giving up; a queue place is not cancelled on leaving.
            giveUp()
        }
    }

    inner class MyCountdown(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            // Acts only once info has loaded; giveUp(true) then resets to Queue, drops the timer
            // and reloads.
            info?.let {
                LogUtil.dx("直购一番赏详情：倒计时超时")
                ToastUtil.show("选购时间到")
                giveUp(true)
                hideView(viewBinding?.consTime)
            }
        }

        override fun onTick(leftTime: Long) {
            viewBinding?.run {
                // Integer division drops the fraction, e.g. 29400 ms shows "29s".
                tvTime.text = "${leftTime / 1000}s"
            }
        }
    }

    override fun onEventMainThread(bean: FanshangStartNoticeIq?) {
        bean ?: return
        // Both rename and suiteId must match the loaded box; before the first load info is null
        // and only a notice whose two fields are also null would pass.
        if (!TextUtils.equals(bean.rename, info?.rename)) return
        if (!TextUtils.equals(bean.suiteId, info?.suiteId)) return
        LogUtil.dx("直购一番赏详情：收到开始游戏iq")
        val dialog = FanshangStartDialog.newInstance(bean)
        dialog.setOnButtonClickListener(object : CompatDialogK.OnButtonClickListener {
            override fun onClick(type: CompatDialogK.ButtonType, data: Any?) {
                // Only the left button is handled: it resets to Queue, closes the dialog and loads
                // the suite named in the notice.
                if (type == CompatDialogK.ButtonType.Left) { // next
                    curStatus = GameStatus.Queue
                    dialog.dismissAllowingStateLoss()
                    getData(bean.dollId, bean.suiteId)
                }
            }
        })
        dialog.showAllowingLoss(supportFragmentManager, "")
    }

    // req catch record
    fun reqCatchRecords() {
        // Called only on the first load, so switching suites keeps the first suite's records on
        // the danmaku.
        api.reqLuckBagCatchRecords(4, null, info?.rename, info?.suiteId)
            .enqueue(object : Tcallback<BaseEntity<ShopLuckBagCatchRecordVo>>() {
                override fun onCallback(result: BaseEntity<ShopLuckBagCatchRecordVo>, code: Int) {
                    if (code > 0) {
                        viewBinding?.danmaku?.setData(result.data.list)
                    }
                }
            })
    }

    fun showResultDialog(orderId: String) {
        LogUtil.dx("直购一番赏详情：请求支付结果")
        api.reqFirstDrawOrderId(orderId)
            .enqueue(object : Tcallback<BaseEntity<FirstDrawResultVo>>() {
                override fun onCallback(result: BaseEntity<FirstDrawResultVo>, code: Int) {
                    if (code > 0) {
                        // hasAni is true when any item has it; every entry in itemVos must be
                        // non-null or the !! throws.
                        result.data.hasAni = result.data.itemVos.filter { it!!.hasAni }.isNotEmpty()
                        FanshangResultDialog.newInstance(result.data)
                            .showAllowingLoss(supportFragmentManager, "")
                    }
                }
            })
    }

    fun onEventMainThread(bean: FanshangRefresh) {
        info?.let {
            if (!TextUtils.equals(bean.rename, it.rename) || !TextUtils.equals(
                    bean.suiteId,
                    it.suiteId
                )
            ) {
                return
            }

            // Pushes are only acted on in Queue; Queuing and Buy ignore them.
            if (curStatus == GameStatus.Queue) {
                LogUtil.dx("直购一番赏详情：状态变化刷新")
                getStatus(bean.rename, bean.suiteId)

            }
        }
    }

    fun onEventMainThread(ev: MsgEvent?) {
        ev?.let { event->
            if (event.what == 2055) {
                // Event 2055 with text treats it as an order id: show the result dialog and
                // reload. Empty text means no order: if the last pay dialog timed out give up with
                // cleanup, otherwise go back to the choice page.
                if (!TextUtils.isEmpty(event.obj.toString())) {
                    showResultDialog(event.obj.toString())
                    LogUtil.dx("直购一番赏详情：支付成功 -- 切换页面")
                    getData(info?.id, info?.suiteId)
                } else {
                    if (shopPayDialog != null && shopPayDialog!!.isTimeOut) {
                        giveUp(true)
                    } else {
                        togglePage(1, false)
                    }
                }
            } else if (event.what == 1032) {
                // Event 1032 carries a suite number as text; toInt throws if it is not numeric. It
                // goes through changeSuiteTip, so Buy still asks first.
                val suiteId = event.obj.toString()
                info?.let {
                    changeSuiteTip(suiteId.toInt())
                }
            }
        }
    }

    override fun onEventMainThread(iq: FanshangOverTimeIq?) {
        iq ?: return
        if (!TextUtils.equals(iq.rename, info?.rename)) return
        if (!TextUtils.equals(iq.suiteId, info?.suiteId)) return
        // During Buy the reload is skipped; the local timer and giveUp(true) handle that case.
        if (curStatus != GameStatus.Buy) {
            getData(iq.dollId, iq.suiteId)
        }
    }

    enum class GameStatus {
        Buy, Queuing, Queue
    }
}
