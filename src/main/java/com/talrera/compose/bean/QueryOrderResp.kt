package com.talrera.compose.bean

/** An order as the server sees it. */
class QueryOrderResp {
    var orderId: String = ""
    var paid: Boolean = false
}
