/*
 * One prize's details; being Serializable, an instance can pass through Java serialization.
 */
package com.talrera.bean

class FirstDrawPrizeInfoVo : java.io.Serializable {
    var awardId: String = ""
    var drawType: Int = 0
    var probability: String = "" // 每一款出货概率
    var prizeName: String = ""
    var prizePic: String = ""
    var prizeSurplusNum: Int = 0
    var prizeTotalNum: Int = 0
    var prizeType: String = ""
    var isReturn: Int = 0 // 是否支持兑换积分（1=支持，0=不支持）
    /**
     * Typed as Number, so it may hold an Int or a Double; convert it before arithmetic.
     */
    var awardPrice: Number = 0.0
    var position: String = "" // 0左侧  1右侧
}
