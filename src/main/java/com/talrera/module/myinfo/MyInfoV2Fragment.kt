/*
 * Builds the personal-centre screen: a header read from the shared App.myAccount data, a looping
 * banner, recommended and custom menu lists, a daily-task list, a welfare entry and several red
 * dots. Each onStart re-requests the banner, menu, profile, welfare and task data through Retrofit
 * callbacks, and every callback reaches the views through the nullable viewBinding, so a reply
 * that arrives after the view is gone changes nothing on screen. The fragment is an EventBus
 * subscriber from onCreate to onDestroy for order, profile and account events, while mUpdateDot is
 * subscribed only from onViewCreated to onDestroyView. MMKV keys keep the welfare and order dot
 * states across launches, and a Room LiveData drives the unread-message badge.
 */
package com.talrera.module.myinfo

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.talrera.bean.BenefitBean
import com.talrera.bean.MyInfoMenu
import com.talrera.bean.OpeaData
import com.talrera.bean.TaskBean
import com.talrera.bean.im.OrderIq
import com.talrera.bean.others.CenterBannerInfo
import com.talrera.bean.others.CenterBannerInnerInfo
import com.talrera.bean.wawaji.AdLiteral
import com.talrera.bean.wawaji.AdServiceInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.app.AppConfig
import com.talrera.module.base.BaseActivity
import com.talrera.module.base.BaseKtFragment
import com.talrera.module.coin.buycoin.BuyActivity
import com.talrera.module.common.AddWxWelfareDialog
import com.talrera.module.common.MessageDialog
import com.talrera.module.common.adapter.BaseViewHolder
import com.talrera.module.common.adapter.LinearDivider
import com.talrera.module.common.adapter.RecyclerAdapter
import com.talrera.module.coupon.CouponActivity
import com.talrera.module.dolls.MyDollActivity
import com.talrera.module.dolls.dollfavorites.DollsCollectionActivity
import com.talrera.module.dolls.dollsorder.OrderAddrManagementActivity
import com.talrera.module.kefuweb.KefuWeb
import com.talrera.module.main.HomeActivity
import com.talrera.module.main.WebViewActivity
import com.talrera.module.myinfo.act.ActCenterActivity
import com.talrera.module.myinfo.bean.MyInfo
import com.talrera.module.myinfo.settings.SettingsActivity
import com.talrera.module.notice.MsgCenterActivity
import com.talrera.module.order.OrderActivity
import com.talrera.module.rankings.RankingsActivity
import com.talrera.module.task.TaskHomeActivity
import com.talrera.net.DollService
import com.talrera.net.Reward
import com.talrera.repository.AppDatabase
import com.talrera.repository.MsgType
import com.talrera.util.APPUtils
import com.talrera.util.FormatUtils
import com.talrera.util.GridSpacingItemDecoration
import com.talrera.util.LoopViewPager
import com.talrera.util.image.ImageUtil
import com.talrera.view.RectNavigator
import com.talrera.view.ShapeText
import com.talrera.voicebroadcast.databinding.FrMyInfoV2Binding
import com.tencent.mmkv.MMKV
import com.wawa.fighting.R
import de.greenrobot.event.EventBus
import java.util.ArrayList
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Handles its own clicks: initListener registers the fragment on each tappable header and menu
 * view, and onClick dispatches by view id.
 */
class MyInfoV2Fragment : BaseKtFragment<FrMyInfoV2Binding>(), View.OnClickListener {
    /**
     * Nullable because it is created in initAdapter, and reqMenuCenter only reaches it through a
     * safe call.
     */
    private var customAdapter: RecyclerAdapter<MyInfoMenu>? = null
    /**
     * The lazy adapters are created once per fragment instance and live longer than any single
     * view, so a recreated view gets the same adapter objects again.
     */
    private val bannerAdapter: MyAdapter by lazy {
        MyAdapter()
    }

