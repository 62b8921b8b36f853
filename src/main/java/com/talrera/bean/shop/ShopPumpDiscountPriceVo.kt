package com.talrera.bean.shop

class ShopPumpDiscountPriceVo {
    var discountPrice: String = ""
}
