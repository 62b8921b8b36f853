/*
 * Shows one doll's details in a dialog. Once the view exists, the id is taken from the arguments,
 * the image list is wired to the adapter, and a single DollService request fills the name, icon,
 * price and image rows. newInstance puts the id both in the arguments and in the field, so the id
 * is present whether the dialog is built by newInstance or re-created by the system.
 */
package com.talrera.module.shop.fanshang.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.dolls.dollsdetails.DollsDetailsEntity
import com.talrera.net.DollService
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DialogShopFanshangDetailsBinding
import com.wawa.fighting.R

class FanshangDetailsDialog : CompatDialogK<DialogShopFanshangDetailsBinding>() {

    /**
     * Set by newInstance and replaced in onViewCreated by the id from the arguments when the
     * arguments hold one.
     */
    var dollId: String = ""

    /**
     * Fills the dialog from the doll details request. Nothing is shown until it succeeds, and an
     * answer arriving after the dialog closed is dropped.
     */
    private fun getData() {
        App.retrofit.create(DollService::class.java).reqDollInfo(dollId)
            .enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>(this) {
                override fun onCallback(result: BaseEntity<DollsDetailsEntity>, code: Int) {
                    if (code > 0) {
                        // image2 holds one or more image URLs joined by commas, and each piece
                        // becomes one row. For example, a value with one comma gives two rows, and
                        // a value without a comma gives a single row.
                        if (result.data.image2.contains(",")) {
                            adapter.setNewData(result.data.image2.split(","))
                        } else {
                            adapter.setNewData(listOf(result.data.image2))
                        }
                        viewBinding.apply {
                            tvName.text = result.data.name
                            ImageUtil.loadInto(context, result.data.icon, ivImage)
                            // The price is placed into the R.string.lu format string, not shown as
                            // it arrives.
                            tvPrice.text = getString(R.string.lu, result.data.price)
                        }
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog the system re-creates has the id only in its arguments.
        dollId = arguments?.getString("dollId") ?: dollId
        viewBinding.rvData.layoutManager = LinearLayoutManager(context)
        viewBinding.rvData.adapter = adapter
        getData()
    }

    companion object {
        @JvmStatic
        fun newInstance(dollId: String): FanshangDetailsDialog {
            val args = Bundle()
            args.putString("dollId", dollId)
            val fragment = FanshangDetailsDialog()
            fragment.arguments = args
            fragment.dollId = dollId
            return fragment
        }
    }

    /**
     * Built on first use, so context is read when onViewCreated attaches the list, not when the
     * dialog object is constructed.
     */
    val adapter by lazy {
        MyAdapter(context, R.layout.j8)
    }

    inner class MyAdapter(val context: Context?, val layout: Int) : RecyclerAdapter<String>(context, layout) {

        /**
         * Each row is one image URL bound to R.id.si. A null holder is skipped by the safe call.
         */
        override fun convert(helper: BaseViewHolder?, item: String?) {
            helper?.setImageUrl(R.id.si, item)
        }
    }
}