    /**
     * The lazy initializer reads context on first access, which happens in initAdapter while the
     * fragment is attached.
     */
    private val recommendAdapter: MyRecommendAdapter by lazy {
        MyRecommendAdapter(context, R.layout.ha)
    }

    private val taskAdapter: MyTaskAdapter by lazy {
        MyTaskAdapter(context, R.layout.hd)
    }

    /**
     * Separate subscriber object, so it can be registered sticky for the view lifetime only. An
     * Int posted before the view exists is still delivered when the view is created. Only the
     * value 1010 shows the activity dot, and nothing in this subscriber hides it again.
     */
    private val mUpdateDot = object {
        fun onEventMainThread(actDot: Int?) {
            if (actDot == 1010) {
                show(viewBinding?.svActivityDot)
            }
        }
    }
    /**
     * Adds up unread counts over all message types to set the badge. Under 10 gives a circle with
     * zero radius, 10 or more gives a rounded shape, above 99 shows "99+", and 0 or less hides it.
     * Example: unread 3 and 8 make 11, a rounded badge reading "11".
     */
    private val msgObserver = object : Observer<List<MsgType>?> {
        override fun onChanged(msgTypes: List<MsgType>?) {
            if (msgTypes == null) {
                return
            }
            var unreadCount = 0
            for (type in msgTypes) {
                unreadCount += type.unread
            }
            viewBinding?.stMessageCount?.radius =
                if (unreadCount < 10) 0F else App.mContext.resources.getDimension(R.dimen.y5)
            viewBinding?.stMessageCount?.setShape(if (unreadCount < 10) ShapeText.Shape.Circle else ShapeText.Shape.Round)
            viewBinding?.stMessageCount?.text = if (unreadCount > 99) "99+" else unreadCount.toString()
            viewBinding?.stMessageCount?.visibility = if (unreadCount <= 0) View.GONE else View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime. Order events are still counted into MMKV
        // while no view exists, and the UI handlers skip the screen because viewBinding is null
        // then.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Pairs with registerSticky in onViewCreated, so a recreated view does not register
        // mUpdateDot twice.
        EventBus.getDefault().unregister(mUpdateDot)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup runs only when the binding exists, and listeners must be attached before
        // showMyInfo fills the header.
        viewBinding?.let {
            // A sticky registration delivers the last posted sticky Int right away, so the
            // activity dot reflects an event posted earlier.
            EventBus.getDefault().registerSticky(mUpdateDot)
            initListener(it)
            initAdapter(it)
            showMyInfo(it)
            // Must run here or later, because it observes with viewLifecycleOwner.
            observeSysMessage()
            // The ad popup is requested once per view creation, unlike the data requests in
            // onStart, which run on every start.
            reqAdService()
        }
    }

    private fun initAdapter(binding: FrMyInfoV2Binding) {
        val navigator = RectNavigator(context)
        // The indicator's page count follows bannerAdapter.showingCount. Title and indicator views
        // are null, so only the count is supplied.
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return bannerAdapter.showingCount
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                return null
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }
        binding.bannerIndicator.navigator = navigator
        binding.bannerViewPager.adapter = bannerAdapter
        binding.bannerViewPager.bindIndicator(binding.bannerIndicator)

        binding.rvCustom.layoutManager = LinearLayoutManager(context)
        // Custom menu rows show a title and show the subtitle only when it is non-empty. A tap
        // hands the row's link to APPUtils.dealUrl.
        customAdapter = object : RecyclerAdapter<MyInfoMenu>(context, R.layout.jf) {
            override fun convert(helper: BaseViewHolder, item: MyInfoMenu) {
                helper.setText(R.id.aq6, item.title)
                helper.setText(R.id.aiw, item.subTitle)
                helper.setVisible(R.id.aiw, !TextUtils.isEmpty(item.subTitle))
                helper.setOnItemClickListener {
                    APPUtils.dealUrl(activity, item.link)
                }
            }
        }
        // Nested scrolling is turned off on all three lists, so each list leaves scrolling to its
        // parent.
        binding.rvCustom.isNestedScrollingEnabled = false
        binding.rvCustom.adapter = customAdapter

        // Two-column grid. The spacing decoration gets one gap between items, one vertical gap and
        // the same edge spacing for both sides.
        binding.rvRecommendMenu.layoutManager = GridLayoutManager(context, 2)
        binding.rvRecommendMenu.adapter = recommendAdapter
        val horizontalSpace = APPUtils.getWidth(context, 3.2f)
        val edgeSpace = APPUtils.getWidth(context, 2.9f)
        val verticalSpace = resources.getDimensionPixelSize(R.dimen.pt)
        binding.rvRecommendMenu.addItemDecoration(GridSpacingItemDecoration(horizontalSpace, verticalSpace, edgeSpace, edgeSpace, 0))
        binding.rvRecommendMenu.isNestedScrollingEnabled = false

        binding.rvTask.layoutManager = LinearLayoutManager(context)
        binding.rvTask.adapter = taskAdapter
        binding.rvTask.isNestedScrollingEnabled = false
        val startSpace = App.mContext.resources.getDimensionPixelSize(R.dimen.zh)
        binding.rvTask.addItemDecoration(LinearDivider(startSpace, 0, 0))
        // Shown by taskAdapter when it holds no tasks.
        taskAdapter.setEmptyResource(R.layout.hb)

    }

