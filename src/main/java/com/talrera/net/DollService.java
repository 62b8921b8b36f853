/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method binds one server path and
 * its query, query-map or body arguments to a Call whose reply is converted into the declared
 * type, most often a BaseEntity wrapping a payload bean. No method sends anything by itself; a
 * Retrofit instance generates the implementation, and the caller runs each returned Call with
 * execute or enqueue. Endpoints group by path prefix into show, order, game, charge, activity,
 * user, coin, zodiac, halloween and sys areas. Several paths come in enter and out pairs for
 * rooms.
 */
package com.talrera.net;

import com.talrera.bean.AfterSaleBean;
import com.talrera.bean.AntiAddictionInfo;
import com.talrera.bean.BenefitBean;
import com.talrera.bean.CatchRecommendDollsBean;
import com.talrera.bean.CatchRoomInfoBean;
import com.talrera.bean.ChargeWardInfo;
import com.talrera.bean.Data;
import com.talrera.bean.DollWrap;
import com.talrera.bean.DollsExchangeInfo;
import com.talrera.bean.ExchangePlan;
import com.talrera.bean.FirstDrawBoxBean;
import com.talrera.bean.FirstDrawInfoBean;
import com.talrera.bean.FirstDrawRecordBean;
import com.talrera.bean.FirstDrawResultVo;
import com.talrera.bean.FirstDrawRuleBean;
import com.talrera.bean.FirstDrawStatusVo;
import com.talrera.bean.FishRoom;
import com.talrera.bean.FreeRoomInfo;
import com.talrera.bean.GetMedelBean;
import com.talrera.bean.HomeAnimation;
import com.talrera.bean.HomeIcon;
import com.talrera.bean.IPV6Info;
import com.talrera.bean.LastRankingsEntity;
import com.talrera.bean.OpeaData;
import com.talrera.bean.OrderDetailsInfo;
import com.talrera.bean.PastRecordWrap;
import com.talrera.bean.PhoneBind;
import com.talrera.bean.PurchaseInfo;
import com.talrera.bean.QuickPayInfo;
import com.talrera.bean.RaceRankWrap;
import com.talrera.bean.RaceRecordWrap;
import com.talrera.bean.RaceResult;
import com.talrera.bean.RankDialogShareBean;
import com.talrera.bean.RankingsEntity;
import com.talrera.bean.RegisterPackage;
import com.talrera.bean.RrcommedDollEntity;
import com.talrera.bean.SharedBean;
import com.talrera.bean.SignAwardInfo;
import com.talrera.bean.SignEntity;
import com.talrera.bean.SignNoticeBean;
import com.talrera.bean.StyleDollWrap;
import com.talrera.bean.TaskBean;
import com.talrera.bean.TaskYIngliuBean;
import com.talrera.bean.TopicListInfo;
import com.talrera.bean.Wealth;
import com.talrera.bean.address.RegionWrap;
import com.talrera.bean.address.TownEntity;
import com.talrera.bean.halloween.HalloweenEntity;
import com.talrera.bean.halloween.RoomWrap;
import com.talrera.bean.others.AvatarPendantInfo;
import com.talrera.bean.others.CenterBannerInfo;
import com.talrera.bean.others.EnterRoomInfo;
import com.talrera.bean.others.GameRestoreMode;
import com.talrera.bean.others.LotteryResultInfo;
import com.talrera.bean.others.NewAppealInfo;
import com.talrera.bean.others.NextRoomInfo;
import com.talrera.bean.others.PayPostageTypeEntity;
import com.talrera.bean.others.PersonaAvatarEntity;
import com.talrera.bean.others.ScRecordBean;
import com.talrera.bean.others.ShangChiBean;
import com.talrera.bean.others.TryOrderInfo;
import com.talrera.bean.others.WxFeedBackInfo;
import com.talrera.bean.others.ZpInfo;
import com.talrera.bean.pushcoin.GameLotteryInfo;
import com.talrera.bean.pushcoin.GameResultBean;
import com.talrera.bean.pushcoin.PcRecord;
import com.talrera.bean.pushcoin.PushCoinRoom;
import com.talrera.bean.pushcoin.PushCoinWrap;
import com.talrera.bean.shop.ShopLuckBagCatchRecordVo;
import com.talrera.bean.shop.ShopLuckBagInfoVo;
import com.talrera.bean.shop.ShopLuckBagRecordSumVo;
import com.talrera.bean.shop.ShopLuckyBagResultVo;
import com.talrera.bean.wawaji.AdServiceInfo;
import com.talrera.bean.wawaji.AudienceBaseInfo;
import com.talrera.bean.wawaji.BasicRewardEntity;
import com.talrera.bean.wawaji.NoviceHoldMachine;
import com.talrera.bean.wawaji.PlayTypeEntity;
import com.talrera.bean.wawaji.RecordTitleInfo;
import com.talrera.bean.wawaji.ResultInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.PayConfigInfo;
import com.talrera.module.appeal.SwitchInfo;
import com.talrera.module.cash.bean.AlipayAccount;
import com.talrera.module.cash.bean.Cash;
import com.talrera.module.cash.bean.CashBill;
import com.talrera.module.cash.bean.CashItem;
import com.talrera.module.cash.bean.ConvertItem;
import com.talrera.module.coin.HoldMachineInfo;
import com.talrera.module.coin.buycoin.CardInfo;
import com.talrera.module.coin.buycoin.MyLeBiBean;
import com.talrera.module.coin.buycoin.PurchaseData;
import com.talrera.module.coupon.bean.CouponEntity;
import com.talrera.module.customerService.bean.DollsRecordEntity;
import com.talrera.module.dolls.Announcement;
import com.talrera.module.dolls.Express;
import com.talrera.module.dolls.dollfavorites.DollsCollectionEntity;
import com.talrera.module.dolls.dollsdetails.DollsDetailsEntity;
import com.talrera.module.dolls.dollsorder.AddressEntity;
import com.talrera.module.dolls.dollsorder.Logistic;
import com.talrera.module.main.FloatInfo;
import com.talrera.module.main.LoginSignInfo;
import com.talrera.module.main.MainBaseDolls;
import com.talrera.module.main.ReserveBaseInfo;
import com.talrera.module.myinfo.bean.MyInfo;
import com.talrera.module.myinfo.userdolls.UserDollsEntity;
import com.talrera.module.order.OrderListBean;
import com.talrera.module.rankings.HeadwearEntity;
import com.talrera.module.rankings.HistoryRankingsTwoBean;
import com.talrera.module.wawajiLive.GiveUpKeepEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation from these annotations. No path starts with a slash, so each
 * is resolved relative to the base URL and keeps any path segment that URL ends with. Each
 * returned Call is single-use: run it once, and clone it to send the same request again.
 */
