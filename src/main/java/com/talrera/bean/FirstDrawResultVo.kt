/*
 * Holds a buy count, a result item list that starts empty, and a hasAni flag defaulting to false.
 */
package com.talrera.bean

class FirstDrawResultVo {
    var buyNum: Int = 0
    var itemVos: MutableList<ItemFirstDrawResult> = arrayListOf()
    var hasAni: Boolean = false
}
