/*
 * Activity data: id, names, picture, price, prize counts, and optional discount and
 * points-deduction tiers held as nullable lists.
 */
package com.talrera.bean

class FirstDrawVo {
    var id: String = ""
    var actName: String = ""
    var suite: Int = 0
    var rename: String = ""
    var pic: String = ""
    /**
     * Defaults to Int 0 but may hold a Double, so convert before doing math.
     */
    var price: Number = 0
    var prizeTotalNum: Int = 0
    var prizeSurplusNum: Int = 0
    var discountPriceList: List<DiscountPriceList>? = null //折扣价格和购买数量
    var scoreDeductionVoList: List<ScoreDeductionVoList>? = null //积分抵扣价格和积分数量
    var suiteId: String = ""
}
