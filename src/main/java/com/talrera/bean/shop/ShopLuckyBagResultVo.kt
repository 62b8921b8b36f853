/*
 * Lists result items; only the inner item class is Serializable, and each item carries counts,
 * texts, its order ids joined in one string, and a selection flag that starts false.
 */
package com.talrera.bean.shop

import java.io.Serializable

class ShopLuckyBagResultVo {
    var luckyBagResultInfoVos: List<ShopLuckyBagResultInnerVo> = emptyList()

    class ShopLuckyBagResultInnerVo : Serializable {
        var dollSize: Int = 0
        var dollIcon: String? = null
        var dollName: String? = null
        var icon: String? = null
        var cartoon: Int = 0
        var dollScore: Int = 0
        var orderIds: String = ""
        var isSelected: Boolean = false
    }
}
