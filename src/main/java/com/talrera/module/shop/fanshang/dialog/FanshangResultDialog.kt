/*
 * Shows the items won in a draw, lets the user pick which returnable ones to trade for points, and
 * sends that choice to the server. The caller sets `info` through `newInstance`, and
 * `onViewCreated` uses it to build the grid, wire the buttons and either play the Lottie animation
 * or show the results straight away. `showResultUI` pre-selects every returnable item. Each change
 * of selection, whether from the item click in `MyAdapter` or the select-all toggle, re-runs
 * `calculationScore`, which updates the left button's label and the select-all state. The left
 * button calls `convert` only when the selected points add up to more than zero.
 */
package com.talrera.module.shop.fanshang.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.talrera.bean.FirstDrawResultVo
import com.talrera.bean.ItemFirstDrawResult
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.FormatUtils
import com.talrera.view.CommonItemDecoration
import com.talrera.view.TriColorBgView
import com.talrera.voicebroadcast.databinding.DialogShopFanshangResultBinding
import com.wawa.fighting.R
import org.json.JSONObject
import java.util.Locale

class FanshangResultDialog : CompatDialogK<DialogShopFanshangResultBinding>() {

    /**
     * Not stored in the arguments Bundle, so a fragment the system recreates has a null `info` and
     * `onViewCreated` skips all setup.
     */
    var info: FirstDrawResultVo? = null

    companion object {
        @JvmStatic
        fun newInstance(entity: FirstDrawResultVo): FanshangResultDialog {
            val args = Bundle()
            val fragment = FanshangResultDialog()
            fragment.arguments = args
            fragment.info = entity
            return fragment
        }
    }

