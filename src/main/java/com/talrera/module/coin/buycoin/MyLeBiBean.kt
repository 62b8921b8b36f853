/*
 * Wraps a nested Data holding a coin count, zero by default.
 */
package com.talrera.module.coin.buycoin

class MyLeBiBean {
    class Data {
        var coin: Int = 0
    }
}
