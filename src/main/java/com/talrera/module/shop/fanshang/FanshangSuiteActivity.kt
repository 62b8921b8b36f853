/*
 * Shows a doll's prize boxes for picking, filtered by a reward letter and ordered by two sort
 * toggles. initData builds the filter titles, sets up the horizontal filter strip and the vertical
 * box list, then loads. Every filter tap or toggle tap calls getData with the shared rewardType
 * and sort, and a successful reply replaces the whole list. Each box row holds two three-column
 * prize grids, and tapping a box posts event 1032 with its suiteId and then closes the screen.
 */
package com.talrera.module.shop.fanshang

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrera.bean.FirstDrawBoxBean
import com.talrera.bean.FirstDrawBoxVos
import com.talrera.bean.ItemFirstDrawResult
import com.talrera.bean.Title
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtActivity
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.view.CommonItemDecoration
import com.talrera.view.ComposeTextView
import com.talrera.voicebroadcast.databinding.ActivityFanshangSuiteBinding
import com.wawa.fighting.R
import de.greenrobot.event.EventBus

/**
 * 一番赏选箱列表
 */
class FanshangSuiteActivity : BaseKtActivity<ActivityFanshangSuiteBinding>() {
    /**
     * The current filter title sent to the request. "all" matches the entry that initData puts
     * first and selects.
     */
    var rewardType = "all"
    /**
     * The sort code sent to the request. tvYu sets 0 or 1 and tvBox sets 2 or 3, so only the
     * toggle tapped last counts. It starts at 0, which matches tvYu being preselected.
     */
    var sort: Int = 0
    val titles = ArrayList<Title>()
    val adapter: MyAdapter by lazy {
        MyAdapter(this, R.layout.jb)
    }
    /**
     * Read from the extra that start puts, and passed to the request unchanged; it is null if the
     * screen is opened without that extra.
     */
    val dollId: String? by lazy {
        intent.getStringExtra("dollId")
    }

