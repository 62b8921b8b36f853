package com.talrera.module.coin.buycoin

/** One recharge offer: rmb yuan for coin coins. */
class PurchaseEntity {
    var productId: String = ""
    var rmb: String = ""
    var coin: Int = 0
}
