/*
 * Shows a lucky-bag shop screen for the doll passed in the "doll" extra. The screen has a pager
 * with one page per doll of the first bag, a list of bag levels with their dolls, a catch-record
 * fragment and three buy buttons. initData wires the views, then one coroutine requests the rule,
 * the bag data and the catch records in turn. reqData fills shopData and priceList, which the pay,
 * trial and price-label code read; that code returns early while shopData is null. The ivMode
 * toggle moves the buy buttons between counts of 1/5/10 and 5/10/100, and bus events either reload
 * the bag or open a paid bag by order id.
 */
package com.talrera.module.shop

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrera.bean.FirstDrawRuleBean
import com.talrera.bean.others.ShopPayData
import com.talrera.bean.shop.ShopLuckBagInfoVo
import com.talrera.bean.shop.ShopLuckyBagDollVo
import com.talrera.bean.shop.ShopLuckyBagInfoDollVo
import com.talrera.bean.shop.ShopLuckyBagResultVo
import com.talrera.bean.shop.ShopPumpDiscountPriceVo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.kt.responseV2
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.BaseKtActivity
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.LinearDivider
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.dolls.MyDollActivity
import com.talrera.module.dolls.dollfavorites.DollsCollectionActivity
import com.talrera.module.main.CommonRuleDialog
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.AcShopLuckBagBinding
import com.wawa.fighting.R
import kotlinx.coroutines.launch
import java.util.Random

class ShopBagActivity : BaseKtActivity<AcShopLuckBagBinding>(), View.OnClickListener {

    /**
     * The "doll" extra from the intent; it is passed to every request and to the record dialog,
     * and stays null if the activity was started without it.
     */
    private var rename: String? = null

    private val adapter by lazy {
        MyAdapter(supportFragmentManager)
    }

    private val listAdapter by lazy {
        MyListAdapter(this, R.layout.k7)
    }

    /**
     * Server discount prices, read only at indexes 0 to 2, so at least three entries are expected
     * once shopData is set.
     */
    private val priceList = ArrayList<ShopPumpDiscountPriceVo>()
    /**
     * Set only after reqData gets a 200 with a non-empty bag list; pay, trial and price labels
     * return early while it is null.
     */
    private var shopData: ShopLuckBagInfoVo? = null

    /**
     * The catch-record fragment, added into R.id.mq by initData and filled by reqCatchData.
     */
    private val fragment by lazy {
        ShopBagCatchLayoutFragment.newInstance()
    }

    override fun initData() {
        super.initData()

        val binding = viewBinding ?: return

        rename = intent.getStringExtra("doll")

        initListener(binding)

        binding.vp.adapter = adapter

        binding.rvList.layoutManager = LinearLayoutManager(this)

        val space = App.mContext.resources.getDimensionPixelSize(R.dimen.p6)

        binding.rvList.adapter = listAdapter
        binding.rvList.addItemDecoration(LinearDivider(0, space, space))
        binding.rvList.isNestedScrollingEnabled = false

        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved.
        supportFragmentManager.beginTransaction().add(R.id.mq, fragment).commitAllowingStateLoss()

        // The three requests run one after another in this coroutine; each returns quietly on a
        // missing result or a non-200 code, so a failed rule request still lets the bag and
        // records load.
        lifecycleScope.launch {
            reqLuckBagRule()
            reqData()
            reqCatchData()
        }
    }

    private fun initListener(binding: AcShopLuckBagBinding) {
        binding.ivCollect.setOnClickListener(this)
        binding.ivBag.setOnClickListener(this)
        binding.ivRule.setOnClickListener(this)
        binding.ivLeft.setOnClickListener(this)
        binding.ivRight.setOnClickListener(this)
        binding.ivShiwan.setOnClickListener(this)
        binding.ivRecord.setOnClickListener(this)
        binding.ivMode.setOnClickListener(this)
        binding.ivBuyOne.setOnClickListener(this)
        binding.ivBuyTwo.setOnClickListener(this)
        binding.ivBuyThree.setOnClickListener(this)
    }

    /**
     * Null until reqLuckBagRule succeeds; until then the rule button does nothing and the pay
     * dialog receives null.
     */
    private var ruleInfo: FirstDrawRuleBean? = null