public interface DollService {

    /**
     * Takes no parameters, so the request is the bare path, and the whole reply is converted into
     * a BaseEntity holding a HomeAnimation.
     */
    @GET("show/thematic/theme")
    Call<BaseEntity<HomeAnimation>> reqHomeAnimation();

    /**
     * The Java parameter named start is sent under the name pageNo, next to pageSize and
     * condition. For example, reqMainSearchList(1, 20, "bear") issues GET
     * show/home/dollSearch?pageNo=1&pageSize=20&condition=bear. A null condition leaves that
     * parameter out, while the two int values are always sent.
     */
    @GET("show/home/dollSearch")
    Call<BaseEntity<MainBaseDolls>> reqMainSearchList(@Query("pageNo") int start,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("condition") String condition);

    /**
     * The payload is typed as one String, not a list, so the caller receives whatever single value
     * the reply holds.
     */
    @GET("sys/allDollNicknames")
    Call<BaseEntity<String>> getAllWawaNickList();

    /**
     * Paged like the search list: start is sent as pageNo, and both ints are always present in the
     * query.
     */
    @GET("user/collect/list")
    Call<BaseEntity<DollsCollectionEntity>> reqUserDollsCollections(@Query("pageNo") int start,
                                                                    @Query("pageSize") int pageSize);

    /**
     * Only status is a boxed Integer, so passing null drops it, and the request then carries only
     * catchId, searchName, source and pageSize. Null Strings are dropped the same way. Besides the
     * filters, only pageSize is sent; there is no page-number parameter.
     */
    @GET("order/order/orderList")
    Call<BaseEntity<UserDollsEntity>> reqUserDolls(@Query("catchId") String catchId,
                                                   @Query("searchName") String searchName,
                                                   @Query("source") String source,
                                                   @Query("status") Integer status,
                                                   @Query("pageSize") int pageSize);

    /**
     * Sends nothing but the path. The payload is parsed as the nested
     * AddressEntity.DataBean.AddrsBean type itself, not as the outer AddressEntity.
     */
    @GET("user/address/getAddress")
    Call<BaseEntity<AddressEntity.DataBean.AddrsBean>> getDefaultAddr();

    /**
     * The addrId is the only input. It is the same query name that reqExchangePlan sends.
     */
    @GET("order/order/canSubmitOrder")
    Call<BaseEntity<DollWrap>> getCommitDolls(@Query("addrId") String addrId);

    /**
     * The two account fields go out under all-lowercase query names, alipayacount and alipayname,
     * which must match the server's spelling. The Java parameter names alipayAccount and
     * alipayName have no effect on the request.
     */
    @GET("sys/api/bindingAlipay")
    Call<BaseEntity<JSONObject>> bindAlipay(@Query("sessionId") String sessionId,
                                            @Query("alipayacount") String alipayAccount,
                                            @Query("alipayname") String alipayName);


    /**
     * 兑换
     */
    @GET("order/order/exchangeGood")
    Call<BaseEntity<DollsExchangeInfo>> exchangeGoods(@Query("sessionId") String sessionId,
                                                      @Query("submitId") String submitId,
                                                      @Query("exchangeGoodVo") String condition);

    /**
     * Takes the addrId used by getCommitDolls plus dollId and orderId, and returns an
     * ExchangePlan. Any id passed as null is left out of the query.
     */
    @GET("order/order/getExchangeDollPlan")
    Call<BaseEntity<ExchangePlan>> reqExchangePlan(@Query("addrId") String addrId,
                                                   @Query("dollId") String dollId,
                                                   @Query("orderId") String orderId);

    @GET("show/home/icon")
    Call<BaseEntity<HomeIcon>> getHomeIcon();

    /**
     * Parameterless like getHomeIcon, but served from the separate floatIcon path and parsed as
     * FloatInfo.
     */
    @GET("show/home/floatIcon")
    Call<BaseEntity<FloatInfo>> reqFloatButton();

    /**
     * 查看售后相关商品
     */
    @GET("order/order/orderDolls")
    Call<BaseEntity<AfterSaleBean>> getSaleList(@Query("orderIds") String orderIds);

    /**
     * Sends dollId then roomId. outRoom uses the same two query names in the opposite argument
     * order, so callers pairing the two calls must not reuse the argument positions.
     */
    @GET("show/room/enter")
    Call<BaseEntity<EnterRoomInfo>> reqEnterRoom(@Query("dollId") String dollId, @Query("roomId") String roomId);

    /**
     * showType is a primitive int, so it is always present in the query.
     */
    @GET("show/banner/centerBanner")
    Call<BaseEntity<CenterBannerInfo>> reqCenterBanner(@Query("showType") int showType);

    /**
     * 获取游戏恢复模式
     */
    @GET("game/game/gameState")
    Call<BaseEntity<GameRestoreMode>> reqGameRestore();