    /**
     * Lazy, so `context` is read on first use, which happens inside `onViewCreated` once the
     * fragment is attached.
     */
    val adapter: MyAdapter by lazy {
        MyAdapter(context, R.layout.ja)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vb = getViewBinding()
        info?.let { info ->
            vb.rvData.layoutManager = GridLayoutManager(context, if (info.itemVos.size == 1) 1 else 3)
            vb.rvData.adapter = adapter
            vb.rvData.addItemDecoration(CommonItemDecoration(App.dip2px(9f), App.dip2px(12f), App.dip2px(5f)))
            val params = vb.rvData.layoutParams
            if (params is ConstraintLayout.LayoutParams) {
                // A lone prize gets its own margins and a 241:285 frame, while several prizes sit
                // in a square 1:1 frame.
                if (info.itemVos.size == 1) {
                    params.topMargin = App.mContext.resources.getDimension(R.dimen.tu).toInt()
                    params.bottomMargin = App.mContext.resources.getDimension(R.dimen.uf).toInt()
                    params.dimensionRatio = "241:285"
                } else {
                    params.topMargin = App.mContext.resources.getDimension(R.dimen.r3).toInt()
                    params.bottomMargin = App.mContext.resources.getDimension(R.dimen.r3).toInt()
                    params.dimensionRatio = "1:1"
                }
            }
            // With animation, the result container stays hidden until the Lottie animation ends
            // and its listener calls `showResultUI`.
            if (info.hasAni) {
                vb.constResult.hide()
                vb.lottie.show()
                vb.lottie.addAnimatorListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        showResultUI()
                    }
                })
                vb.lottie.playAnimation()
            } else {
                showResultUI()
            }

            // Toggling sets `selected` only on items with `isReturn == 1`, so select-all never
            // picks non-returnable items and clears every item when switched off.
            vb.tvSelectAll.setOnClickListener {
                vb.tvSelectAll.isSelected = !vb.tvSelectAll.isSelected
                adapter.data.forEach { item ->
                    item.selected = item.isReturn == 1 && vb.tvSelectAll.isSelected
                }
                adapter.notifyDataSetChanged()
                calculationScore()
            }

            // The total is computed again here. If the selected items all have `returnScore` 0,
            // the dialog closes with no request. Otherwise their `catchId`s go out comma-joined,
            // for example "12,34".
            vb.stLeft.setOnClickListener {
                val list = adapter.data.filter { it.selected }
                val total = list.fold(0) { acc, item ->
                    acc + item.returnScore
                }
                if (total > 0) {
                    convert(adapter.data.filter { it.selected }.map { it.catchId }.joinToString(","))
                } else {
                    dismissAllowingStateLoss()
                }
            }
            vb.stRight.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Hides the animation view and shows the result container, so it works both as the
     * animation-end callback and as the direct path.
     */
    private fun showResultUI() {
        val vb = getViewBinding()
        vb.lottie.hide()
        vb.constResult.show()
        info?.let { info ->
            info.itemVos.forEach {
                // Every returnable item starts out selected, so the first label already shows
                // their full point total.
                it.selected = it.isReturn == 1
            }
            adapter.setNewData(info.itemVos)
            val canSelectAll = adapter.data.filter { it.isReturn == 1 }
            // With no returnable items, select-all is hidden and `calculationScore` is not run, so
            // the left button keeps its layout text.
            if (canSelectAll.isNotEmpty()) {
                vb.tvSelectAll.show()
                calculationScore()
            } else {
                vb.tvSelectAll.hide()
            }
        }
    }

    inner class MyAdapter(context: Context?, layout: Int) :
        RecyclerAdapter<ItemFirstDrawResult>(context, layout) {

        /**
         * Called for each row. A null holder or item leaves the row unbound.
         */
        override fun convert(helper: BaseViewHolder?, item: ItemFirstDrawResult?) {
            helper ?: return
            item ?: return

            helper.setText(R.id.am8, item.prizeName)
            helper.setText(R.id.amk, "x${item.num}")
            helper.setImageUrl(R.id.si, item.prizePic)
            // Only returnable items show the selection marker. For the others it is hidden and
            // their `selected` state is not shown.
            if (item.isReturn == 1) {
                helper.setVisible(R.id.aos, true)
                helper.setSelected(R.id.aos, item.selected)
            } else {
                helper.setVisible(R.id.aos, false)
            }

            helper.setOnItemClickListener {
                // Taps on items with `isReturn == 0` change nothing. Any other value toggles the
                // item and recomputes the total.
                if (item.isReturn == 0) {
                    return@setOnItemClickListener
                }
                item.selected = !item.selected
                helper.setSelected(R.id.aos, item.selected)
                calculationScore()
            }


            val prizeNameBg = helper.getView<TriColorBgView>(R.id.af2)
            var leftBg: Int
            var centerBg: Int
            var rightBg: Int
            var textColor = ContextCompat.getColor(App.mContext, R.color.t7)

            // `prizeType` is matched without regard to case by upper-casing both sides with
            // `Locale.ROOT`, so "global" and "Global" both reach the shared branch. A to D each
            // have their own three backgrounds. Last, First, End, ST and Global share one set and
            // a different text color. Any other type falls to the `else` set.
            when {
                TextUtils.equals(
                    "A".uppercase(Locale.ROOT),
                    item.prizeType.uppercase(Locale.ROOT)
                ) -> {
                    leftBg = R.drawable.a8v
                    centerBg = R.drawable.a8w
                    rightBg = R.drawable.a8x

                }
                TextUtils.equals(
                    "B".uppercase(Locale.ROOT),
                    item.prizeType.uppercase(Locale.ROOT)
                ) -> {
                    leftBg = R.drawable.a8y
                    centerBg = R.drawable.a8z
                    rightBg = R.drawable.a90
                }
                TextUtils.equals(
                    "C".uppercase(Locale.ROOT),
                    item.prizeType.uppercase(Locale.ROOT)
                ) -> {
                    leftBg = R.drawable.a91
                    centerBg = R.drawable.a92
                    rightBg = R.drawable.a93
                }
                TextUtils.equals(
                    "D".uppercase(Locale.ROOT),
                    item.prizeType.uppercase(Locale.ROOT)
                ) -> {
                    leftBg = R.drawable.a94
                    centerBg = R.drawable.a95
                    rightBg = R.drawable.a96
                }
                TextUtils.equals(
                    "Last".uppercase(Locale.ROOT),
                    item.prizeType.uppercase(Locale.ROOT)
                ) || TextUtils.equals(
                    "First".uppercase(Locale.ROOT),
                    item.prizeType.uppercase(Locale.ROOT)
                ) || TextUtils.equals(
                    "End".uppercase(Locale.ROOT),
                    item.prizeType.uppercase(Locale.ROOT)
                ) || TextUtils.equals(
                    "ST".uppercase(Locale.ROOT),
                    item.prizeType.uppercase(Locale.ROOT)
                ) || TextUtils.equals(
                    "Global".uppercase(Locale.ROOT),
                    item.prizeType.uppercase(Locale.ROOT)
                ) -> {
                    leftBg = R.drawable.a9_
                    centerBg = R.drawable.a9a
                    rightBg = R.drawable.a9b
                    textColor = ContextCompat.getColor(App.mContext, R.color.at)
                }
                else -> {
                    leftBg = R.drawable.a97
                    centerBg = R.drawable.a98
                    rightBg = R.drawable.a99
                }
            }
            prizeNameBg.setLeftBg(leftBg)
            prizeNameBg.setCenterBg(centerBg)
            prizeNameBg.setRightBg(rightBg)

            // The label text comes from `FormatUtils` using both `drawType` and `prizeType`, not
            // `prizeName`.
            prizeNameBg.setText(FormatUtils.getFanshangName(item.drawType, item.prizeType))
            prizeNameBg.setTextColor(textColor)
        }
    }

    /**
     * Adds `returnScore` over the selected items. For example, two selected items worth 30 and 20
     * give a label showing 50. A sum of 0 switches the button back to its other label.
     */
    private fun calculationScore() {
        val vb = getViewBinding()
        val list = adapter.data.filter { it.selected }
        val total = list.fold(0) { acc, item ->
            acc + item.returnScore
        }
        if (total == 0) {
            vb.stLeft.text = "下次再玩"
        } else {
            vb.stLeft.text = "兑换 $total 积分"
        }

        // The lists are compared in order, and both are filtered from the same data, so select-all
        // is on only when the selected items are exactly the returnable ones. Deselecting a single
        // item turns it off.
        vb.tvSelectAll.isSelected = adapter.data.filter { it.selected } == adapter.data.filter { it.isReturn == 1 }
    }

    /**
     * Builds the request from the comma-joined ids and the app and session fields. `requestId` is
     * the current milliseconds, an underscore and two random characters.
     */
    private fun convert(orderIds: String) {
        val map = HashMap<String, String>()
        map["catchDolls"] = orderIds
        map["appname"] = App.mContext.resources.getString(R.string.l0)
        map["downFrom"] = App.downLoadUrl
        map["platform"] = App.platForm
        map["requestId"] = System.currentTimeMillis().toString() + "_" + APPUtils.getRandomCharAndNum(2)
        map["sessionId"] = Account.curSid()
        map["system"] = "phone"
        map["version"] = App.curVersion
        App.retrofit.create(DollService::class.java)
            .reqConvertCredit(map)
            .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {

                override fun onCallback(result: BaseEntity<JSONObject>, code: Int) {
                    // Only a positive `code` shows the success toast and closes the dialog. Any
                    // other result leaves the dialog open, and this callback does nothing more.
                    if (code > 0) {
                        showToast(1, "兑换成功")
                        dismissAllowingStateLoss()
                    }
                }

            }.acceptNullData(true))
    }
}
