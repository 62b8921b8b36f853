/*
 * Shows a prize list in a three-column grid, one cell per FirstDrawPrizeInfoVo. newInstance stores
 * a copy of the list in the fragment arguments, and the lazy list property reads it back the first
 * time initData uses it. initData attaches a layout manager, an adapter and spacing to rvData,
 * then hands the list to the adapter. For each cell, convert writes the remaining and total counts
 * and shows or hides the probability. It also picks three background drawables and a text color
 * from the prize type.
 */
package com.talrera.module.shop.fanshang.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.talrera.bean.FirstDrawPrizeInfoVo
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtFragment
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.util.FormatUtils
import com.talrera.view.CommonItemDecoration
import com.talrera.view.ComposeTextView
import com.talrera.view.TriColorBgView
import com.talrera.voicebroadcast.databinding.FragmentFanshangDataBinding
import com.wawa.fighting.R
import java.util.Locale

class FanshangMarginFragment : BaseKtFragment<FragmentFanshangDataBinding>() {

    /**
     * Read from the arguments newInstance fills, so a fragment the system re-creates has it too.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val list: List<FirstDrawPrizeInfoVo> by lazy { requireArguments().getSerializable("list") as List<FirstDrawPrizeInfoVo> }

    /**
     * Runs only when the binding exists; with a null viewBinding nothing is set up. This is the
     * first read of list, so a fragment built without newInstance fails here. requireArguments
     * throws when there are no arguments, and a missing "list" entry makes the cast of null fail.
     */
    override fun initData() {
        viewBinding?.run {
            rvData.layoutManager = GridLayoutManager(context, 3)
            val recyclerAdapter:RecyclerAdapter<FirstDrawPrizeInfoVo> =
                object : RecyclerAdapter<FirstDrawPrizeInfoVo>(context, R.layout.j9){
                    override fun convert(helper: BaseViewHolder?, item: FirstDrawPrizeInfoVo?) {
                        // A null holder or item returns before any view is touched, so the cell
                        // keeps whatever it showed before.
                        if (null == helper || null == item)
                            return
                        val tvLimit = helper.getView<ComposeTextView>(R.id.it)
                        // Remaining over total: 3 left of 10 shows "3/10".
                        tvLimit.setRightText("${item.prizeSurplusNum}/${item.prizeTotalNum}")
                        // Probability is only shown for single-letter prize grades
                        if (item.prizeType.length == 1 && item.prizeType.uppercase(Locale.ROOT).all { c ->
                                c in 'A'..'Z'
                            }) {
                            // The type is upper-cased before the A–Z test, so "b" passes just as
                            // "B" does, while "Last" or "7" hide the probability.
                            helper.setVisible(R.id.im, true)
                            helper.getView<ComposeTextView>(R.id.im)
                                .setRightText("${item.probability}%")
                        } else {
                            helper.setVisible(R.id.im, false)
                        }
                        // These are the defaults for any type that no branch below matches: t7
                        // text and the a97/a98/a99 backgrounds. A single letter such as "E"
                        // therefore shows its probability but keeps these defaults.
                        var colorId = R.color.t7


                        var left = R.drawable.a97
                        var middle = R.drawable.a98
                        var right = R.drawable.a99
                        // Every branch upper-cases both sides, so matching ignores case: "c" and
                        // "C" both take the a91 set. The first matching branch wins, and the five
                        // special names share one set.
                        when {
                            TextUtils.equals("A".uppercase(Locale.ROOT),
                                item.prizeType.uppercase(Locale.ROOT)) -> {
                                left = R.drawable.a8v
                                middle = R.drawable.a8w
                                right = R.drawable.a8x
                            }

                            TextUtils.equals("B".uppercase(Locale.ROOT),
                                item.prizeType.uppercase(Locale.ROOT)) -> {
                                left = R.drawable.a8y
                                middle = R.drawable.a8z
                                right = R.drawable.a90
                            }

                            TextUtils.equals("C".uppercase(Locale.ROOT),
                                item.prizeType.uppercase(Locale.ROOT)) -> {
                                left = R.drawable.a91
                                middle = R.drawable.a92
                                right = R.drawable.a93
                            }

                            TextUtils.equals("D".uppercase(Locale.ROOT),
                                item.prizeType.uppercase(Locale.ROOT)) -> {
                                left = R.drawable.a94
                                middle = R.drawable.a95
                                right = R.drawable.a96
                            }

                            TextUtils.equals("Last".uppercase(Locale.ROOT),
                                item.prizeType.uppercase(Locale.ROOT))||
                                TextUtils.equals("First".uppercase(Locale.ROOT),
                                    item.prizeType.uppercase(Locale.ROOT))||
                                                TextUtils.equals("Global".uppercase(Locale.ROOT),
                                                    item.prizeType.uppercase(Locale.ROOT))||
                                                    TextUtils.equals("End".uppercase(Locale.ROOT),
                                                        item.prizeType.uppercase(Locale.ROOT))||
                                TextUtils.equals("ST".uppercase(Locale.ROOT),
                                    item.prizeType.uppercase(Locale.ROOT)) -> {
                                left = R.drawable.a9_
                                middle = R.drawable.a9a
                                right = R.drawable.a9b
                                // Only the special-name group changes the text color; letter
                                // grades A to D keep t7.
                                colorId = R.color.at
                            }

                        }
                        val triColorBgView = helper.getView<TriColorBgView>(R.id.af2)
                        triColorBgView.setLeftBg(
                            left)
                        triColorBgView.setCenterBg(
                            middle)
                        triColorBgView.setRightBg(
                            right)

                        // The label comes from FormatUtils.getFanshangName using both drawType and
                        // prizeType, not from prizeType alone.
                        triColorBgView.setText(FormatUtils.getFanshangName(item.drawType, item.prizeType))
                        triColorBgView.setTextColor(ContextCompat.getColor(App.mContext, colorId))

                    }

                }
            rvData.adapter = recyclerAdapter
            rvData.addItemDecoration(CommonItemDecoration(App.dip2px(9f),
                App.dip2px(10f),
                App.dip2px(9f)))
            
            recyclerAdapter.onLoadSuccess(list, false)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(list: List<FirstDrawPrizeInfoVo>): FanshangMarginFragment {
            // putSerializable needs a Serializable value. Wrapping the list in an ArrayList gives
            // one whatever List type the caller passed, and later additions or removals on the
            // caller's list do not reach the fragment.
            val args = Bundle()
            val fragment = FanshangMarginFragment()
            // A copy of the list, holding the caller's items.
            args.putSerializable("list", ArrayList(list))
            fragment.arguments = args
            return fragment
        }
    }
}
