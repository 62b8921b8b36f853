package com.talrera.bean

/**
 * Pairs a buy count with its price; the price is a decimal.
 */
class DiscountPriceList(
    var buyNum: Int,
    var discountPrice: Double
)