    private fun initListener(binding: FrMyInfoV2Binding) {
        binding.ivMessage.setOnClickListener(this)
        binding.ivSetting.setOnClickListener(this)
        binding.ivTask.setOnClickListener(this)
        binding.tvCoin.setOnClickListener(this)
        binding.tvLebi.setOnClickListener(this)
        binding.tvDoll.setOnClickListener(this)
        binding.tvOrder.setOnClickListener(this)
        binding.tvCollection.setOnClickListener(this)
        binding.tvCoupon.setOnClickListener(this)
        binding.clActivity.setOnClickListener(this)
        binding.clWelfare.setOnClickListener(this)
        binding.clAddress.setOnClickListener(this)
        binding.clKefu.setOnClickListener(this)
        binding.clFeedback.setOnClickListener(this)
        binding.clRank.setOnClickListener(this)

    }

    /**
     * Ids not listed here fall through and do nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ah_, R.id.alb -> { // 点击个人资产板块和兑币
                BuyActivity.start(requireActivity())
            }

            R.id.aiz -> { // 我的娃娃
                MyDollActivity.start(requireActivity())
            }

            R.id.amp -> { // 我的订单
                OrderActivity.start(requireActivity())
            }

            R.id.ahe -> {// 我的收藏
                DollsCollectionActivity.start(requireActivity())
            }

            R.id.ai6 -> { // 我的优惠券
                CouponActivity.start(requireActivity())
            }

            R.id.v3 -> {// 设置
                SettingsActivity.start(requireActivity())
            }

            R.id.ta -> {// 消息中心
                MsgCenterActivity.start(requireActivity())
            }

            R.id.g6 -> {// 更多活动
                ActCenterActivity.start(requireActivity())
            }

            R.id.vj -> {// 任务
                TaskHomeActivity.start(context)
            }

            R.id.hd -> {// 福利任务
                // Storing task_red_count as 1 makes requestBenefit keep the welfare dot hidden on
                // every later start.
                WebViewActivity.toWebView(activity, AppConfig.WELFARE_URL)
                hide(viewBinding?.svWelfareDot)
                MMKV.defaultMMKV().encode("task_red_count", 1)
            }

            R.id.h1 -> {// 排行
                RankingsActivity.start(context)
            }

            R.id.gs -> {// 联系客服
                // Clears the stored customer-service counter and, only when the host is
                // HomeActivity, its dot. The account's switch then picks either the web
                // customer-service page or a dialog whose button copies the email to the
                // clipboard.
                MMKV.defaultMMKV().encode("kefu_m_c30", 0)
                if (activity is HomeActivity) {
                    (activity as HomeActivity).showControllableDot(false)
                }
                if (App.myAccount.data.switchData.customerService) {
                    KefuWeb.newInstance(activity as BaseActivity<*, *>).launchKefu(null)
                } else {
                    MessageDialog.newInstance().setTitle("联系客服").setMsg("客服邮箱：service@mail.example").setButton("关闭", "复制邮箱").setOnClickListener {
                        APPUtils.copyToClipboard(App.mContext, "service@mail.example")
                        showToast(1, "复制成功！")
                    }.showAllowingLoss(childFragmentManager, null)
                }
            }

            R.id.g8 -> {// 地址管理
                OrderAddrManagementActivity.start(activity, 3002)
            }

            R.id.gn -> {// 问题反馈
                WebViewActivity.toWebView(context, AppConfig.QUESTION_URL)
            }
        }
    }

    /**
     * Reads only from the shared account data, not from a response. The nickname falls back to the
     * phone only when nick is null, not when it is empty.
     */
    private fun showMyInfo(binding: FrMyInfoV2Binding) {
        ImageUtil.loadInto(this, App.myAccount.data.avatar, binding.cvAvatar)
        binding.tvId.text = "ID：${Account.curUid()}"
        binding.tvNick.text = App.myAccount.data.nick ?: App.myAccount.data.phone
        binding.tvCoin.text = FormatUtils.transformToLeBi(App.myAccount.data.amount)
    }