    /**
     * Sends relatedOrderId and submitId under the same names as orderCancel, but takes no reason
     * and returns a TryOrderInfo instead of a JSONObject.
     */
    @GET("order/order/tryOrderCancel")
    Call<BaseEntity<TryOrderInfo>> reqTryOrderCancel(@Query("relatedOrderId") String relatedOrderId,
                                                     @Query("submitId") String submitId);

    /**
     * The single taskId selects the task, and the payload is parsed as Reward.
     */
    @GET("activity/task/receiveReward")
    Call<BaseEntity<Reward>> reward(@Query("taskId") String taskId);

    /**
     * flow, logType and msg all travel as query parameters. The message text is therefore
     * URL-encoded into the request line, and its length adds directly to the URL.
     */
    @GET("game/game/gameLog")
    Call<BaseEntity<JSONObject>> sendGameLog(@Query("flow") String flow,
                                             @Query("logType") int logType,
                                             @Query("msg") String msg);

    /**
     * 请求游戏结果
     */
    @GET("game/game/getGameResult")
    Call<BaseEntity<ResultInfo>> reqGameResult(@Query("flow") String flow);

    /**
     * trigger is an int and always sent, while a null dollId is omitted. The reply is a
     * BasicRewardEntity.
     */
    @GET("game/game/getGuaranteed")
    Call<BaseEntity<BasicRewardEntity>> reqBaoDiData(@Query("dollId") String dollId, @Query("trigger") int trigger);

    /**
     * The int argument named rechargerType is sent under the query name type.
     */
    @GET("charge/purchaseItem/fastPurchaseItem")
    Call<BaseEntity<QuickPayInfo>> requestQuickPay(@Query("type") int rechargerType);

    @GET("charge/purchaseItem/purchaseItem")
    Call<BaseEntity<PurchaseData>> reqPurchaseItem();

    @GET("charge/postage/postage")
    Call<BaseEntity<Express>> reqExpress();

    /**
     * Shares the service/Ad/popUp path with reqAdService2, but sends only app, position, scene and
     * roomId, so the server receives no dollId. For example, reqAdService("a", 2, 1, "r9") yields
     * ?app=a&position=2&scene=1&roomId=r9.
     */
    @GET("service/Ad/popUp")
    Call<BaseEntity<AdServiceInfo>> reqAdService(@Query("app") String app, @Query("position") int position,
                                                 @Query("scene") int scene, @Query("roomId") String roomId);

    /**
     * Same endpoint and reply type as reqAdService, with dollId appended last. Passing a null
     * dollId drops it and makes the request identical to reqAdService.
     */
    @GET("service/Ad/popUp")
    Call<BaseEntity<AdServiceInfo>> reqAdService2(@Query("app") String app, @Query("position") int position,
                                                  @Query("scene") int scene,
                                                  @Query("roomId") String roomId,
                                                  @Query("dollId") String dollId);

    @GET("show/popUp/bulletinList")
    Call<BaseEntity<Announcement>> reqAnnounce();

    /**
     * The payload is a plain String, whereas orderDelete and orderCancel, which also key on
     * submitId, return a JSONObject.
     */
    @GET("order/order/endOrder")
    Call<BaseEntity<String>> confirmOrder(@Query("submitId") String submitId);

    /**
     * 删除订单
     */
    @GET("order/order/orderDel")
    Call<BaseEntity<JSONObject>> orderDelete(@Query("submitId") String submitId);

    /**
     * The userId argument is sent under the query name uuid, the same name getLoginSignInfo uses.
     */
    @GET("activity/sign/signReward")
    Call<BaseEntity<SignAwardInfo>> mainSign(@Query("uuid") String userId);

    /**
     * addrId is a primitive int here, while getCommitDolls and reqExchangePlan take it as a
     * String. This one is therefore always sent and can never be omitted.
     */
    @GET("order/order/updateOrderAddress")
    Call<BaseEntity<String>> orderModifyAddr(@Query("addrId") int addrId,
                                             @Query("submitId") String submitId);


    /**
     * The argument order is roomId then dollId, the reverse of reqEnterRoom, although the query
     * names match.
     */
    @GET("show/room/out")
    Call<BaseEntity<String>> outRoom(@Query("roomId") String roomId, @Query("dollId") String dollId);

    @GET("user/user/getRecordTitle")
    Call<BaseEntity<RecordTitleInfo>> reqRecordTitle();

    /**
     * Both username and type are Strings, so either can be left out of the query by passing null.
     */
    @GET("switch/querySwitch")
    Call<BaseEntity<SwitchInfo>> reqSwitch(@Query("username") String username, @Query("type") String type);

    /**
     * gameId is the same query name that both submitAppeal overloads carry.
     */
    @GET("game/gameRecord/appealInfo")
    Call<BaseEntity<NewAppealInfo>> reqAppealInfo(@Query("gameId") String gameId);

    /**
     * First of two overloads on game/gameRecord/appeal. The Java parameter named type goes out as
     * reasonId. fileIds is a single String, so any set of ids must already be formatted into that
     * one value.
     */
    @GET("game/gameRecord/appeal")
    Call<BaseEntity<JSONObject>> submitAppeal(@Query("gameId") String gameId,
                                              @Query("desc") String desc,
                                              @Query("reasonId") String type,
                                              @Query("fileIds") String fileIds);

    /**
     * Second overload on the same path. It adds problemName and sends the parameter named
     * reasonName as reasonId. The first overload takes four Strings and this one five, so Java
     * chooses between them by argument count.
     */
    @GET("game/gameRecord/appeal")
    Call<BaseEntity<JSONObject>> submitAppeal(@Query("gameId") String gameId,
                                              @Query("problemName") String problemName,
                                              @Query("reasonId") String reasonName,
                                              @Query("desc") String desc,
                                              @Query("fileIds") String fileIds);

