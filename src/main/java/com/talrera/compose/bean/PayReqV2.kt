package com.talrera.compose.bean

/** One purchase: what is bought, how many, the amount shown, the pay channel and the coupon ("0": none). */
class PayReqV2 {
    var productType: String = ""
    var productId: String? = null
    var buyNum: Int = 0
    var allIn: Boolean = false
    var bannerId: String? = null
    var rmb: String = ""
    var payType: Int = 0
    var ignore: Boolean = false
    var couponRecordId: String = "0"
}
