/*
 * Shows a prize set as a three-column grid of cards, each with a picture, name, remaining and
 * total count, a type-coloured name bar, a chance and a note. initData first sums the remaining
 * count of the ordinary prize types into totalCount. It then builds an adapter whose convert reads
 * that field to work out each card's chance, so the sum must be in place before the list is bound.
 * The five bonus types in PrizeTypes are left out of the sum and get no chance, and tapping any
 * card opens a details dialog for its award.
 */
package com.talrera.module.shop.fanshang.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.talrera.bean.FirstDrawPrizeInfoVo
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtFragment
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.shop.fanshang.dialog.FanshangDetailsDialog
import com.talrera.util.APPUtils
import com.talrera.util.FormatUtils
import com.talrera.util.image.ImageUtil
import com.talrera.view.CommonItemDecoration
import com.talrera.view.ShapeText
import com.talrera.view.TriColorBgView
import com.talrera.voicebroadcast.databinding.FragmentFanshangDataBinding
import com.wawa.fighting.R

import java.util.Locale

class FanshangDataFragment : BaseKtFragment<FragmentFanshangDataBinding>() {

    /**
     * Read from the arguments newInstance fills, so a fragment the system re-creates has it too.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val list: List<FirstDrawPrizeInfoVo> by lazy { requireArguments().getSerializable("list") as List<FirstDrawPrizeInfoVo> }

    /**
     * Sum of prizeSurplusNum over the prize types not in PrizeTypes, and the divisor for every
     * card's chance.
     */
    private var totalCount = 0

    /**
     * Entries stay lowercase because each prizeType is lowercased before the lookup. They must
     * name the same five types as the bonus branch in convert, or an item would be counted in the
     * total yet show no chance, or the reverse.
     */
    private var PrizeTypes = arrayOf("last", "first", "global", "end", "st")//不包含在剩余的总数量里

