/*
 * Holds the charge coupons, each with an id, a description, a condition, an award and a selected
 * flag that RecyclerAdapter can set.
 */
package com.talrera.module.coupon.bean

import java.io.Serializable

class CouponEntity {
    var chargeCoupon: List<ListBean> = emptyList()

    class ListBean : Serializable {
        var id: Int = 0
        var desc: String = ""
        var condition: Int = 0
        var award: Int = 0
        var isSelected: Boolean = false
    }
}
