package com.talrera.compose.pay

import com.talrera.compose.bean.QueryOrderResp

/** Told once a payment ends: success only when the server holds the order as paid. */
open class PayAdapter {
    open fun onPayDone(success: Boolean, orderId: String?, info: QueryOrderResp?) {
    }
}
