/*
 * One box with its suite id, total and remaining prize counts, and its items, which stay null
 * until set.
 */
package com.talrera.bean

class FirstDrawBoxVos {
    var suiteId = 0
    var prizeTotalNum = 0
    var prizeSurplusNum = 0
    var drawPrizeInfoVos: MutableList<ItemFirstDrawResult>? = null
}