    private suspend fun reqLuckBagRule() {
        val response = App.retrofit.create(DollService::class.java).reqLuckBagRule()
        val result = response.responseV2() ?: return
        if (result.code != 200) return
        ruleInfo = result.data
    }

    private suspend fun reqData() {
        val response = App.retrofit.create(DollService::class.java).reqShopLuckBag(rename)
        val result = response.responseV2() ?: return
        if (result.code != 200) return

        // A null or empty bag list returns before the list, prices or shopData change, so data
        // from an earlier load stays on screen. The pager only ever shows the first bag's dolls,
        // with that bag's level icon.
        result.data.luckyBag?.let {
            if (it.isEmpty()) return
            adapter.setNewData(result.data.luckyBag[0].luckyBagDollList, result.data.luckyBag[0].levelIcon)
        } ?: return

        listAdapter.setNewData(result.data.luckyBag)

        // Cleared before refilling so each reload from event 2056 replaces the prices instead of
        // appending to them.
        priceList.clear()
        priceList += result.data.pumpDiscountPriceList

        // shopData is assigned after priceList is filled, so changeBuyButton draws the labels from
        // a complete price list.
        shopData = result.data
        viewBinding?.let {
            changeBuyButton(it)
        }
    }

    private suspend fun reqCatchData() {
        val response = App.retrofit.create(DollService::class.java).reqLuckBagCatchRecords(3, rename, null, null)
        val result = response.responseV2() ?: return
        // On failure or null data the fragment keeps whatever it already shows.
        if (result.code != 200 || result.data == null) return
        fragment.fillDataAndPlay(result.data.list)
    }

    override fun onClick(v: View) {
        val binding = viewBinding ?: return
        when(v.id) {
            // The record dialog needs the doll key; with none the click is ignored.
            R.id.uf -> {
                // 交易记录
                ShopBagRecordDialog.newInstance(rename ?: return).showAllowingLoss(supportFragmentManager, null)
            }

            R.id.uw -> {
                // 规则按钮
                val ruleInfoBak = ruleInfo ?: return
                CommonRuleDialog.newInstance(ruleInfoBak.title, ruleInfoBak.rule).showAllowingLoss(supportFragmentManager, null)
            }

            R.id.r7 -> {
                // 娃娃收藏
                DollsCollectionActivity.start(this)
            }

            R.id.pz -> {
                // 背包
                MyDollActivity.start(this)
            }

            // Moves one page right, stopping on the last page.
            R.id.ur -> {
                val curr = binding.vp.currentItem
                if (curr == binding.vp.adapter!!.count - 1) return
                binding.vp.currentItem = binding.vp.currentItem + 1
            }

            // Moves one page left, stopping on the first page.
            R.id.t4 -> {
                val curr = binding.vp.currentItem
                if (curr == 0) return
                binding.vp.currentItem = binding.vp.currentItem - 1
            }

            // Flips the mode and redraws the button images and prices to match.
            R.id.tb -> {
                // 单抽 5抽 10抽
                binding.ivMode.isSelected = !binding.ivMode.isSelected
                changeBuyButton(binding)
            }

            R.id.v6 -> {
                // 试玩有礼
                if (shopData == null) return
                showTiYanResult()
            }

            R.id.qm -> {
                showPayDialog(binding, 0)
            }

            R.id.qo -> {
                showPayDialog(binding, 1)
            }

            R.id.qn -> {
                showPayDialog(binding, 2)
            }
        }
    }

    /**
     * Maps a button index and the mode to a draw count and a price. Each count has one price
     * whichever button shows it. Unselected, the buttons give 1 at shopData.price, 5 at
     * priceList[0] and 10 at priceList[1]. Selected, they give 5 at priceList[0], 10 at
     * priceList[1] and 100 at priceList[2]. For example, button 1 with the mode selected buys 10
     * draws at priceList[1].
     */
    private fun showPayDialog(binding: AcShopLuckBagBinding, pos: Int) {
        // Nothing can be bought before the bag and its prices have loaded.
        if (shopData == null) return
        val num = when(pos) {
            0 -> {
                if (binding.ivMode.isSelected) {
                    5
                } else {
                    1
                }
            }

            1 -> {
                if (binding.ivMode.isSelected) {
                    10
                } else {
                    5
                }
            }

            else -> if (binding.ivMode.isSelected) 100 else 10
        }
        val price = when(pos) {
            0 -> {
                if (binding.ivMode.isSelected) {
                    priceList[0].discountPrice
                } else {
                    shopData?.price
                }
            }

            1 -> {
                if (binding.ivMode.isSelected) {
                    priceList[1].discountPrice
                } else {
                    priceList[0].discountPrice
                }
            }

            else -> {
                if (binding.ivMode.isSelected) {
                    priceList[2].discountPrice
                } else {
                    priceList[1].discountPrice
                }
            }
        }

        // The dialog also gets the rule info, which may still be null if the rule request failed.
        val payData = ShopPayData(shopData?.rename, shopData?.dollIcon, shopData?.dollName, num, price, "8")
        ShopPayDialog.newInstance(payData)
                .apply {
                    this.ruleInfo = this@ShopBagActivity.ruleInfo
                }
                .showAllowingLoss(supportFragmentManager, null)
    }

