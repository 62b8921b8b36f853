/*
 * A Serializable holder of the bag's level groups and discount prices, whose lists start empty,
 * plus nullable price, name and doll texts.
 */
package com.talrera.bean.shop

import java.io.Serializable

class ShopLuckBagInfoVo : Serializable {
    var luckyBag: List<ShopLuckyBagInfoDollVo> = emptyList()
    var pumpDiscountPriceList: List<ShopPumpDiscountPriceVo> = emptyList()
    var price: String? = null
    var rename: String? = null
    var dollIcon: String? = null
    var dollName: String? = null
}