    /**
     * 请求物流信息
     */
    @GET("logistics/index")
    Call<BaseEntity<Logistic>> queryLogistics(@Query("app") String app, @Query("submitId") String submitId,
                                              @Query("business") String business, @Query("send_id") String send_id);

    /**
     * 获取个人中心信息
     */
    @GET("user/user/myPersonalCenter")
    Call<BaseEntity<MyInfo.DataBean>> getMyCenterInfo();

    /**
     * 获取支付宝账号以及是否已被绑定
     */
    @GET("sys/api/isbindingalipay")
    Call<BaseEntity<AlipayAccount>> reqAlipayStatus(@Query("sessionId") String sessionId);

    /**
     * The payload is a List of ConvertItem held directly inside BaseEntity, with no wrapper bean.
     */
    @GET("sys/api/tocoin/items")
    Call<BaseEntity<List<ConvertItem>>> reqConvertList(@Query("sessionId") String sessionId);

    /**
     * 设置收藏
     */
    @GET("user/collect/update")
    Call<BaseEntity<JSONObject>> collect(@Query("dollId") String dollId, @Query("type") int type);

    /**
     * Sends welfareId to show/popUp/regressionAward. regressionAward below reaches a different
     * path, task/regressionAward, and also sends sessionId.
     */
    @GET("show/popUp/regressionAward")
    Call<BaseEntity<JSONObject>> reqRegressionAward(@Query("welfareId") String welfareId);

    /**
     * 关闭回归奖励
     */
    @GET("show/popUp/closeRegressionAward")
    Call<BaseEntity<JSONObject>> closeRegressionAward();

    @GET("task/regressionAward")
    Call<BaseEntity<JSONObject>> regressionAward(@Query("sessionId") String sessionId,
                                                 @Query("welfareId") String welfareId);

    /**
     * The int argument named from is sent under the query name type.
     */
    @GET("charge/coupon/chargeCoupon")
    Call<BaseEntity<CouponEntity>> reqCoupon(@Query("type") int from);

    @GET("amountController/api/user/rmb")
    Call<BaseEntity<Cash>> reqCash(@Query("sessionId") String sessionId);

    /**
     * This list pages with pagebegin and pagecount rather than pageNo and pageSize: start maps to
     * pagebegin, and pageCount maps to pagecount.
     */
    @GET("amountController/api/withdrawflow")
    Call<BaseEntity<CashBill>> reqCashDetail(@Query("sessionId") String sessionId,
                                             @Query("pagebegin") int start,
                                             @Query("pagecount") int pageCount);

    /**
     * The payload is a bare List of CashItem inside BaseEntity.
     */
    @GET("sys/api/redpackage/cash")
    Call<BaseEntity<List<CashItem>>> reqWithdrawList(@Query("sessionId") String sessionId);

    /**
     * rmb is an int, so the amount is always sent as a whole number. account and name are dropped
     * when null.
     */
    @GET("amountController/api/withDrawBywx")
    Call<BaseEntity<Cash>> reqWithdraw(@Query("sessionId") String sessionId,
                                       @Query("rmb") int rmb,
                                       @Query("account") String account,
                                       @Query("name") String name);

    @GET("charge/purchaseItem/holdMachineItem")
    Call<BaseEntity<HoldMachineInfo>> reqBajiItem();

    @GET("charge/purchaseItem/smallHoldMachineItem")
    Call<BaseEntity<NoviceHoldMachine>> getSmallBajiInfo();

    /**
     * chargeType is a primitive int that is always present in the query.
     */
    @GET("charge/purchaseItem/byChargeType")
    Call<BaseEntity<CardInfo>> reqCardItems(@Query("chargeType") int chargeType);


    @GET("user/user/pendantInfo")
    Call<BaseEntity<AvatarPendantInfo>> reqAvatarPendant();

    /**
     * Each map entry becomes one query parameter, with the key as its name and the value's string
     * form as its value. This lets the caller vary which share fields are sent without changing
     * this signature.
     */
    @GET("activity/share/shareSuccess")
    Call<BaseEntity<SharedBean>> notifyServerShared(@QueryMap Map<String, Object> data);

    /**
     * Halloween rooms follow the enter and out pattern with roomId as the only input. Entering
     * returns a HalloweenEntity, and reqOutHalloween returns a JSONObject.
     */
    @GET("halloween/room/enter")
    Call<BaseEntity<HalloweenEntity>> reqEnterHalloween(@Query("roomId") String roomId);

    @GET("halloween/room/out")
    Call<BaseEntity<JSONObject>> reqOutHalloween(@Query("roomId") String roomId);

    /**
     * seat is an always-sent int next to roomId. The reply is an AudienceBaseInfo.
     */
    @GET("halloween/room/cutOverSeat")
    Call<BaseEntity<AudienceBaseInfo>> reqSwitchSeat(@Query("roomId") String roomId, @Query("seat") int seat);

    /**
     * The String argument goes out under the query name id.
     */
    @GET("amountController/amountPriceInfo")
    Call<BaseEntity<PurchaseInfo>> reqProductInfo(@Query("id") String id);

    /**
     * Unlike most calls here, this one posts its parameters as a request body. The HashMap is
     * serialized by the configured converter and is not added to the URL.
     */
    @POST("user/user/bindThird")
    Call<BaseEntity<JSONObject>> bindThird(@Body HashMap<String, String> params);

    @GET("user/user/logout")
    Call<BaseEntity<JSONObject>> cancelAccount(@Query("userId") String userId);

    @GET("user/user/setLock")
    Call<BaseEntity<JSONObject>> openYoungModel(@Query("password") String password);

    /**
     * Unlike openYoungModel, which sends only the password to setLock, this shutLock call sends
     * password, phone and verifyCode together. The code argument travels as verifyCode.
     */
    @GET("user/user/shutLock")
    Call<BaseEntity<JSONObject>> closeYoungModel(@Query("password") String password,
                                                 @Query("phone") String phone,
                                                 @Query("verifyCode") String code);