    /**
     * Runs on every start, so coming back from any activity this screen opened refreshes all five
     * blocks and the order dot.
     */
    override fun onStart() {
        super.onStart()
        reqBanner()
        reqMenuCenter()
        reqMyInfo()
        requestBenefit()
        refreshTask()
        showOrderDot()
    }

    /**
     * Loads unread rows for the current user id. Because the LiveData is tied to the view
     * lifecycle, its observer is removed with the view.
     */
    private fun observeSysMessage() {
        AppDatabase.getInstance(context).unreadDao().loadAllAsync(App.myAccount.data.userId)
            .observe(viewLifecycleOwner, msgObserver)
    }

    /**
     * The welfare block shows only for a positive code with non-null data; any other reply hides
     * it. Its dot stays visible until task_red_count is above 0, which the welfare click sets.
     * Example: stored 0 shows the dot, stored 1 hides it.
     */
    private fun requestBenefit() {
        App.retrofit.create(DollService::class.java).getBenefitInfo()
            .enqueue(object : Tcallback<BaseEntity<BenefitBean>>() {
                override fun onCallback(result: BaseEntity<BenefitBean>, code: Int) {
                    if (code > 0 && result.data != null) {
                        show(viewBinding?.clWelfare)
                        val count: Int = MMKV.defaultMMKV().decodeInt("task_red_count", 0)
                        if (count > 0) {
                            hide(viewBinding?.svWelfareDot)
                        } else {
                            show(viewBinding?.svWelfareDot)
                        }
                    } else {
                        hide(viewBinding?.clWelfare)
                    }
                }
            })
    }

    /**
     * The counter is per user and is only ever incremented here, by onEventMainThread(OrderIq).
     * Any positive value shows the dot.
     */
    private fun showOrderDot() {
        val count = MMKV.defaultMMKV().decodeInt("my_info_order_count_${App.myAccount.data.userId}", 0)
        if (count > 0) {
            show(viewBinding?.svOrderDot)
        } else {
            hide(viewBinding?.svOrderDot)
        }
    }

    /**
     * Recommended entries show only an image. A tap hands the link to APPUtils.dealUrl with the
     * adapter's context.
     */
    private inner class MyRecommendAdapter(context: Context?, @LayoutRes layoutResId: Int) :
        RecyclerAdapter<MyInfoMenu>(context, layoutResId) {

        override fun convert(
            helper: BaseViewHolder,
            item: MyInfoMenu,
        ) {
            helper.setImageUrl(R.id.fy, item.pic)
            helper.setOnItemClickListener {
                APPUtils.dealUrl(mContext, item.link)
            }
        }
    }

