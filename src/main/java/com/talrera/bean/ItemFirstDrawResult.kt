/*
 * One result item carrying prize data, counts, a return score and two Boolean flags defaulting to
 * false.
 */
package com.talrera.bean

class ItemFirstDrawResult {
    var awardId: String = ""
    var catchId: String = ""
    var prizePic: String = ""
    var prizeType: String = ""
    var drawType: Int = 0
    var prizeTotalNum: Int = 0
    var prizeSurplusNum: Int = 0
    var prizeName: String = ""
    var isReturn: Int = 0 // 是否支持兑换积分（1=支持，0=不支持）
    var returnScore: Int = 0
    /**
     * A var, so it can be flipped on each item independently.
     */
    var selected: Boolean = false
    var hasAni: Boolean = false
    var num: Int = 0
}
