/*
 * A Serializable level group: its dolls, plus a nullable level icon and levelProbity.
 */
package com.talrera.bean.shop

import java.io.Serializable

class ShopLuckyBagInfoDollVo : Serializable {
    var luckyBagDollList: List<ShopLuckyBagDollVo> = emptyList()
    var levelIcon: String? = null
    var levelProbity: String? = null
}