    /**
     * The binding is captured when the request starts, and the method returns early with no
     * request if no view exists.
     */
    private fun refreshTask() {
        val binding = viewBinding ?: return
        App.retrofit.create(DollService::class.java).getMyInfoTask()
            .enqueue(object : Tcallback<BaseEntity<TaskBean>>() {
                override fun onCallback(
                    result: BaseEntity<TaskBean>,
                    code: Int,
                ) {
                    // Because acceptNullData(true) lets a reply with null data reach this
                    // callback, a null body goes to the else branch and hides the task block.
                    if (code > 0 && result.data != null) {
                        val task = result.data ?: return
                        val list = task.dailyTasks
                        // An empty task list leaves the task views as they are
                        if (list.isNotEmpty()) {
                            show(viewBinding?.ivTask, viewBinding?.rvTask)
                            var resId: Int
                            val lp = binding.rvTask.layoutParams as ConstraintLayout.LayoutParams
                            val ivLp = binding.ivTask.layoutParams as ConstraintLayout.LayoutParams
                            // The task count picks the header image and the sizes. Three or more
                            // tasks give the list a fixed 335:174 ratio with height 0, so the
                            // constraint sets its size, and the image 702:396. Two tasks give a
                            // wrap-content list and image 702:286. One task gives a wrap-content
                            // list and image 702:176.
                            when {
                                list.size >= 3 -> {
                                    resId = R.drawable.v_
                                    lp.dimensionRatio = "335:174"
                                    lp.height = 0
                                    ivLp.dimensionRatio = "702:396"
                                }
                                list.size == 2 -> {
                                    resId = R.drawable.v9
                                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    lp.dimensionRatio = null
                                    ivLp.dimensionRatio = "702:286"
                                }
                                else -> {
                                    resId = R.drawable.v8
                                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    lp.dimensionRatio = null
                                    ivLp.dimensionRatio = "702:176"
                                }
                            }
                            binding.ivTask.setImageResource(resId)

                            // The data is set after the sizes, so the rows bind into the resized
                            // list.
                            taskAdapter.setNewData(list)
                        }
                    } else {
                        hide(viewBinding?.ivTask, viewBinding?.rvTask)
                    }
                }
            }.acceptNullData(true))
    }

    private fun reqMyInfo() {
        App.retrofit.create(DollService::class.java).getMyCenterInfo()
            .enqueue(object : Tcallback<BaseEntity<MyInfo.DataBean>>() {
                override fun onCallback(result: BaseEntity<MyInfo.DataBean>, code: Int) {
                    // Only a positive code updates the profile; any other code leaves the header
                    // as it is.
                    if (code > 0) {
                        fillMyInfoData(result.data)
                    }
                }
            })
    }

    /**
     * Applies a profile both from the request and from a posted MyInfo event. Bind flags are only
     * ever set to true here, never cleared, and types other than "qq" and "weixin" are ignored.
     * Nick, coin and avatar then overwrite the shared account before the header is redrawn from
     * it.
     */
    private fun fillMyInfoData(dataBean: MyInfo.DataBean) {
        if (dataBean.bindThirdList.isNotEmpty()) {
            for (info in dataBean.bindThirdList) {
                if (TextUtils.equals("qq", info.type)) {
                    App.myAccount.data.hasBindQQ = true
                } else if (TextUtils.equals("weixin", info.type)) {
                    App.myAccount.data.hasBindWx = true
                }
            }
        }
        App.myAccount.data.apply {
            nick = dataBean.nick
            amount = dataBean.coin
            avatar = dataBean.avatar
        }
        // Redraws the header only while a view exists; the shared account is updated either way.
        viewBinding?.apply { showMyInfo(this) }
    }

