/*
 * A payment dialog for a shop order. It reads the order from its arguments, shows its image, name
 * and price, and picks which payment rows to show from the account's pay type. It also fetches
 * charge coupons in the background and applies the best one that fits. The pay button checks the
 * buyer-notice tick and then submits through ComposeManager.payV2. A successful payment dismisses
 * the dialog and opens ShopPayResultDialog, while any other dismissal posts MsgEvent 2055. Orders
 * of productType "7" also run a countdown that closes the dialog when it ends.
 */
package com.talrera.module.shop

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.talrera.bean.FirstDrawRuleBean
import com.talrera.bean.others.ShopPayData
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.kt.responseV2
import com.talrera.compose.kt.showToast
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.pay.PayAdapter
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.base.BaseActivity
import com.talrera.module.base.CompatDialogK
import com.talrera.module.coupon.bean.CouponEntity
import com.talrera.module.main.CommonRuleDialog
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.ToastUtil
import com.talrera.util.image.ImageUtil
import com.talrera.view.ShapeText
import com.talrera.voicebroadcast.databinding.DialogShopBagPayBinding
import com.wawa.fighting.R

import de.greenrobot.event.EventBus

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.launch

class ShopPayDialog : CompatDialogK<DialogShopBagPayBinding>(), View.OnClickListener {

    /**
     * Set only when payV2 reports success. The dismiss listener reads it to decide whether to post
     * event 2055.
     */
    private var isPaySuccess = false


    /**
     * Index 0 is Alipay, 1 is WeChat and 2 is the third method. Each index sets exactly one
     * selection flag, and reqPay turns these flags into payType.
     */
    private fun changePayType(binding: DialogShopBagPayBinding, index: Int) {
        binding.ivAlipaySelect.isSelected = index == 0
        binding.ivWxSelect.isSelected = index == 1
        binding.ivYunSelect.isSelected = index == 2
    }

    /**
     * A popFoldWechat of 0 shows all three rows, with Alipay shaped as the top of a list. Any
     * other value leaves only Alipay, fully rounded, plus tvMore; tapping tvMore calls this again
     * with 0.
     */
    private fun handleWxPayView(binding: DialogShopBagPayBinding, popFoldWechat: Int) {
        if (popFoldWechat == 0) {
            show(
                binding.line1,
                binding.stWx,
                binding.stYun,
                binding.line2,
                binding.ivWxSelect,
                binding.ivYunSelect
            )
            hide(binding.tvMore)
            binding.stAlipay.setShape(ShapeText.Shape.TopRound)
        } else {
            show(binding.tvMore)
            hide(
                binding.line1,
                binding.stWx,
                binding.stYun,
                binding.line2,
                binding.ivWxSelect,
                binding.ivYunSelect
            )
            binding.stAlipay.setShape(ShapeText.Shape.Round)
        }
    }

    /**
     * A coupon's condition is compared with the price in cents. For example, a sumPrice of "12.5"
     * becomes 1250, so a coupon with condition 1000 qualifies and one with 1500 does not.
     * Qualifying coupons are sorted by award, then by condition, both descending, and the first is
     * preselected and priced in.
     */
    private suspend fun reqMyCoupon() {
        val resp = App.retrofit.create(DollService::class.java).reqCoupon(1).responseV2()
        if (resp?.code == 200 && resp.data.chargeCoupon.isNotEmpty()) {
            val list = resp.data.chargeCoupon.filter { it.condition <= (info.sumPrice!!.toFloat() * 100).toInt() }
            if (!list.isNullOrEmpty()) {
                val sortedCoupons =
                    list.sortedWith(compareByDescending<CouponEntity.ListBean> { it.award }.thenByDescending { it.condition })
                if (sortedCoupons.isNotEmpty()) {
                    couponList = sortedCoupons
                    sortedCoupons[0].isSelected = true
                    getViewBinding().tvCostPrice.text = sortedCoupons[0].desc
                    showSumPrice(sortedCoupons[0].award)
                    couponId = sortedCoupons[0].id
                } else {
                    getViewBinding().tvCostPrice.text = "无可用"
                }
            }
        }
        // When no coupon was applied and the label shows this text, the sum falls back to the
        // undiscounted price.
        if (getViewBinding().tvCostPrice.text == "无可用") {
            showSumPrice(-1)
        }
    }

