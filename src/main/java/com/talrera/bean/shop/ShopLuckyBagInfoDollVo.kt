package com.talrera.bean.shop

class ShopLuckyBagInfoDollVo {
    var luckyBagDollList: List<ShopLuckyBagDollVo> = emptyList()
    var levelIcon: String? = null
    var levelProbity: String? = null
}