    companion object {

        @JvmStatic
        fun newInstance(list: List<FirstDrawPrizeInfoVo>): FanshangDataFragment {
            val fragment = FanshangDataFragment()
            val args = Bundle()
            // Copied into an ArrayList so the list can go into the Bundle as Serializable,
            // whatever List it came as.
            args.putSerializable("list", ArrayList(list))
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Without a view binding nothing is built and totalCount keeps its old value.
        val binding = viewBinding ?: return

        // Reset first, so calling initData again does not add onto the last sum.
        totalCount = 0
        for (entity in list) {
            // Sums what is left of the counted types only, for example A 10 + B 20 + C 30 = 60.
            if (!PrizeTypes.contains(entity.prizeType.lowercase(Locale.ROOT))) {
                totalCount += entity.prizeSurplusNum
            }
        }
        //初始化列表
        // Three items per row.
        binding.rvData.layoutManager = GridLayoutManager(context, 3)
        val adapter = object : RecyclerAdapter<FirstDrawPrizeInfoVo>(context, R.layout.j7) {
            override fun convert(helper: BaseViewHolder?, item: FirstDrawPrizeInfoVo) {
                helper ?: return
                ImageUtil.loadImg(helper.getView<ImageView>(R.id.si), item.prizePic)
                helper.setText(R.id.am8, item.prizeName)
                val shapeText = helper.getView<ShapeText>(R.id.aay)
                // Remaining over total, for example 3/12.
                shapeText.text = "${item.prizeSurplusNum}/${item.prizeTotalNum}"
                // The sold-out mark shows once nothing is left, including a negative count.
                helper.setVisible(R.id.aji, item.prizeSurplusNum <= 0)
                // Defaults match type A and are locals, so each bind starts fresh. Only the bonus
                // branch changes the colour and hides the chance, which a recycled row would
                // otherwise carry over.
                var showChance = true
                var color = ContextCompat.getColor(App.mContext, R.color.t7)
                var left = R.drawable.a8v
                var center = R.drawable.a8w
                var right = R.drawable.a8x
                when {
                    "A".uppercase(Locale.ROOT) == item.prizeType.uppercase(Locale.ROOT) -> {
                        left = R.drawable.a8v
                        center = R.drawable.a8w
                        right = R.drawable.a8x
                    }
                    "B".uppercase(Locale.ROOT) == item.prizeType.uppercase(Locale.ROOT) -> {
                        left = R.drawable.a8y
                        center = R.drawable.a8z
                        right = R.drawable.a90
                    }
                    "C".uppercase(Locale.ROOT) == item.prizeType.uppercase(Locale.ROOT) -> {
                        left = R.drawable.a91
                        center = R.drawable.a92
                        right = R.drawable.a93
                    }
                    "D".uppercase(Locale.ROOT) == item.prizeType.uppercase(Locale.ROOT) -> {
                        left = R.drawable.a94
                        center = R.drawable.a95
                        right = R.drawable.a96
                    }
                    "Last".uppercase(Locale.ROOT) == item.prizeType.uppercase(Locale.ROOT)
                            || "First".uppercase(Locale.ROOT) == item.prizeType.uppercase(Locale.ROOT)
                            || "Global".uppercase(Locale.ROOT) == item.prizeType.uppercase(Locale.ROOT)
                            || "End".uppercase(Locale.ROOT) == item.prizeType.uppercase(Locale.ROOT)
                            || "ST".uppercase(Locale.ROOT) == item.prizeType.uppercase(Locale.ROOT) -> {
                        // Bonus types get their own bar and colour, and no chance line.
                        left = R.drawable.a9_
                        center = R.drawable.a9a
                        right = R.drawable.a9b
                        color = ContextCompat.getColor(App.mContext, R.color.at)
                        showChance = false
                    }
                    else -> {
                        left = R.drawable.a97
                        center = R.drawable.a98
                        right = R.drawable.a99
                    }
                }
                val prizeNameBg = helper.getView<TriColorBgView>(R.id.af2)
                prizeNameBg.setLeftBg(left)
                prizeNameBg.setCenterBg(center)
                prizeNameBg.setRightBg(right)
                // The bar text is built from drawType and prizeType together.
                prizeNameBg.setText(FormatUtils.getFanshangName(item.drawType, item.prizeType))
                prizeNameBg.setTextColor(color)
                // The chance view is hidden for bonus types, and its text is only set when it is
                // shown.
                helper.setVisible(R.id.ab2, showChance)
                if (showChance) {
                    // Remaining count over what is left of the counted types: 3 left with
                    // totalCount 60 gives 5.0%. Once none are left, every chance is 0.
                    val prob = item.prizeSurplusNum.toDouble() / maxOf(totalCount, 1) * 100
                    helper.setText(R.id.ab2, "${APPUtils.formatDecimal(prob)}%")
                }
                // For draw types 1 and up, the five bonus types get their own text and the others
                // none. Otherwise the retail price is shown.
                if (item.drawType >= 1) {
                    when {
                        "Global".uppercase(Locale.ROOT) == item.prizeType.uppercase(Locale.ROOT) -> {
                            helper.setText(R.id.ang, "全局随机赠送")
                        }
                        "End".uppercase(Locale.ROOT) == item.prizeType.uppercase(Locale.ROOT) -> {
                            helper.setText(R.id.ang, "轴最后一个赏品赠池")
                        }
                        "First".uppercase(Locale.ROOT) == item.prizeType.uppercase(Locale.ROOT) -> {
                            helper.setText(R.id.ang, "前半套赏箱随机赠送")
                        }
                        "Last".uppercase(Locale.ROOT) == item.prizeType.uppercase(Locale.ROOT) -> {
                            helper.setText(R.id.ang, "后半套赏箱随机赠送")
                        }
                        "ST".uppercase(Locale.ROOT) == item.prizeType.uppercase(Locale.ROOT) -> {
                            // A comma list of positions is joined with dashes, so 2,5 becomes 2-5.
                            val pos = item.position.split(",").joinToString(separator = "-")
                            helper.setText(R.id.ang, "抽第${pos}个赏品随机赠送")
                        }
                        // As in a new row, so a reused row keeps no other item's text.
                        else -> helper.setText(R.id.ang, "")
                    }
                } else {
                    helper.setText(R.id.ang, "赏票零售价：${item.awardPrice}元")
                }
                // Tapping a card opens the details dialog for its awardId on this fragment's child
                // manager, allowing state loss.
                helper.setOnItemClickListener(View.OnClickListener {
                    FanshangDetailsDialog.newInstance(item.awardId)
                        .showAllowingLoss(childFragmentManager, "")
                })

            }


        }
        binding.rvData.adapter = adapter
        // Spacing is given in dp and converted to pixels with App.dip2px.
        binding.rvData.addItemDecoration(CommonItemDecoration(App.dip2px(9f),App.dip2px(10f),App.dip2px(9f)))
        // Hands the full list to the adapter once the adapter is attached.
        adapter.onLoadSuccess(list, false)
    }
}
