/*
 * A Serializable holder of one discount price as text, empty by default.
 */
package com.talrera.bean.shop

import java.io.Serializable

class ShopPumpDiscountPriceVo : Serializable {
    var discountPrice: String = ""
}