    /**
     * Sends sessionId and taskId, and the payload is parsed as TaskYIngliuBean.
     */
    @GET("task/drainageTask")
    Call<BaseEntity<TaskYIngliuBean>> completetaskDrainageTask(@Query("sessionId") String sessionId,
                                                               @Query("taskId") String taskId);

    /**
     * type is a primitive int and always present.
     */
    @GET("user/user/handleSignNotice")
    Call<BaseEntity<SignNoticeBean>> getSignNotice(@Query("type") int type);

    /**
     * The field to change travels as type and its new value as value, both Strings, so each call
     * carries exactly one type and value pair.
     */
    @GET("user/user/update")
    Call<BaseEntity<String>> changeUserValue(@Query("type") String type, @Query("value") String values);

    @GET("activity/share/weekRankReport")
    Call<BaseEntity<RankDialogShareBean>> getInvitedRankShare();

    /**
     * The int argument named type goes out under the query name actType.
     */
    @GET("activity/task/turntableActivity")
    Call<BaseEntity<ZpInfo>> reqZpData(@Query("actType") int type);

    @GET("activity/task/promoteTask")
    Call<BaseEntity<ChargeWardInfo>> reqChargeWardData();

    @GET("user/user/peopleAward")
    Call<BaseEntity<BenefitBean>> getBenefitInfo();

    /**
     * orderId is the only parameter, and the result is a ShopLuckyBagResultVo.
     */
    @GET("show/luckyBag/result")
    Call<BaseEntity<ShopLuckyBagResultVo>> reqOpenShopLuckBag(@Query("orderId") String orderId);

    /**
     * rename is sent under its own name. reqLuckBagRecords and reqLuckBagCatchRecords send the
     * same query name.
     */
    @GET("show/luckyBag/luckyBagInfo")
    Call<BaseEntity<ShopLuckBagInfoVo>> reqShopLuckBag(@Query("rename") String rename);

    /**
     * grade is an always-sent int, while rename is omitted when null.
     */
    @GET("show/luckyBag/luckyBagRecords")
    Call<BaseEntity<ShopLuckBagRecordSumVo>> reqLuckBagRecords(@Query("grade") int grade, @Query("rename") String rename);

    /**
     * Served from game/gameRecord/floatingRecordV1 rather than the show/luckyBag paths around it.
     * type is always sent, and each of the three String filters is dropped when null.
     */
    @GET("game/gameRecord/floatingRecordV1")
    Call<BaseEntity<ShopLuckBagCatchRecordVo>> reqLuckBagCatchRecords(@Query("type") int type,
                                                                      @Query("rename") String rename,
                                                                      @Query("dollId") String dollId,
                                                                      @Query("suiteId") String suiteId);

    /**
     * Returns the same FirstDrawRuleBean type as reqFirstDrawRule, but from the luckyBag rule
     * path.
     */
    @GET("show/luckyBag/rule")
    Call<BaseEntity<FirstDrawRuleBean>> reqLuckBagRule();

    @GET("activity/sign/activitySign")
    Call<BaseEntity<SignEntity>> getNewUserSign();

    /**
     * rankType is a boxed Integer, so null omits it, as in reqLastRankingsList. reqRankList
     * instead takes a primitive int that is always sent.
     */
    @GET("game/rank/history/catchList")
    Call<BaseEntity<HistoryRankingsTwoBean>> getHisTwoList(@Query("rankType") Integer type);

    @GET("show/firstDraw/firstDrawInfo")
    Call<BaseEntity<FirstDrawInfoBean>> reqFirstDrawInfo(@Query("dollId") String dollId,
                                                         @Query("suiteId") String suiteId);

    /**
     * sort is a primitive int and always present, while rewardType is a String and disappears from
     * the query when null.
     */
    @GET("show/firstDraw/firstDrawBox")
    Call<BaseEntity<FirstDrawBoxBean>> reqFirstDrawBox(@Query("dollId") String dollId,
                                                       @Query("rewardType") String rewardType,
                                                       @Query("sort") int sort);

    /**
     * reqGetStatus, reqSubscribe, reqTogglePage and reqGiveUp all send the same rename and suiteId
     * pair to game/firstDrawGame paths. The first three reply with FirstDrawStatusVo.
     */
    @GET("game/firstDrawGame/getStatus")
    Call<BaseEntity<FirstDrawStatusVo>> reqGetStatus(@Query("rename") String rename,
                                                     @Query("suiteId") String suiteId);

    @GET("show/firstDraw/firstDrawRule")
    Call<BaseEntity<FirstDrawRuleBean>> reqFirstDrawRule();

    @GET("show/firstDraw/firstDrawOrderId")
    Call<BaseEntity<FirstDrawResultVo>> reqFirstDrawOrderId(@Query("orderId") String orderId);

    /**
     * type is an always-sent int added after the rename and suiteId pair.
     */
    @GET("game/firstDrawGame/subscribe")
    Call<BaseEntity<FirstDrawStatusVo>> reqSubscribe(@Query("rename") String rename,
                                                     @Query("suiteId") String suiteId,
                                                     @Query("type") int type);

    /**
     * Pages the record list by pageNo and pageSize, both ints, for the given dollId and suiteId.
     */
    @GET("show/firstDraw/firstDrawRecord")
    Call<BaseEntity<FirstDrawRecordBean>> reqFirstDrawRecord(@Query("dollId") String dollId,
                                                             @Query("suiteId") String suiteId,
                                                             @Query("pageNo") int pageNo,
                                                             @Query("pageSize") int pageSize);

