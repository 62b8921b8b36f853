package com.talrera.bean

/**
 * Pairs a buy count with its price; Number accepts whole or decimal values.
 */
class DiscountPriceList(
    var buyNum: Int,
    var discountPrice: Number
)