    /**
     * rmb is read from the displayed sum, so it holds whatever showSumPrice last wrote. payType is
     * 0, 1 or 22 depending on which selection flag is set, and couponId 0 is sent as "0".
     */
    private fun reqPay() {
        val req = PayReqV2().apply {
            productType = info.productType
            productId = info.productId
            buyNum = info.buyNum
            allIn = info.allIn
            bannerId = info.bannerId
            rmb = getViewBinding().ctvSum.rightText
            payType = when {
                getViewBinding().ivAlipaySelect.isSelected -> {
                    0
                }

                getViewBinding().ivWxSelect.isSelected -> {
                    1
                }

                else -> 22
            }
            ignore = true
            couponRecordId = couponId.toString()
        }

        ComposeManager.payV2(activity, req, object : PayAdapter() {
            // Only success is handled here.
            override fun onPayDone(success: Boolean, orderId: String?, info: QueryOrderResp?) {
                super.onPayDone(success, orderId, info)
                if (success) {
                    // The flag has to be set before dismissing, because the dismiss listener runs
                    // and checks it.
                    isPaySuccess = true
                    dismissAllowingStateLoss()
                    // The result dialog needs the host activity, which is cast to BaseActivity.
                    if (activity != null) {
                        val dialog = ShopPayResultDialog.newInstance(isPaySuccess)
                        dialog.orderId = orderId
                        dialog.showAllowingLoss((activity as BaseActivity<*, *>).supportFragmentManager,null)
                    }
                }
            }
        })
    }

    /**
     * Each branch hides the rows that don't apply and selects a default row through performClick,
     * which goes to onClick and then changePayType. With PayType.All, the row layout is then
     * decided by the popFoldWechat switch.
     */
    private fun showPayType(binding: DialogShopBagPayBinding) {
        when (Account.getPayType()) {
            Account.PayType.All -> {
                binding.stAlipay.performClick()
                handleWxPayView(binding, App.myAccount.data.switchData.popFoldWechat)
            }
            Account.PayType.Zfb -> {
                hide(binding.line1, binding.stWx, binding.ivWxSelect)
                binding.stAlipay.performClick()
            }
            Account.PayType.Wx -> {
                hide(binding.line1, binding.stAlipay, binding.ivAlipaySelect)
                binding.stWx.setShape(ShapeText.Shape.TopRound)
                binding.stWx.performClick()
            }
            else -> {
                hide(
                    binding.stWx,
                    binding.stAlipay,
                    binding.line1,
                    binding.line2,
                    binding.ivAlipaySelect,
                    binding.ivWxSelect
                )
                binding.stYun.setShape(ShapeText.Shape.Round)
                binding.stYun.performClick()
            }
        }
    }

    /**
     * The award is in cents, and -1 means no coupon. For example, a price of "12.5" with award 300
     * gives 12.5 - 3.0 = 9.5, which rounds HALF_UP to 9.50 before subZeroAndDot. Any result at or
     * below zero shows "0".
     */
    private fun showSumPrice(award: Int) {
        getViewBinding().ctvSum.rightText = APPUtils.subZeroAndDot(
            if (award == -1) info.sumPrice else {
                (info.sumPrice!!.toFloat() - award.toFloat() * 1.0F / 100.0F).let {
                    if (it <= 0) {
                        "0"
                    } else {
                        APPUtils.subZeroAndDot(BigDecimal(it.toString()).setScale(2, RoundingMode.HALF_UP).toString())
                    }
                }
            }
        )
    }

    /**
     * The views registered in onViewCreated arrive here, dispatched by resource id.
     */
    override fun onClick(v: View) {

        val binding = getViewBinding()

        when (v.id) {

            R.id.aam -> changePayType(binding, 0)

            R.id.abc -> changePayType(binding, 1)

            R.id.abd -> changePayType(binding, 2)

            R.id.aao -> {

                // Paying requires the notice tick, which the R.id.zb branch toggles.
                if (!binding.ivSelect.isSelected) {
                    1.showToast("请先阅读并勾选同意买家须知！")
                    return
                }

                reqPay()
            }

            R.id.zb -> binding.ivSelect.isSelected = !binding.ivSelect.isSelected

            R.id.ai6 -> {
                // A null or empty coupon list only shows a toast.
                couponList.let {
                    if (!it.isNullOrEmpty()) {
                        val dialog = ShopCouponDialog.newInstance(it)
                        dialog.showAllowingLoss(childFragmentManager,null)
                    } else {
                        1.showToast("暂无可用的优惠券")
                    }
                }
            }

            R.id.alx -> handleWxPayView(binding, 0)

            else -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dismiss listener fires on every dismissal, including the timer's. Any close that is
        // not a successful payment posts event 2055 with an empty payload.
        setStyle(STYLE_NO_TITLE, R.style.iu)
        setOnDismissListening {
            // Closed without a successful payment
            if (!isPaySuccess) {
                EventBus.getDefault().post(MsgEvent.obtain(2055, ""))
            }
        }
    }

    /**
     * Created only for productType "7". It is cancelled in onDestroy so that onTick and onFinish
     * stop touching the binding once the fragment is destroyed.
     */
    private var mTimer: TimeCount? = null

    override fun onDestroy() {
        mTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Set when the countdown finishes, just before the dialog is dismissed.
     */
    var isTimeOut = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getViewBinding()
        ImageUtil.loadInto(this, info.dollImg, binding.civImg)
        binding.tvName.text = info.dollName
        binding.ctvPrice.rightText = APPUtils.subZeroAndDot(info.sumPrice)

        // The link covers the text from the first 《 to the end. Tapping it opens ruleInfo in
        // CommonRuleDialog, and does nothing while ruleInfo is null.
        val string = SpannableString(App.mContext.resources.getString(com.wawa.fighting.R.string.en))
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (ruleInfo == null) return
                val dialog = CommonRuleDialog.newInstance(ruleInfo!!.title, ruleInfo!!.rule)
                dialog.showAllowingLoss(childFragmentManager,null)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#66A6F3")
                ds.isUnderlineText = true
            }
        }, string.indexOf("《", 0, false), string.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the press tint.
        binding.tvXz.movementMethod = LinkMovementMethod.getInstance()
        binding.tvXz.highlightColor =
            App.mContext.resources.getColor(android.R.color.transparent)
        binding.tvXz.text = string