    /**
     * Plays a free trial locally, with no request. It picks a random doll from the first bag and
     * wraps it as a single result item of size 1 with the bag's level icon. It then shows the
     * result dialog flagged as a trial. The `!!` holds because onClick checks shopData first.
     */
    private fun showTiYanResult() {
        val random = Random()
        val randomPosition = random.nextInt(shopData!!.luckyBag[0].luckyBagDollList.size)
        val randomDoll = shopData!!.luckyBag[0].luckyBagDollList[randomPosition]
        val dataList = ArrayList<ShopLuckyBagResultVo.ShopLuckyBagResultInnerVo>()
        val bean = ShopLuckyBagResultVo.ShopLuckyBagResultInnerVo()
        bean.dollSize = 1
        bean.dollIcon = randomDoll.dollIcon
        bean.dollName = randomDoll.dollName
        bean.icon = shopData!!.luckyBag[0].levelIcon
        bean.cartoon = 1
        dataList += bean
        ShopBagResultDialog.newInstance(dataList).apply {
            isTiYan = true
        }.showAllowingLoss(supportFragmentManager, null)
    }

    /**
     * Images follow the same count mapping as showPayDialog: in both modes the same drawable
     * appears for the same count. Images are always updated; the prices only once data exists.
     */
    private fun changeBuyButton(binding: AcShopLuckBagBinding) {
        binding.ivBuyOne.setImageResource(if (binding.ivMode.isSelected) R.drawable.mo else R.drawable.ml)
        binding.ivBuyTwo.setImageResource(if (binding.ivMode.isSelected) R.drawable.mm else R.drawable.mo)
        binding.ivBuyThree.setImageResource(if (binding.ivMode.isSelected) R.drawable.mn else R.drawable.mm)

        // Before the bag has loaded there are no prices yet; reqData draws them when they arrive.
        if (shopData == null) return
        // Each label shows the price that showPayDialog charges for the same button and mode,
        // passed through subZeroAndDot.
        binding.ctvOne.setRightText(APPUtils.subZeroAndDot(if (binding.ivMode.isSelected) priceList[0].discountPrice else shopData?.price))
        binding.ctvTwo.setRightText(APPUtils.subZeroAndDot(if (binding.ivMode.isSelected) priceList[1].discountPrice else priceList[0].discountPrice))
        binding.ctvThree.setRightText(APPUtils.subZeroAndDot(if (binding.ivMode.isSelected) priceList[2].discountPrice else priceList[1].discountPrice))
    }

    /**
     * Pager adapter with one ShopBagFragment per doll, cached by position in a SparseArray so each
     * page is built once per list.
     */
    private inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        private val fragments by lazy {
            SparseArray<Fragment>()
        }

        private var data = arrayListOf<ShopLuckyBagDollVo>()

        private var levelImg: String? = null

        override fun getCount(): Int {
            return data.size
        }

        override fun getItem(position: Int): Fragment {

            // Each position gets its fragment built once per list and then reused from this cache.
            var f = fragments[position]
            if (f == null) {
                // Each fragment gets its doll, the bag's level icon, its position and the total
                // page count.
                f = ShopBagFragment.newInstance(data[position], levelImg, position, data.size)
                fragments.put(position, f)
            }
            return f
        }

