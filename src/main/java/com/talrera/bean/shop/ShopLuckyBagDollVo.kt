/*
 * A Serializable doll entry; only dollImage is non-null, starting empty, and the other fields
 * start null.
 */
package com.talrera.bean.shop

import java.io.Serializable

class ShopLuckyBagDollVo : Serializable {
    var dollIcon: String? = null
    var dollName: String? = null
    var dollPrice: String? = null
    var dollImage: String = ""
    var levelIcon: String? = null
}