    private fun reqBanner() {
        App.retrofit.create(DollService::class.java).reqCenterBanner(0)
            .enqueue(object : Tcallback<BaseEntity<CenterBannerInfo>>() {
                override fun onCallback(result: BaseEntity<CenterBannerInfo>, code: Int) {
                    // A non-positive code leaves the banner block as it is; an empty list hides
                    // it.
                    if (code > 0) {
                        if (result.data.list.isNotEmpty()) {
                            show(viewBinding?.clAd)
                            bannerAdapter.fillDataAndNotify(result.data.list)
                        } else {
                            hide(viewBinding?.clAd)
                        }
                    }
                }
            })
    }

    /**
     * Splits the menu into recommended and custom entries. A non-positive code changes nothing,
     * and a null menu hides both lists. acceptNullData(true) lets a reply with null data reach
     * this callback.
     */
    private fun reqMenuCenter() {
        App.retrofit.create(DollService::class.java).reqMenu()
            .enqueue(object : Tcallback<BaseEntity<OpeaData>>() {
                override fun onCallback(result: BaseEntity<OpeaData>, code: Int) {
                    if (code > 0) {
                        if (result.data?.menu != null) {
                            val list = mutableListOf<MyInfoMenu>()
                            val customList = ArrayList<MyInfoMenu>()
                            result.data!!.menu.forEach {
                                if (it.isRecommend()) {
                                    list.add(it)
                                    // Only skips to the next item, since the else branch would not
                                    // run anyway.
                                    return@forEach
                                } else {
                                    customList.add(it)
                                }
                            }
                            // Keeps an even count for the two-column grid. Under 2 hides the list,
                            // 2 shows 2, 3 shows the first 2, 4 shows 4, and more than 4 shows the
                            // first 4. Example: 5 recommended entries show the first 4.
                            if (list.isNotEmpty()) {
                                if (list.size < 2) {
                                    hide(viewBinding?.rvRecommendMenu)
                                } else {
                                    show(viewBinding?.rvRecommendMenu)
                                    val datas: List<MyInfoMenu>
                                    if (list.size > 4) {
                                        datas = list.subList(0, 4)
                                    } else if (list.size == 3) {
                                        datas = list.subList(0, 2)
                                    } else {
                                        datas = list
                                    }
                                    recommendAdapter.setNewData(datas)
                                }
                            } else {
                                hide(viewBinding?.rvRecommendMenu)
                            }
                            if (customList.isNotEmpty()) {
                                show(viewBinding?.rvCustom)
                                customAdapter?.setNewData(customList)
                            } else {
                                hide(viewBinding?.rvCustom)
                            }
                        } else {
                            hide(viewBinding?.rvCustom, viewBinding?.rvRecommendMenu)
                        }
                    }

                }
            }.acceptNullData(true))
    }