        // On a new list every page is handed to destroyItem, which keeps only the cached ones.
        override fun getItemPosition(`object`: Any) = POSITION_NONE

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // A page the cache no longer holds was built for an earlier list: it is removed, so its
            // position is built again from the new data.
            if (fragments[position] === `object`) super.destroyItem(container, position, `object`)
            else supportFragmentManager.beginTransaction().remove(`object` as Fragment).commitNowAllowingStateLoss()
        }

        /**
         * The cache is cleared before notifyDataSetChanged, so destroyItem finds none of the old
         * pages cached and removes them; getItem then builds new ones. An empty list leaves zero
         * pages.
         */
        fun setNewData(list: List<ShopLuckyBagDollVo>, levelImg: String?) {
            data.clear()
            fragments.clear()
            if (list.isNotEmpty()) {
                data.addAll(list)
            }

            this.levelImg = levelImg

            notifyDataSetChanged()
        }
    }

    /**
     * Each row is one bag level, showing its icon, its probability with " %" appended and a
     * horizontal list of its dolls.
     */
    inner class MyListAdapter(context: Context?, layoutResId: Int) :
        RecyclerAdapter<ShopLuckyBagInfoDollVo>(context, layoutResId) {
        override fun convert(helper: BaseViewHolder, item: ShopLuckyBagInfoDollVo) {
            val rv = helper.getView<RecyclerView>(R.id.a8b)
            helper.setImageUrl(R.id.t5, item.levelIcon)
            helper.setText(R.id.ab2, APPUtils.subZeroAndDot(item.levelProbity) + " %")

            // The inner adapter and divider are created once per row view. Later binds of a
            // recycled row only swap the data, so decorations do not pile up.
            if (rv.adapter == null) {
                rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                rv.adapter = object : RecyclerAdapter<ShopLuckyBagDollVo>(mContext, R.layout.ka) {
                    override fun convert(holder: BaseViewHolder, doll: ShopLuckyBagDollVo) {
                        holder.setImageUrl(R.id.fy, doll.dollIcon)
                        holder.setText(R.id.am8, doll.dollName)
                        holder.setComposeRightText(R.id.il, APPUtils.subZeroAndDot(doll.dollPrice))
                        // Touches on a doll are passed to the row view, so the row's own touch
                        // handling, including its click, also reacts when the press lands on a
                        // doll.
                        holder.itemView.setOnTouchListener { _, event ->
                            helper.itemView.onTouchEvent(event)
                        }
                    }
                }

                val edge = mContext.resources.getDimensionPixelSize(R.dimen.yt)
                val space = mContext.resources.getDimensionPixelSize(R.dimen.yg)

                rv.addItemDecoration(LinearDivider(edge, space))
            }

            (rv.adapter as RecyclerAdapter<ShopLuckyBagDollVo>).setNewData(item.luckyBagDollList)

            // Any row opens the same dialog with the whole shopData, not just that row's level.
            // The rows are set in the same reqData call that assigns shopData, so it is set before
            // a row can be tapped.
            helper.setOnItemClickListener {
                ShopBagListDialog.newInstance(shopData!!).showAllowingLoss(supportFragmentManager, null)
            }
        }

    }

    /**
     * Opens a paid bag by order id through an enqueued callback, and shows the result dialog only
     * when the callback reports a code above zero.
     */
    private fun reqOpenLuckBag(orderId: String) {
        App.retrofit.create(DollService::class.java).reqOpenShopLuckBag(orderId).enqueue(object : Tcallback<BaseEntity<ShopLuckyBagResultVo>>() {
            override fun onCallback(result: BaseEntity<ShopLuckyBagResultVo>, code: Int) {
                if (code > 0) {
                    ShopBagResultDialog.newInstance(result.data.luckyBagResultInfoVos).showAllowingLoss(supportFragmentManager, null)
                }
            }
        })
    }

    /**
     * Event 2056 reloads the bag and prices. Event 2055 carries an order id in obj, which is
     * opened unless its string form is empty.
     */
    fun onEventMainThread(msgEvent: MsgEvent) {
        when(msgEvent.what) {
            2056 -> {
                // update List Data
                lifecycleScope.launch {
                    reqData()
                }
            }

            2055 -> {
                if (TextUtils.isEmpty(msgEvent.obj.toString())) return
                reqOpenLuckBag(msgEvent.obj.toString())
            }
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context, rename: String) {
            val intent = Intent(context, ShopBagActivity::class.java)
            intent.putExtra("doll", rename)
            context.startActivity(intent)
        }
    }
}