        // Which payment rows appear is decided only once the reqWxConfig callback runs.
        APPUtils.reqWxConfig {
            showPayType(binding)
        }


        binding.apply {
            stAlipay.setOnClickListener(this@ShopPayDialog)
            stWx.setOnClickListener(this@ShopPayDialog)
            stYun.setOnClickListener(this@ShopPayDialog)
            tvMore.setOnClickListener(this@ShopPayDialog)
            stButton.setOnClickListener(this@ShopPayDialog)
            llXz.setOnClickListener(this@ShopPayDialog)
            tvCoupon.setOnClickListener(this@ShopPayDialog)
        }

        // For productType "7", the countdown ticks once per second over leftTime seconds.
        if (info.productType == "7") {
            show(binding.tvTime, binding.tvLeftTimeTips)
            mTimer = TimeCount(leftTime * 1000L, 1000)
            mTimer?.start()
        }

        // Runs in lifecycleScope, so the coupon request is cancelled along with the fragment's
        // lifecycle.
        lifecycleScope.launch {
            reqMyCoupon()
        }
    }

    /**
     * Kept in arguments by newInstance, so a dialog the system builds again shows the same order.
     */
    private val info by lazy { requireArguments().getSerializable("info") as ShopPayData }

    // Kept in arguments too, so the notice's link still opens the rule in a dialog built again.
    var ruleInfo: FirstDrawRuleBean?
        get() = requireArguments().getSerializable("ruleInfo") as FirstDrawRuleBean?
        set(value) = requireArguments().putSerializable("ruleInfo", value)

    /**
     * Given in seconds; the default of 180 becomes a 180000 ms timer. It only takes effect if set
     * before onViewCreated.
     */
    var leftTime = 180

    /**
     * Holds only the coupons that meet the price condition, sorted best first. Selection is kept
     * in each entry's isSelected flag.
     */
    private var couponList: List<CouponEntity.ListBean>? = null

    /**
     * The record id of the applied coupon, where 0 means none.
     */
    private var couponId: Int = 0

    /**
     * Applies the first entry in couponList whose isSelected flag is set. If none is set, it shows
     * the full price and clears couponId. It does nothing while couponList is null.
     */
    fun showCouponText() {
        couponList?.let {
            val selectedCoupons = ArrayList<CouponEntity.ListBean>()
            it.forEach { bean ->
                if (bean.isSelected) {
                    selectedCoupons.add(bean)
                }
            }

            if (selectedCoupons.isNotEmpty()) {
                getViewBinding().tvCostPrice.text = selectedCoupons[0].desc
                showSumPrice(selectedCoupons[0].award)
                couponId = selectedCoupons[0].id
            } else {
                getViewBinding().tvCostPrice.text = "不使用优惠券"
                showSumPrice(-1)
                couponId = 0
            }
        }
    }

    /**
     * onTick shows whole seconds left, so 179500 ms displays as "179s". onFinish marks the
     * timeout, shows a toast and dismisses, and the dismiss listener then posts 2055 because no
     * payment succeeded.
     */
    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            isTimeOut = true
            ToastUtil.show("选购时间到")
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {
            getViewBinding().tvTime.text = "${millisUntilFinished / 1000}s"
        }
    }


    companion object {
        /**
         * Stores the order in the arguments that the info getter reads. ruleInfo also writes into
         * these arguments, so it can only be set after this call.
         */
        fun newInstance(info: ShopPayData): ShopPayDialog {
            return ShopPayDialog().apply {
                arguments = Bundle().apply { putSerializable("info", info) }
            }
        }
    }
}
