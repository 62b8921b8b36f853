/*
 * Shows the prizes of a shop lucky bag and lets the user convert them into points. newInstance
 * stores the prize list in the arguments, and onViewCreated picks a single-prize card or a
 * three-column grid with multi-choice. Item taps, the select-all toggle and selectAllDolls all
 * change the adapter's selected items; showSumPoint and selectAllDolls then rewrite the left
 * button's label from that selection. The left button either dismisses the dialog or calls
 * reqConvertScore, which sends the selected order ids and dismisses once the request succeeds.
 */
package com.talrera.module.shop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.talrera.bean.shop.ShopLuckyBagResultVo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.base.BaseActivity
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.talrera.view.CommonItemDecoration
import com.talrera.voicebroadcast.databinding.DialogShopBagResultBinding
import com.wawa.fighting.R
import de.greenrobot.event.EventBus
import org.json.JSONObject

@SuppressLint("SetTextI18n")
class ShopBagResultDialog : CompatDialogK<DialogShopBagResultBinding>(), View.OnClickListener {

    companion object {
        /**
         * The Bundle is attached before the list is put into it, which works because the fragment
         * holds this same Bundle object. isTiYan has no default here, so it reads false until the
         * caller sets it.
         */
        fun newInstance(list: List<ShopLuckyBagResultVo.ShopLuckyBagResultInnerVo>): ShopBagResultDialog {

            val args = Bundle()
            val fragment = ShopBagResultDialog()
            fragment.arguments = args
            args.putSerializable("list", ArrayList(list))
            return fragment
        }
    }

    /**
     * Number of prizes whose dollScore is above zero, counted in onViewCreated. Item taps compare
     * the selection size with it to decide when the select-all icon should be on.
     */
    private var pointSize: Int = 0
    private val adapter by lazy { MyAdapter(context, R.layout.k_) }
    // Both are kept in arguments, so a dialog the system builds again shows the same prizes, as a
    // trial or not.
    private val list by lazy { requireArguments().getSerializable("list") as List<ShopLuckyBagResultVo.ShopLuckyBagResultInnerVo> }
    /**
     * The setter writes into the arguments, so it needs arguments to be attached first, as
     * newInstance does.
     */
    var isTiYan: Boolean
        get() = requireArguments().getBoolean("isTiYan")
        set(value) = requireArguments().putBoolean("isTiYan", value)

    private inner class MyAdapter(context: Context?, layout: Int) :
        RecyclerAdapter<ShopLuckyBagResultVo.ShopLuckyBagResultInnerVo>(context, layout) {

        override fun convert(helper: BaseViewHolder, item: ShopLuckyBagResultVo.ShopLuckyBagResultInnerVo) {

            helper.setImageUrl(R.id.fy, item.dollIcon)
            helper.setText(R.id.am8, item.dollName)
            helper.setVisible(R.id.ahx, item.dollSize > 1)
            helper.setText(R.id.ahx, "x" + item.dollSize)
            helper.setSelected(R.id.v1, item.isSelected)

            // A prize worth zero points shows no selector and cannot be picked. The click handler
            // below returns early for the same case.
            helper.setVisibleNotGone(R.id.v1, item.dollScore > 0)
            helper.setVisibleNotGone(R.id.aos, item.dollScore > 0)

            helper.setOnItemClickListener {
                if(item.dollScore == 0) return@setOnItemClickListener

                // Removing any item turns the select-all icon off. Adding one turns it on only
                // once every scoring prize is selected, for example the third of three.
                if (item.isSelected) {
                    unSelectItem(item)
                    viewBinding.ivSelect.isSelected = false
                } else {
                    setSelectItem(item)
                    if (getSelectItems().size == pointSize) viewBinding.ivSelect.isSelected = true
                }

                notifyDataSetChanged()
                showSumPoint()
            }
        }
    }

