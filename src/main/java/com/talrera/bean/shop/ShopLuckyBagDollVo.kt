package com.talrera.bean.shop

class ShopLuckyBagDollVo {
    var dollIcon: String? = null
    var dollName: String? = null
    var dollPrice: String? = null
    var dollImage: String = ""
    var levelIcon: String? = null
}
