/*
 * Shows a paged draw-record history for one doll and suite in a dialog. onCreate sets the style
 * and restores the ids from the arguments, then onViewCreated wires the list, the empty view and
 * the load-more listener and asks for page 1. Each load-more request from the adapter raises
 * pageNo before getHistoryData runs. The answer either replaces the rows, for page 1, or appends
 * them, and the raise is undone when a later page fails. The row adapter picks a three-part badge
 * background and a text colour from each record's prize type.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.talrera.module.shop.fanshang.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.talrera.bean.DrawRecord
import com.talrera.bean.FirstDrawRecordBean
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.OnLoadMoreListener
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.util.FormatUtils
import com.talrera.view.TriColorBgView
import com.talrera.voicebroadcast.databinding.AcUserDollEmptyBinding
import com.talrera.voicebroadcast.databinding.DialogShopFanshangHistoryBinding
import com.wawa.fighting.R

import java.util.Locale

class FanshangHistoryDialog : CompatDialogK<DialogShopFanshangHistoryBinding>(), OnLoadMoreListener {

    var dollId: String = ""
    var suiteId: String = ""

    /**
     * Page sent with the next request, starting at 1. onLoadMoreRequested raises it before each
     * further request, and a failed later page lowers it again.
     */
    var pageNo = 1
    /**
     * Rows asked for per page, sent unchanged with every request.
     */
    val pageSize = 20

    /**
     * Built on first use, so context is read once onViewCreated attaches the list rather than at
     * construction.
     */
    val adapter by lazy {
        MyAdapter(context, R.layout.j_)
    }

    private fun getHistoryData() {
        App.retrofit.create(DollService::class.java).reqFirstDrawRecord(dollId, suiteId, pageNo, pageSize)
            .enqueue(object : Tcallback<BaseEntity<FirstDrawRecordBean>>(this) {
                override fun onCallback(result: BaseEntity<FirstDrawRecordBean>, code: Int) {

                    if (code > 0) {
                        // Page 1 replaces the adapter data. Later pages are appended through
                        // onLoadSuccess, which is also told whether the server has more.
                        if (pageNo == 1) {
                            adapter.setNewData(result.data.firstDrawRecordVoList)
                        } else {
                            adapter.onLoadSuccess(result.data.firstDrawRecordVoList, result.data.more)
                            // Only reached on a later page. For example, 20 rows from page 1 plus
                            // 5 from page 2 with more false gives 25 rows and a footer. A first
                            // page that is also the last one never gets this footer.
                            if (adapter.data.size >= 9 && !result.data.more) {
                                val tv = TextView(context).apply {
                                    text = "没有更多记录了"
                                    textSize = 12f
                                    gravity = Gravity.CENTER
                                    setTextColor(this@FanshangHistoryDialog.resources.getColor(R.color.cl))
                                    // The 5dp padding above and below is converted to pixels by
                                    // App.dip2px.
                                    setPadding(0, App.dip2px(5f), 0, App.dip2px(5f))
                                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                }
                                adapter.setFootView(tv)
                            }
                        }
                    } else if (pageNo > 1) {
                        // A later page that failed is asked for again when the last row shows again.
                        pageNo--
                        adapter.onLoadError()
                    }
                }
            })
    }

    companion object {

        @JvmStatic
        fun newInstance(dollId: String, suiteId: String): FanshangHistoryDialog {
            val args = Bundle()
            args.putString("dollId", dollId)
            args.putString("suiteId", suiteId)
            val fragment = FanshangHistoryDialog()
            fragment.arguments = args
            fragment.dollId = dollId
            fragment.suiteId = suiteId
            return fragment
        }
    }

    inner class MyAdapter(val context: Context?, val layout: Int) : RecyclerAdapter<DrawRecord>(context, layout) {

        override fun convert(helper: BaseViewHolder?, item: DrawRecord?) {

            if (helper != null && item != null) {
                // The record time is multiplied by 1000 before it reaches the date formatter.
                helper.setText(R.id.apt, FormatUtils.transformToDateYMDHMS(item.time * 1000))
                helper.setText(R.id.am8, item.nickName + " 获得" + item.prizeName)
                helper.setImageUrl(R.id.po, item.avatar)
                // These are the defaults kept when prizeType matches none of the cases below:
                // backgrounds a97, a98 and a99, with colour t7.
                var leftBg = R.drawable.a97
                var centerBg = R.drawable.a98
                var rightBg = R.drawable.a99
                var textColor = ContextCompat.getColor(App.mContext, R.color.t7)

                // Both sides are upper-cased in Locale.ROOT, so the match ignores case and the
                // device language. For example, "a" and "A" both pick the a8v, a8w and a8x
                // backgrounds.
                when {
                    "A".toUpperCase(Locale.ROOT).equals(item.prizeType.toUpperCase(Locale.ROOT)) -> {
                        leftBg = R.drawable.a8v
                        centerBg = R.drawable.a8w
                        rightBg = R.drawable.a8x
                    }
                    "B".toUpperCase(Locale.ROOT).equals(item.prizeType.toUpperCase(Locale.ROOT)) -> {
                        leftBg = R.drawable.a8y
                        centerBg = R.drawable.a8z
                        rightBg = R.drawable.a90
                    }
                    "C".toUpperCase(Locale.ROOT).equals(item.prizeType.toUpperCase(Locale.ROOT)) -> {
                        leftBg = R.drawable.a91
                        centerBg = R.drawable.a92
                        rightBg = R.drawable.a93
                    }
                    "D".toUpperCase(Locale.ROOT).equals(item.prizeType.toUpperCase(Locale.ROOT)) -> {
                        leftBg = R.drawable.a94
                        centerBg = R.drawable.a95
                        rightBg = R.drawable.a96
                    }
                    "Last".toUpperCase(Locale.ROOT).equals(item.prizeType.toUpperCase(Locale.ROOT)) ||
                            "First".toUpperCase(Locale.ROOT).equals(item.prizeType.toUpperCase(Locale.ROOT)) ||
                            "End".toUpperCase(Locale.ROOT).equals(item.prizeType.toUpperCase(Locale.ROOT)) ||
                            "ST".toUpperCase(Locale.ROOT).equals(item.prizeType.toUpperCase(Locale.ROOT)) ||
                            "Global".toUpperCase(Locale.ROOT).equals(item.prizeType.toUpperCase(Locale.ROOT)) -> {
                        leftBg = R.drawable.a9_
                        centerBg = R.drawable.a9a
                        rightBg = R.drawable.a9b
                        textColor = ContextCompat.getColor(App.mContext, R.color.at)
                    }
                }

                // The badge gets its three backgrounds, its colour, and a label that
                // FormatUtils.getFanshangName builds from drawType and prizeType.
                val triColorBgView = helper.getView<TriColorBgView>(R.id.af3)
                triColorBgView.apply {
                    setLeftBg(leftBg)
                    setCenterBg(centerBg)
                    setRightBg(rightBg)
                    setText(FormatUtils.getFanshangName(item.drawType, item.prizeType))
                    setTextColor(textColor)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies setStyle only when it is called before the dialog is created,
        // which is why it runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.iu)
        // A dialog the system re-creates has the ids only in its arguments.
        dollId = arguments?.getString("dollId") ?: dollId
        suiteId = arguments?.getString("suiteId") ?: suiteId
    }

    /**
     * The adapter calls this when more rows are wanted. The page number is raised first, so
     * getHistoryData asks for the next page.
     */
    override fun onLoadMoreRequested() {
        pageNo++
        getHistoryData()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            tvTitle.text = "中赏记录"
            rvData.layoutManager = LinearLayoutManager(context)
            rvData.adapter = adapter
            // The dialog itself is the load-more listener, so the adapter's requests reach
            // onLoadMoreRequested.
            adapter.setOnLoadMoreListener(this@FanshangHistoryDialog)
            // The empty view is inflated against rvData without being attached, then handed to the
            // adapter as its empty view.
            val emptyView = AcUserDollEmptyBinding.inflate(LayoutInflater.from(context), rvData, false)
            emptyView.tvContent.text = "暂无记录"
            adapter.setEmptyView(emptyView.root)
            // On a fresh dialog pageNo is still 1, so this first answer replaces the rows.
            getHistoryData()
        }
    }
}