    /**
     * The buttons stay disabled while aeFd plays. After it ends, clBase fades to full opacity over
     * 160 ms, and only then are the buttons enabled again and aeComic shown and started.
     */
    private fun playAnimation(binding: DialogShopBagResultBinding) {
        binding.aeFd.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                binding.tvLeft.isEnabled = false
                binding.tvRight.isEnabled = false
                binding.ivSelect.isEnabled = false
                binding.close.isEnabled = false
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.clBase.animate().alpha(1f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.tvLeft.isEnabled = true
                        binding.tvRight.isEnabled = true
                        binding.ivSelect.isEnabled = true
                        binding.close.isEnabled = true
                        show(binding.aeComic)
                        binding.aeComic.playAnimation()
                    }
                }).setDuration(160).start()
            }
        })
        binding.aeFd.playAnimation()
    }

    private fun reqConvertScore() {
        // With more than one prize, at least one must be selected. The order ids of the selected
        // prizes are joined in selection order with nothing placed between them. With a single
        // prize, its own orderIds are sent.
        val dolls = if (list.size > 1) {
            if (adapter.getSelectItems().size == 0) {
                showToast(1, "请至少勾选一种商品！")
                return
            }
            var orderIds = ""
            for (item in adapter.getSelectItems()) {
                orderIds += item.orderIds
            }
            orderIds
        } else {
            list[0].orderIds
        }

        (activity as BaseActivity<*, *>).showLoadingProgress()
        val hash = hashMapOf<String, String>()
        hash["catchDolls"] = dolls
        hash["appname"] = App.mContext.resources.getString(R.string.l0)
        hash["downFrom"] = App.downLoadUrl
        hash["platform"] = App.platForm
        // Built from the current millisecond time, an underscore and two random characters.
        hash["requestId"] = System.currentTimeMillis().toString() + "_" + APPUtils.getRandomCharAndNum(2)
        hash["sessionId"] = Account.curSid()
        hash["system"] = "phone"
        hash["version"] = App.curVersion

        App.retrofit.create(DollService::class.java).reqConvertCredit(hash)
            .enqueue(object : Tcallback<BaseEntity<JSONObject?>>() {
                override fun onCallback(result: BaseEntity<JSONObject?>, code: Int) {
                    (activity as BaseActivity<*, *>).dismissLoadingProgress()
                    if (code > 0) {
                        showToast(1, "兑换成功")
                        dismissAllowingStateLoss()
                    }
                }
            }.acceptNullData(true))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Flips the select-all icon first, because selectAllDolls reads its new state to
            // decide whether to select everything or nothing.
            R.id.v1 -> {
                viewBinding.ivSelect.isSelected = !viewBinding.ivSelect.isSelected
                selectAllDolls()
            }

            R.id.alc -> {
                // Only the label that onViewCreated sets for a bag worth zero points closes the
                // dialog here. Any other label starts the conversion request.
                if (viewBinding.tvLeft.text.toString() == "下次再玩") dismissAllowingStateLoss()
                else reqConvertScore()
            }

            R.id.aod -> {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun selectAllDolls() {
        val isSelected = viewBinding.ivSelect.isSelected

        // The selection is rebuilt from scratch, so toggling twice cannot add the same item twice.
        adapter.getSelectItems().clear()

        var sum = 0

        for (item in adapter.getData()) {
            // Every item gets the flag, including zero-score ones, but only scoring items enter
            // the adapter's selection and the sum. Example: scores 10×2 and 5×1 give 25.
            item.isSelected = isSelected
            if (item.isSelected) {
                val point = item.dollScore
                if (point > 0) {
                    sum += (point * item.dollSize)
                    adapter.setSelectItem(item)
                }
            }
        }

        viewBinding.tvLeft.text = if (sum == 0) "兑换积分" else "兑换 $sum 积分"

        adapter.notifyDataSetChanged()
    }


    /**
     * Recomputes the total from the adapter's current selection as score times quantity. An empty
     * selection brings back the plain label.
     */
    private fun showSumPoint() {
        var sum = 0
        for (it in adapter.getSelectItems()) {
            sum += (it.dollScore * it.dollSize)
        }
        viewBinding.tvLeft.text = if (sum == 0) "兑换积分" else "兑换 $sum 积分"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A dismissal in trial mode posts no event. Any other dismissal, including the one after a
        // successful conversion, posts MsgEvent 2056.
        setOnDismissListening {
            if (!isTiYan) EventBus.getDefault().post(MsgEvent.obtain(2056))
        }
    }

    override fun onDestroy() {
        // Both animations are cancelled before super.onDestroy(), while viewBinding is still used
        // here.
        viewBinding.aeFd.cancelAnimation()
        viewBinding.aeComic.cancelAnimation()

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = viewBinding

        // The grid is used only for a real draw with more than one prize. A trial, or a single
        // prize, shows list[0] as one card, so the list must hold at least one item.
        if (!isTiYan && list.size != 1) {
            var sum = 0
            for (vo in list) {
                // This raw sum of scores, without quantities, only decides whether anything can be
                // converted. A zero sum sets the dismiss label and keeps select-all hidden.
                sum += vo.dollScore
                if (vo.dollScore > 0) pointSize++
            }
            binding.tvLeft.text = if (sum == 0) "下次再玩" else "兑换积分"
            if (sum > 0) show(binding.ivSelect, binding.tvSelectAll)

            show(binding.rvList)
            hide(binding.civImg, binding.ivLevel, binding.tvName)

            binding.rvList.layoutManager = GridLayoutManager(context, 3)
            binding.rvList.adapter = adapter

            val width = App.mContext.resources.getDimensionPixelSize(R.dimen.rd)
            val width20 = App.mContext.resources.getDimensionPixelSize(R.dimen.yt)
            val width38 = App.mContext.resources.getDimensionPixelSize(R.dimen.ph)
            binding.rvList.addItemDecoration(
                CommonItemDecoration(
                    width20,
                    width38,
                    width,
                    width,
                    width,
                    width
                )
            )
            adapter.setMultiChoiceMode(true)
            adapter.setNewData(list)
        } else {
            ImageUtil.loadInto(this, list[0].dollIcon, binding.civImg)
            ImageUtil.loadInto(this, list[0].icon, binding.ivLevel)
            binding.tvName.text = list[0].dollName
            show(binding.civImg, binding.ivLevel, binding.tvName)
            hide(binding.rvList)

            if (isTiYan) {
                binding.tvSelectAll.text = "*试玩仅供体验参考"
                binding.tvRight.text = "玩把真的"
                show(binding.tvSelectAll)
                hide(binding.tvLeft)
            } else {
                // Example: score 30 with dollSize 2 shows x2 and a 60-point label. A zero score
                // gets the label that onClick treats as dismiss.
                if (list[0].dollSize > 1) {
                    show(binding.stNum)
                    binding.stNum.text = "x${list[0].dollSize}"
                }

                binding.tvLeft.text =
                    if (list[0].dollScore != 0) "兑换 ${list[0].dollScore * list[0].dollSize} 积分" else "下次再玩"
            }
        }

        // The entry animation runs only if some prize has cartoon above zero. Otherwise clBase is
        // set straight to full opacity.
        val cartoonItems = arrayListOf<ShopLuckyBagResultVo.ShopLuckyBagResultInnerVo>()
        for (it in list) {
            if (it.cartoon > 0) cartoonItems.add(it)
        }
        if (!cartoonItems.isNullOrEmpty()) playAnimation(binding)
        else binding.clBase.alpha = 1f

        binding.tvLeft.setOnClickListener(this)
        binding.tvRight.setOnClickListener(this)
        binding.ivSelect.setOnClickListener(this)
    }
}