    /**
     * Banner pager adapter for LoopViewPager. fillDataAndNotify hands the new list to
     * LoopAdapter.fillData and then notifies the pager.
     */
    inner class MyAdapter : PagerAdapter(), LoopViewPager.LoopAdapter<CenterBannerInnerInfo> {

        private var mData: MutableList<CenterBannerInnerInfo> = ArrayList()
        /**
         * Caches one ImageView per position, reused every time that position is instantiated
         * again.
         */
        private var ivs = SparseArray<ImageView>()

        fun fillDataAndNotify(data: List<CenterBannerInnerInfo>) {
            fillData(mData, data)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return mData.size
        }

        /**
         * The ImageView itself is the key object that instantiateItem returns.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * pos indexes mData directly, so it must lie between 0 and count minus 1. The click target
         * and the image are rebound each time, so a reused view shows the current data for its
         * position.
         */
        override fun instantiateItem(container: ViewGroup, pos: Int): Any {
            val context = container.context
            var iv = ivs[pos]
            if (iv == null) {
                iv = ImageView(context)
                iv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                ivs.put(pos, iv)
            }
            val banner = mData[pos]
            iv.setOnClickListener { APPUtils.dealUrl(context, banner.url) }
            ImageUtil.loadInto(context, banner.fileid, iv)
            container.addView(iv)
            return iv
        }

        /**
         * Removes the view from the container only, so the ImageView stays in ivs for reuse.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    /**
     * Task rows hide the divider on the last row. Status 0 opens the task link, status 1 claims
     * the reward, and any other status ignores taps.
     */
    private inner class MyTaskAdapter(context: Context?, @LayoutRes layoutResId: Int) : RecyclerAdapter<TaskBean.Data>(context, layoutResId) {
        override fun convert(helper: BaseViewHolder, item: TaskBean.Data) {
            helper.setVisible(R.id.x3, helper.layoutPosition != dataSize - 1)
            helper.setText(R.id.aq6, item.name)
            helper.setText(R.id.aho, item.rewardDesc)
            helper.setImageUrl(R.id.sg, item.icon)
            helper.setImageResource(R.id.qj, item.stateDrawable)
            helper.setOnItemClickListener {
                handleTask(item)
            }
        }

        fun handleTask(item: TaskBean.Data) {
            when (item.status) {
                0 -> APPUtils.dealUrl(this@MyInfoV2Fragment.context, item.link)
                // After a successful claim the list is refetched. A non-empty amount is written to
                // the shared account and posted on EventBus, and this fragment's
                // onEventMainThread(Account) then redraws the header.
                1 -> {
                    App.retrofit.create(DollService::class.java).reward(item.receiveRewardId)
                        .enqueue(object : Tcallback<BaseEntity<Reward>>() {
                            override fun onCallback(result: BaseEntity<Reward>, code: Int) {
                                if (code > 0) {
                                    showToast(1, "领取成功")
                                    refreshTask()
                                    val amount = result.data?.amount
                                    if (amount?.isNotEmpty() == true) {
                                        App.myAccount.data.amount = amount
                                        EventBus.getDefault().post(App.myAccount)
                                    }
                                }
                            }
                        }.acceptNullData(true))
                }
                else -> {}
            }
        }
    }

    /**
     * Saves the order's req under a per-user history key and increments that user's counter.
     * Example: a stored 2 becomes 3, and showOrderDot then shows the dot.
     */
    fun onEventMainThread(order: OrderIq) {
        MMKV.defaultMMKV().encode("history_order_save_${App.myAccount.data.userId}", order.req)
        val count = MMKV.defaultMMKV().decodeInt("my_info_order_count_${App.myAccount.data.userId}", 0)
        MMKV.defaultMMKV().encode("my_info_order_count_${App.myAccount.data.userId}", count + 1)
        showOrderDot()
    }

    /**
     * Banner auto-play runs only between onResume and onPause.
     */
    override fun onPause() {
        super.onPause()
        viewBinding?.bannerViewPager?.stop()
    }

    override fun onResume() {
        super.onResume()
        viewBinding?.bannerViewPager?.play()
    }

    /**
     * Delivered on the main thread; the profile is applied the same way as a requested one.
     */
    fun onEventMainThread(info: MyInfo) {
        fillMyInfoData(info.data)
    }

    /** The shared account posted after its balance changed (a task claim): the header shows it. */
    fun onEventMainThread(account: Account) {
        viewBinding?.apply { showMyInfo(this) }
    }

    /**
     * Requests ads for the person position and page scene, passing the enum ordinals. Only the
     * first popup entry is shown, and only after a positive code.
     */
    private fun reqAdService() {
        App.retrofit.create(DollService::class.java)
            .reqAdService("lm", AdLiteral.Position.Person.ordinal, AdLiteral.Scene.Page.ordinal, null).enqueue(
                object : Tcallback<BaseEntity<AdServiceInfo>>() {
                    override fun onCallback(result: BaseEntity<AdServiceInfo>, code: Int) {
                        if (code > 0) {
                            val dataList = result.data.popUpList
                            if (!dataList.isNullOrEmpty()) {
                                val data = dataList[0]
                                val welfareDialog = AddWxWelfareDialog.newInstance(data)
                                welfareDialog.showAllowingLoss(childFragmentManager, null)
                            }
                        }
                    }
                }
            )
    }
}
