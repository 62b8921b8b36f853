/*
 * The level list starts empty; the record list is nullable and starts null.
 */
package com.talrera.bean.shop

class ShopLuckBagRecordSumVo {
    var levelList: List<ShopLuckBagLevelVo> = emptyList()
    var recordList: List<ShopLuckBagRecordVo>? = null
}
