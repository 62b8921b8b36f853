/*
 * Shows a dialog that lists the coupons given to newInstance, which stores them as a serializable
 * ArrayList in the arguments, and couponList reads them back on first use. Once the view exists,
 * the list is bound to the adapter and the first coupon already flagged isSelected is passed to
 * setSelectItem. Each row click toggles its coupon and redraws the rows. On dismiss, a parent
 * ShopPayDialog is told to call showCouponText, so this dialog must be shown as that fragment's
 * child for the callback to run.
 */
package com.talrera.module.shop

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.LinearDivider
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.coupon.bean.CouponEntity
import com.talrera.voicebroadcast.databinding.DialogShopCouponBinding
import com.wawa.fighting.R

class ShopCouponDialog : CompatDialogK<DialogShopCouponBinding>() {

    private val adapter: MyAdapter by lazy { MyAdapter(context, R.layout.j4) }

    /**
     * requireArguments throws when the fragment has no arguments, so instances come from
     * newInstance; the cast is unchecked, so a wrong element type fails only when an item is read.
     */
    private val couponList by lazy { requireArguments().getSerializable("couponList") as List<CouponEntity.ListBean> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.iu)
        setCanceledOnTouchOutside(true)


        // The safe cast turns this into a no-op when the dialog is shown from an activity or from
        // any other parent fragment.
        setOnDismissListening {
            (parentFragment as? ShopPayDialog)?.showCouponText()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.rvList.layoutManager = LinearLayoutManager(context)
        viewBinding.rvList.adapter = adapter

        val paddingV = App.mContext.resources.getDimensionPixelSize(R.dimen.pt)
        val divider = LinearDivider(0, paddingV, paddingV)
        viewBinding.rvList.addItemDecoration(divider)

        adapter.setNewData(couponList)

        // Preselect the first coupon that is already marked as selected
        val checkList = mutableListOf<CouponEntity.ListBean>()

        couponList.forEach {
            if (it.isSelected) {
                checkList.add(it)
            }
        }

        // If the second and fourth coupons are both flagged, only the second is passed on; if none
        // are flagged, nothing is preselected.
        if (checkList.isNotEmpty()) {
            adapter.setSelectItem(checkList[0])
        }
    }


    private inner class MyAdapter(context: Context?, layout: Int) : RecyclerAdapter<CouponEntity.ListBean>(context, layout) {
        override fun convert(helper: BaseViewHolder, item: CouponEntity.ListBean) {
            helper.setText(R.id.ai9, item.desc)
            helper.setSelected(R.id.v1, item.isSelected)

            // The branch reads the flag on the item itself, so toggling relies on setSelectItem
            // and unSelectItem keeping isSelected current; notifyDataSetChanged then redraws every
            // row, not only the clicked one.
            helper.setOnItemClickListener {
                if (item.isSelected) {
                    unSelectItem(item)
                } else {
                    setSelectItem(item)
                }
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        fun newInstance(couponList: List<CouponEntity.ListBean>): ShopCouponDialog {
            val args = Bundle()
            val fragment = ShopCouponDialog()
            fragment.arguments = args
            // Kept in arguments, so a dialog the system builds again lists the same coupons.
            args.putSerializable("couponList", ArrayList(couponList))
            return fragment
        }
    }

}