    companion object {
        /**
         * 打开选箱页
         * @param id 娃娃id
         */
        @JvmStatic
        fun start(context: Context, id: String) {
            val intent = Intent(context, FanshangSuiteActivity::class.java)
            intent.putExtra("dollId", id)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // Adds 26 unselected letter titles. "all" is then inserted at index 0, giving 27 entries
        // with "all" selected.
        for (c in 'A'..'Z') {
            titles.add(Title(c.toString(), false))
        }
        titles.add(0, Title("all", true))
        // This must run after titles is filled, because initIndicator hands titles to the strip's
        // adapter.
        initIndicator()
        viewBinding?.apply {
            rvData.layoutManager = LinearLayoutManager(this@FanshangSuiteActivity)
            rvData.adapter = adapter
            rvData.addItemDecoration(CommonItemDecoration(0, App.dip2px(10F)))
            tvBox.setOnClickListener {
                tvBox.isSelected = !tvBox.isSelected
                // Selecting tvBox sends 2 and deselecting it sends 3. tvYu keeps its own selected
                // state, so both toggles can look selected while only this code is sent.
                sort = if (tvBox.isSelected) 2 else 3
                getData(rewardType,sort)
            }

            tvYu.isSelected = true
            tvYu.setOnClickListener {
                tvYu.isSelected = !tvYu.isSelected
                // Since tvYu starts selected, its first tap deselects it and sends 1, and the next
                // tap sends 0 again.
                sort = if (!tvYu.isSelected) 1 else 0
                getData(rewardType,sort)
            }
            getData(rewardType,sort)
        }
    }

    private fun initIndicator() {
        viewBinding?.apply {
            indication.layoutManager = LinearLayoutManager(this@FanshangSuiteActivity, RecyclerView.HORIZONTAL, false)
            val adapter = object : RecyclerAdapter<Title>(this@FanshangSuiteActivity, R.layout.jk) {
                override fun convert(helper: BaseViewHolder?, item: Title?) {
                    //列表绑定数据
                    helper?.let {
                        // The "all" entry shows 全部, and entries past position 0 get 赏 appended, so
                        // "A" shows as "A赏". The suffix depends on position, not on the title.
                        it.setText(R.id.text, StringBuilder().append(if (TextUtils.equals(item?.title, "all")) "全部"
                        else item?.title).append(if (it.layoutPosition == 0) "" else "赏").toString())
                        it.setSelected(R.id.text, item?.select == true)
                        it.setOnItemClickListener {
                            val selectedType = item?.title ?: "all"
                            // Marks only the tapped title as selected by comparing titles, then
                            // redraws the whole strip before reloading with the new filter.
                            data.forEach {
                                it.select = TextUtils.equals(item?.title, it.title)
                            }
                            notifyDataSetChanged()
                            rewardType = selectedType
                            getData(rewardType,sort)
                        }
                    }
                }
            }
            indication.adapter = adapter
            indication.addItemDecoration(CommonItemDecoration(App.dip2px(14F), 0, App.dip2px(12F)))
            adapter.setNewData(titles)
        }
    }

    private fun getData(rewardType: String,sort: Int) {
        // The progress indicator is dismissed in the callback whatever the code is.
        showLoadingProgress()
        val call = api.reqFirstDrawBox(dollId, rewardType,sort)
        call.enqueue(object : Tcallback<BaseEntity<FirstDrawBoxBean>>() {
            override fun onCallback(result: BaseEntity<FirstDrawBoxBean>, code: Int) {
                dismissLoadingProgress()
                // Only a positive code replaces the list and the header; otherwise the previous
                // list stays. For example, suite 5 sets the header to "1-5箱".
                if (code > 0) {
                    adapter.setNewData(result.data.firstDrawBoxVos)
                    viewBinding?.triBg?.text = "1-"+result.data.suite+"箱"
                }
            }
        })
    }

    inner class MyAdapter(context: Context, layout: Int) :
            RecyclerAdapter<FirstDrawBoxVos>(context, layout) {

        override fun convert(helper: BaseViewHolder?, item: FirstDrawBoxVos?) {
            helper?.apply {
                item?.let {
                    setText(R.id.ago, "${item.suiteId}箱")
                    setText(R.id.ald,"剩余\n${item.prizeSurplusNum}张")
                    // Each bind creates new grid layout managers and adapters for both prize
                    // grids, so a recycled row never keeps the prizes of the box it showed before.
                    var recyclerView = getView<RecyclerView>(R.id.a8t)
                    recyclerView.layoutManager = GridLayoutManager(this@FanshangSuiteActivity, 3)
                    var adapter = MySubAdapter(this@FanshangSuiteActivity, R.layout.jc)
                    recyclerView.adapter = adapter
                    // Prizes are split by drawType: values above 0 go to a8t and 0 goes to a8p, so
                    // negative values appear in neither. A box with no prize list leaves both empty.
                    adapter.setNewData(item.drawPrizeInfoVos?.filter { it.drawType > 0 })
                    recyclerView = getView(R.id.a8p)
                    recyclerView.layoutManager = GridLayoutManager(this@FanshangSuiteActivity, 3)
                    adapter = MySubAdapter(this@FanshangSuiteActivity, R.layout.jc)
                    recyclerView.adapter = adapter
                    adapter.setNewData(item.drawPrizeInfoVos?.filter { it.drawType == 0 })
                    helper.setOnClickListener(R.id.at7){
                        // The suiteId is posted as a string under code 1032, and the screen
                        // finishes straight after posting.
                        EventBus.getDefault().post(MsgEvent.obtain(1032,item.suiteId.toString()))
                        finish()
                    }
                }
            }
        }
    }
    inner class MySubAdapter(context: Context, layout: Int) :
        RecyclerAdapter<ItemFirstDrawResult>(context, layout) {
        override fun convert(helper: BaseViewHolder?, item: ItemFirstDrawResult?) {
            helper?.apply {
                if (item != null) {
                    val composeText = getView<ComposeTextView>(R.id.ii)
                    // With a surplus of 3 and a total of 10, the left text ends in "3/" and the
                    // right text shows "10".
                    composeText. setLeftText("${item.prizeType} ${item.prizeSurplusNum}/")
                    composeText.setRightText(item.prizeTotalNum.toString())
                }
            }
        }
    }
}