    /**
     * Declares a raw BaseEntity with no type argument, so the call names no payload type.
     */
    @GET("game/firstDrawGame/giveUp")
    Call<BaseEntity> reqGiveUp(@Query("rename") String rename,
                               @Query("suiteId") String suiteId);

    /**
     * page is an int and comes first in the query, before rename and suiteId.
     */
    @GET("game/firstDrawGame/togglePage")
    Call<BaseEntity<FirstDrawStatusVo>> reqTogglePage(@Query("page") int page,
                                                      @Query("rename") String rename,
                                                      @Query("suiteId") String suiteId);

    /**
     * Posts the map as the request body through the converter, so its entries never appear in the
     * URL.
     */
    @POST("pay/pay/verifyPostage")
    Call<BaseEntity<PayPostageTypeEntity>> verifyPostage(@Body Map<String, String> data);

    @GET("coin/room/list")
    Call<BaseEntity<PushCoinWrap>> reqPushCoinList(@Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize);

    @GET("coin/room/enter")
    Call<BaseEntity<PushCoinRoom>> reqEnterPCRoom(@Query("roomId") String roomId);

    @GET("coin/room/out")
    Call<BaseEntity<JSONObject>> reqOutPCRoom(@Query("roomId") String roomId);

    /**
     * flow is a long here, whereas calls such as reqGameResult and reqRaceResult pass flow as a
     * String. The number is written into the query in decimal.
     */
    @GET("coin/room/userPushCoinRecord")
    Call<BaseEntity<PcRecord>> reqPCRecord(@Query("flow") long flow,
                                           @Query("pageNo") int pageNo,
                                           @Query("pageSize") int pageSize);

    /**
     * Four String fields, and any that are null are left out of the query.
     */
    @GET("coin/room/userReportError")
    Call<BaseEntity<JSONObject>> reportPCMError(@Query("machineId") String machineId,
                                                @Query("appealId") String appealId,
                                                @Query("problemName") String problemName,
                                                @Query("userMark") String userMark);

    @GET("show/room/dollInfo")
    Call<BaseEntity<DollsDetailsEntity>> reqDollInfo(@Query("dollId") String dollId);

    @GET("show/play/playIntroduce")
    Call<BaseEntity<PlayTypeEntity>> reqPlayType(@Query("roomId") String roomId);

    /**
     * The int argument named last is sent as isLast, and pageNo selects the page of the ranking.
     */
    @GET("zodiac/room/zodiacRank")
    Call<BaseEntity<RaceRankWrap>> reqRaceRank(@Query("sessionId") String sessionId,
                                               @Query("isLast") int last,
                                               @Query("pageNo") int pageNo);

    /**
     * flow is a String here, unlike the long flow values of the coin and halloween calls.
     */
    @GET("zodiac/game/getFlowResult")
    Call<BaseEntity<RaceResult>> reqRaceResult(@Query("sessionId") String sessionId,
                                               @Query("flow") String flow);

    /**
     * itemId and score are both ints and always sent. The reply is a Wealth payload.
     */
    @GET("zodiac/game/userBet")
    Call<BaseEntity<Wealth>> betRace(@Query("sessionId") String sessionId,
                                     @Query("itemId") int itemId,
                                     @Query("score") int score);

    @GET("zodiac/room/pastTend")
    Call<BaseEntity<PastRecordWrap>> reqPastScore(@Query("sessionId") String sessionId,
                                                  @Query("pageNo") int pageNo);

    @GET("zodiac/room/myBetRecord")
    Call<BaseEntity<RaceRecordWrap>> reqRaceScore(@Query("sessionId") String sessionId,
                                                  @Query("pageNo") int pageNo);

    @GET("zodiac/room/outRoom")
    Call<BaseEntity<JSONObject>> outRaceRoom(@Query("sessionId") String sessionId);

    /**
     * Zodiac room calls identify the room only through sessionId. Entering returns a FishRoom, and
     * outRaceRoom returns a JSONObject.
     */
    @GET("zodiac/room/enterRoom")
    Call<BaseEntity<FishRoom>> reqRaceRoom(@Query("sessionId") String sessionId);

    @GET("zodiac/room/audienceList")
    Call<BaseEntity<AudienceBaseInfo>> reqAudience(@Query("sessionId") String sessionId);

    @GET("halloween/room/list")
    Call<BaseEntity<RoomWrap>> reqHalloweenList(@Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize);

    /**
     * Returns the same DollWrap payload as getCommitDolls, but takes no address input.
     */
    @GET("order/order/canExchangeOrder")
    Call<BaseEntity<DollWrap>> reqConvertPointDoll();

    /**
     * The payload is typed as Object, so the call declares no specific bean. callDollType is an
     * always-sent int.
     */
    @GET("game/call/pullDoll")
    Call<BaseEntity<Object>> reqPutDoll(@Query("dollId") String dollId,
                                        @Query("roomId") String roomId,
                                        @Query("callDollType") int callDollType);

    /**
     * Returns RegionWrap directly, not wrapped in BaseEntity, so the converter parses the reply as
     * that bean at its top level.
     */
    @GET("user/address/api/region")
    Call<RegionWrap> region(@Query("sessionId") String sessionId);

    /**
     * parentId is the only input, and the payload is a TownEntity.
     */
    @GET("user/address/api/downRegion")
    Call<BaseEntity<TownEntity>> reqTownList(@Query("parentId") String parentId);

    /**
     * Also unwrapped: the reply converts straight into CatchRecommendDollsBean. Paging here uses
     * start and pageSize as the literal query names.
     */
    @GET("roomController/recommendRoomInfo")
    Call<CatchRecommendDollsBean> reqCatchRooms(@Query("sessionId") String sessionId,
                                                @Query("start") int start,
                                                @Query("pageSize") int pageSize);

    /**
     * Unwrapped as well: the reply converts straight into CatchRoomInfoBean.
     */
    @GET("roomController/recommendRoomAvatar")
    Call<CatchRoomInfoBean> reqCatchRoomInfo(@Query("sessionId") String sessionId,
                                             @Query("roomId") String roomId);

    /**
     * The userId argument is sent under the query name forbiddenUserId.
     */
    @GET("roomController/playerForbiddenRoomUser")
    Call<BaseEntity<JSONObject>> banUser(@Query("sessionId") String sessionId,
                                         @Query("roomId") String roomId,
                                         @Query("forbiddenUserId") String userId);
    /**
     * pageNo is the only paging input, and no page size is sent.
     */
    @GET("roomController/userMixDolls")
    Call<BaseEntity<DollWrap>> reqMixDolls(@Query("sessionId") String sessionId, @Query("pageNo") int pageNo);

    /**
     * The id argument goes out as chooseId. preChooseMixDoll sends the same catchId and chooseId
     * pair to userPreChooseMixDoll, but returns a DollWrap instead of a JSONObject.
     */
    @GET("order/order/userChooseMixDoll")
    Call<BaseEntity<JSONObject>> chooseMixDoll(@Query("catchId") String catchId, @Query("chooseId") String id);

    @GET("show/room/recommendDoll")
    Call<BaseEntity<RrcommedDollEntity>> reqRecommend(@Query("type") int type);

    /**
     * Declares a raw BaseEntity reply. userName goes out as username, and event goes out as
     * typeEvent.
     */
    @GET("service/dotStatistics/report")
    Call<BaseEntity> reportEvent(@Query("app") String app, @Query("username") String userName, @Query("typeEvent") String event);

    /**
     * reqAudienceList, reqRoomAudience and reqAudience all return AudienceBaseInfo, but from
     * show/room, roomController and zodiac/room paths. The zodiac one takes sessionId instead of
     * roomId.
     */
    @GET("show/room/audienceList")
    Call<BaseEntity<AudienceBaseInfo>> reqAudienceList(@Query("roomId") String roomId);

    /**
     * reqShangChi, openLottery and reqScRecordList each take only dollId, under show/room and
     * order/lottery paths.
     */
    @GET("show/room/lotteryPool")
    Call<BaseEntity<ShangChiBean>> reqShangChi(@Query("dollId") String dollId);

    @GET("order/lottery/open")
    Call<BaseEntity<LotteryResultInfo>> openLottery(@Query("dollId") String dollId);

    @GET("order/lottery/record")
    Call<BaseEntity<ScRecordBean>> reqScRecordList(@Query("dollId") String dollId);

    @GET("show/room/mixDollInfo")
    Call<BaseEntity<StyleDollWrap>> reqRoomStyleList(@Query("dollId") String dollId);

    @GET("show/popUp/registerAward")
    Call<BaseEntity<RegisterPackage>> reqUserRegisterData();

    /**
     * getMyInfoTask and userTasks both return TaskBean, from the taskWinnow and list paths
     * respectively.
     */
    @GET("activity/task/taskWinnow")
    Call<BaseEntity<TaskBean>> getMyInfoTask();

    @GET("activity/task/list")
    Call<BaseEntity<TaskBean>> userTasks();

    @GET("user/sys/avatars")
    Call<BaseEntity<PersonaAvatarEntity>> reqAvatarList();

    /**
     * flow is a long and machineId a String. The reply is the same GameResultBean that
     * reqConvertPushCoin returns.
     */
    @GET("coin/game/giveUp")
    Call<BaseEntity<GameResultBean>> reqGiveUpPushCoin(@Query("flow") long flow,
                                                       @Query("machineId") String machineId);

    @GET("user/user/personalCenterMenu")
    Call<BaseEntity<OpeaData>> reqMenu();

    @GET("order/order/userPreChooseMixDoll")
    Call<BaseEntity<DollWrap>> preChooseMixDoll(@Query("catchId") String catchId, @Query("chooseId") String id);

    /**
     * Shares the idleRoom path with getNewUserFreeRoom. This variant sends the argument as roomId
     * and parses the reply as NextRoomInfo.
     */
    @GET("show/room/idleRoom")
    Call<BaseEntity<NextRoomInfo>> goNextRoom(@Query("roomId") String roomId);

    @GET("show/room/idleRoom")
    Call<BaseEntity<FreeRoomInfo>> getNewUserFreeRoom(@Query("regId") String regId);


    /**
     * refuseGame and giveUp both return GiveUpKeepEntity. refuseGame identifies its target by
     * roomId, and giveUp by machineId.
     */
    @GET("game/refuse")
    Call<BaseEntity<GiveUpKeepEntity>> refuseGame(@Query("roomId") String roomId);

    @GET("game/game/giveUp")
    Call<BaseEntity<GiveUpKeepEntity>> giveUp(@Query("machineId") String machineId);

    @GET("show/popUp/closeRegisterAward")
    Call<BaseEntity<JSONObject>> closeRegisterAward();

    /**
     * Both arguments are always sent: flow as a long and coinNum as an int.
     */
    @GET("coin/game/gamingConvertCoin")
    Call<BaseEntity<GameResultBean>> reqConvertPushCoin(@Query("flow") long flow, @Query("coinNum") int coinNum);

    /**
     * The long coinCount goes out under the query name count, alongside sessionId.
     */
    @GET("amountController/api/convertCoins")
    Call<BaseEntity<Cash>> reqConvertCoin(@Query("sessionId") String sessionId, @Query("count") long coinCount);

    /**
     * The payload is the nested MyLeBiBean.Data type.
     */
    @GET("charge/userCharge/myAmount")
    Call<BaseEntity<MyLeBiBean.Data>> getMyLeBi();

    /**
     * Posts the map as the request body rather than as query parameters.
     */
    @POST("order/exchange/convertDollScore")
    Call<BaseEntity<JSONObject>> reqConvertCredit(@Body Map<String, String> data);

    /**
     * flow is a long, matching the other coin/game calls.
     */
    @GET("coin/game/flowCheckGameStatus")
    Call<BaseEntity<GameLotteryInfo>> reqGameLottery(@Query("flow") long flow);

    /**
     * Returns a JSONObject directly, with no BaseEntity wrapper. uid is sent as user_id, and id is
     * sent as fileid.
     */
    @GET("log/index")
    Call<JSONObject> reportLog(@Query("user_id") String uid, @Query("app") String app, @Query("os") String os, @Query("fileid") String id);


    /**
     * The orderId argument is sent as relatedOrderId, matching reqTryOrderCancel, and reason is
     * the extra field.
     */
    @GET("order/order/orderCancel")
    Call<BaseEntity<JSONObject>> orderCancel(@Query("relatedOrderId") String orderId,
                                             @Query("submitId") String submitId,
                                             @Query("reason") String reason);

    @GET("game/rank/last/catchList")
    Call<BaseEntity<LastRankingsEntity>> reqLastRankingsList(@Query("rankType") Integer rankType);

    @GET("game/rank/catchList")
    Call<BaseEntity<RankingsEntity>> reqRankList(@Query("rankType") int type);

    @GET("charge/userCharge/payFeedbackError")
    Call<BaseEntity<WxFeedBackInfo>> reqPayWxError(@Query("orderId") String orderId);

    /**
     * The String argument named type is sent as isReserve. The payload is the nested
     * ReserveBaseInfo.ReserveInfo.
     */
    @GET("roomController/reserve")
    Call<BaseEntity<ReserveBaseInfo.ReserveInfo>> reqReserveRank(@Query("roomId") String roomId, @Query("isReserve") String type, @Query("dollId") String dollId);

    @GET("charge/userCharge/wechatConfig")
    Call<BaseEntity<PayConfigInfo>> reqWechatConfig(@Query("purchaseId") String purchaseId);


    /**
     * logList is one String, so the whole log list is packed into a single query value that
     * becomes part of the URL.
     */
    @GET("game/game/holdMachineLog")
    Call<BaseEntity<Data>> sendHoldMachineLog (@Query("flow") String flow, @Query("logList") String logList);

    @GET("activity/sign/loginSign")
    Call<BaseEntity<LoginSignInfo>> getLoginSignInfo(@Query("uuid") String uuid);

    /**
     * Declares a raw BaseEntity, so no payload type is named.
     */
    @GET("user/user/handleReceiveAvatar")
    Call<BaseEntity> handleReceiveHeadwear(@Query("sessionId") String sessionId);

    @GET("user/user/userReceiveAvatar")
    Call<BaseEntity<HeadwearEntity>> reqHeadwearWindowData(@Query("sessionId") String sessionId, @Query("type") int type);

    /**
     * The payload is the nested Data.SwitchData type.
     */
    @GET("user/user/control")
    Call<BaseEntity<Data.SwitchData>> reqSwitchData();

    /**
     * The payload is the nested OrderDetailsInfo.Data type, selected by submitId.
     */
    @GET("order/order/orderInfo")
    Call<BaseEntity<OrderDetailsInfo.Data>> reqOrderInfo(@Query("submitId") String submitId);

    /**
     * Four of the five parameters are ints and always sent. orderId goes out as relatedOrderId and
     * is dropped when null.
     */
    @GET("order/order/orderSubmitList")
    Call<BaseEntity<OrderListBean>> requestAllNewOrder(@Query("relatedOrderId") String orderId, @Query("status") int status, @Query("orderType") int orderType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("roomController/audienceList")
    Call<BaseEntity<AudienceBaseInfo>> reqRoomAudience(@Query("roomId") String roomId);

    /**
     * Posts the map as the request body, as bindThird does, rather than as query parameters.
     */
    @POST("user/user/bindingPhone")
    Call<BaseEntity<JSONObject>> reqBindPhone(@Body HashMap<String, String> map);

    @GET("order/order/isBindOrder")
    Call<BaseEntity<PhoneBind>> reqBindAward();

    @GET("order/bindingOrderPhone")
    Call<BaseEntity<JSONObject>> reqBindOrderPhone(@Query("phone") String phone,
                                                   @Query("originSms") String originSms);

    /**
     * The idCard argument is sent as cardNo.
     */
    @GET("sys/realNameCheck")
    Call<BaseEntity<AntiAddictionInfo>> antiAddictionCheck(@Query("cardNo") String idCard,
                                                           @Query("realName") String realName);

    /**
     * appName is sent under the query name appname, and the payload is a String.
     */
    @GET("common/oaid_cert")
    Call<BaseEntity<String>> reqPem(@Query("appname") String appName);

    @GET("service/ip/ipv6")
    Call<BaseEntity<IPV6Info>> getIpv6();

    @GET("show/thematic/newThematicDollList")
    Call<BaseEntity<TopicListInfo>> reqTopicList(@Query("thematicId") String thematicId);

    @GET("medal/userMedal")
    Call<BaseEntity<GetMedelBean>> reqUserMedal(@Query("sessionId") String sessionId,
                                                @Query("userId") String userId);

    @GET("game/gameRecord/user/list")
    Call<BaseEntity<DollsRecordEntity>> reqGameRecord();

    /**
     * flow is a long, and the reply is a JSONObject.
     */
    @GET("halloween/room/flowCheckGameStatus")
    Call<BaseEntity<JSONObject>> reqHalloGameStatus(@Query("flow") long flow);

    /**
     * imageUrl is sent as the screenShot query value, so it is URL-encoded into the request line
     * next to the long flow.
     */
    @GET("halloween/game/gameEndScreenShot/report")
    Call<BaseEntity<JSONObject>> reportScreenShot(@Query("flow") long flow,
                                                  @Query("screenShot") String imageUrl);
}
